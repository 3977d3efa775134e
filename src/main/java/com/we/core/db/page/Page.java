package com.we.core.db.page;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class Page<T> implements Serializable {
    //当前页，从1开始
    private int currentPage = 1;
    //每页条数
    private int pageSize = 10;
    //总条数
    private long totalCount;
    //当前页数据
    private List<T> list;
}
