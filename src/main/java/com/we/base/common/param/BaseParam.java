package com.we.base.common.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class BaseParam implements Serializable {
}
