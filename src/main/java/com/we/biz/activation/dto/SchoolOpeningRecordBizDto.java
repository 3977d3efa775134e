/*
 * Serializable Lombok holder of one school's card counts; the all-args constructor takes fields in
 * declaration order.
 */
package com.we.biz.activation.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class SchoolOpeningRecordBizDto implements Serializable {
    private long schoolId;
    private String schoolName;
    private int activedTotal;
    private int total;
    private int applTotal;
}
