/*
 * Builds the question with showTexts, then adds one button per result code below it, so the layout
 * reads question, 退出, 取消 in that child order.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;

/**
 * Asks to confirm the exit: RESULT_OK on confirm, RESULT_CANCELED on cancel.
 */
public class ExitConfirmActivity extends ZBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = showTexts("确定退出吗？");
        for (final int result : new int[]{RESULT_OK, RESULT_CANCELED}) {
            Button button = new Button(this);
            button.setText(result == RESULT_OK ? "退出" : "取消");
            // Each iteration captures its own result, so each button returns its own code to the
            // caller before the screen closes.
            button.setOnClickListener(v -> {
                setResult(result);
                finish();
            });
            layout.addView(button);
        }
    }
}
