/*
 * This is the top-level Gson target: getData().getList() reaches the LessonBean entries, and a
 * field stays null when its key is absent.
 */
package com.velrevex.iexuetang.xxmskt.bean;

import com.velrevex.iexuetang.xxmskt.base.bean.BaseDataBean;

/**
 * The course list reply: {"data":{"list":[{"id":"..","name":"type：title"}]}}.
 */
public class ResultLessonBean {
    private BaseDataBean<LessonBean> data;

    public BaseDataBean<LessonBean> getData() {
        return data;
    }
}
