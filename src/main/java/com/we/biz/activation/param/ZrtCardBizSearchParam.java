/*
 * Card search filter built on BaseParam; Lombok's constructor takes all four fields in order, with
 * no no-argument constructor.
 */
package com.we.biz.activation.param;

import com.we.base.common.param.BaseParam;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class ZrtCardBizSearchParam extends BaseParam {
    //用户标识
    private long userId;
    //学校标识
    private long schoolId;
    //平板类型
    private String plateType;
    //mac地址
    private String macCode;
}
