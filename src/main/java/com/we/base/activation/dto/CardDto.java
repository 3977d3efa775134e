/*
 * Plain serializable card record whose properties mirror the card table's columns. The service
 * treats a schoolId of 0 as a card not yet opened to any school.
 */
package com.we.base.activation.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class CardDto implements Serializable {
    private long id;
    private String activeCode;
    private String macCode;
    private int activeStatus;
    private long userId;
    private Date appliTime;
    private Date activeTime;
    private Date endTime;
    private long schoolId;
    private Date importTime;
    private String plateType;
    private boolean deleteMark;
    private long appId;
}
