/*
 * Holds one page of results: a 1-based page number, a page size defaulting to 10, the total
 * matching rows and the rows themselves.
 */
package com.we.core.db.page;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class Page<T> implements Serializable {
    private int currentPage = 1;
    private int pageSize = 10;
    private long totalCount;
    private List<T> list;
}
