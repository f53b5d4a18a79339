package com.velrevex.iexuetang.xxmskt;

/**
 * This build's product and channel, as reported to the portal, and the grade the app opens on.
 */
public class ValueConfig {
    public static String getProductID() {
        return "1";
    }

    public static String getChannelID() {
        return "1";
    }

    public static String getNianJiID() {
        return "8";
    }
}
