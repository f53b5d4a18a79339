package com.velrevex.iexuetang.xxmskt.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;
import com.velrevex.iexuetang.xxmskt.utils.SPHelper;

/**
 * Sign-in stand-in: no sign-in server is contacted. It shows the panel named by EXTRA_PANEL_TYPE,
 * keeps the account typed in as the user ID and opens the screen class given in EXTRA_TARGET_CLASS.
 */
public class LoginActivity extends ZBaseActivity {
    public enum PanelType {
        短信便捷, 普通登录
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = showTexts(String.valueOf(getIntent().getSerializableExtra("EXTRA_PANEL_TYPE")));
        final EditText account = new EditText(this);
        account.setHint("账号");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String userID = account.getText().toString().trim();
            if (userID.isEmpty()) {
                showToast("请输入账号");
                return;
            }
            SPHelper.getInstance().setUserID(userID);
            startActivity(new Intent(this, (Class<?>) getIntent().getSerializableExtra("EXTRA_TARGET_CLASS")));
            finish();
        });
        layout.addView(account);
        layout.addView(login);
    }
}
