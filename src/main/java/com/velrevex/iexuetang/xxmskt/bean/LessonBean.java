/*
 * One course entry; Gson fills id and name from the reply.
 */
package com.velrevex.iexuetang.xxmskt.bean;

public class LessonBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
