package com.velrevex.iexuetang.xxmskt.utils;

import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Splits text at each separator, taken literally rather than as a regular expression.
     */
    public static String[] split(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
