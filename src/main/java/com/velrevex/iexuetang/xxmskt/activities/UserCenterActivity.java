/*
 * Shows the personal-centre heading above the stored user ID, which reads "0" until LoginActivity
 * saves an account.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import android.os.Bundle;

import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;
import com.velrevex.iexuetang.xxmskt.utils.SPHelper;

public class UserCenterActivity extends ZBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTexts("个人中心", "用户 " + SPHelper.getInstance().getUserID());
    }
}
