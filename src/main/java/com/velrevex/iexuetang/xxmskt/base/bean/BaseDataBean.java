/*
 * Gson fills list from a reply's JSON "list" array.
 */
package com.velrevex.iexuetang.xxmskt.base.bean;

import java.util.List;

public class BaseDataBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
