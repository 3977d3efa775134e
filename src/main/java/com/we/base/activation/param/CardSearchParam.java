/*
 * Search criteria for finding one card by its activation code.
 */
package com.we.base.activation.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class CardSearchParam extends BaseParam {
    private String activeCode;
}
