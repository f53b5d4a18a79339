package com.velrevex.iexuetang.xxmskt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved settings; init() gives them the application's context before any use.
 */
public class SPHelper {
    private static SPHelper instance;
    private final SharedPreferences sp;

    private SPHelper(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPHelper(context.getApplicationContext());
    }

    public static SPHelper getInstance() {
        return instance;
    }

    /** "0" until someone signs in. */
    public String getUserID() {
        return sp.getString("user_id", "0");
    }

    public void setUserID(String userID) {
        sp.edit().putString("user_id", userID).apply();
    }

    /** True on the first start only: the first call records that it happened. */
    public boolean isFirstBoot() {
        boolean firstBoot = sp.getBoolean("first_boot", true);
        if (firstBoot) {
            sp.edit().putBoolean("first_boot", false).apply();
        }
        return firstBoot;
    }
}
