package com.velrevex.iexuetang.xxmskt.pojo;

import java.io.Serializable;
import java.util.HashMap;

/** A course and the arguments that open it; it travels in an Intent. */
public class ClassDataItem implements Serializable {
    private final String name;
    private final HashMap<String, String> args = new HashMap<>();

    public ClassDataItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void putArg(String key, String value) {
        args.put(key, value);
    }
}
