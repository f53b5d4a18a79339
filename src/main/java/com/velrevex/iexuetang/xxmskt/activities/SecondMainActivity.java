package com.velrevex.iexuetang.xxmskt.activities;

import android.os.Bundle;

import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;

/**
 * The grade screen: shows the grade given in EXTRA_GRADE_ID.
 */
public class SecondMainActivity extends ZBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTexts("年级 " + getIntent().getStringExtra("EXTRA_GRADE_ID"));
    }
}
