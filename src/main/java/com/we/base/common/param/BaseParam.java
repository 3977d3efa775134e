/*
 * Empty serializable base that parameter classes such as CardSearchParam extend.
 */
package com.we.base.common.param;

import java.io.Serializable;

public class BaseParam implements Serializable {
}
