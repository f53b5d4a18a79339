/*
 * Gives each screen its shared setup and helpers. onCreate prepares the saved settings, sets the
 * analytics scenario and registers the screen, and onDestroy unregisters it. Subclasses build
 * their UI with showTexts and report progress with the loading-dialog pair and toasts. They may
 * also call checkUpdate, which posts the product ID to the portal and compares the reply's
 * version_code with the installed one.
 */
package com.velrevex.iexuetang.xxmskt.base.zbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.velrevex.iexuetang.xxmskt.ValueConfig;
import com.velrevex.iexuetang.xxmskt.network.NetworkRequest;
import com.velrevex.iexuetang.xxmskt.utils.ActivityManager;
import com.velrevex.iexuetang.xxmskt.utils.GsonUtil;
import com.velrevex.iexuetang.xxmskt.utils.SPHelper;

import java.util.Collections;

/**
 * The base of every screen, kept by ActivityManager while it lives.
 */
public class ZBaseActivity extends Activity {
    /**
     * This dialog is created on the first showLoadingDialog and reused after that, so
     * dismissWaitingDialog needs showLoadingDialog to have run first.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any subclass code, so SPHelper.getInstance() is set by the time a
        // subclass's onCreate continues. Each new screen replaces the instance, but every instance
        // reads the same "config" preferences.
        SPHelper.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, null, "加载中…");
        } else {
            loadingDialog.show();
        }
    }

    protected void dismissWaitingDialog() {
        loadingDialog.dismiss();
    }

    protected void showToast(final String text) {
        // The toast is posted to the UI thread because callers such as checkUpdate's onResponse
        // run on NetworkRequest's worker thread.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Tells the user when the portal has a newer version of this product than the installed one.
     */
    protected void checkUpdate() {
        new NetworkRequest(new NetworkRequest.RequestDataHandler() {
            @Override
            public Object onResponse(String url, String response) throws Exception {
                // This runs on the worker thread. A reply without a data object or without
                // version_code throws, and the exception goes to onDataError, which ignores it.
                JsonObject data = GsonUtil.GsonToBean(response, JsonObject.class).getAsJsonObject("data");
                // For example, a reply version_code of 3 against an installed versionCode of 2
                // shows the toast, while an equal or lower value shows nothing.
                if (data.get("version_code").getAsInt() > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                    showToast("发现新版本，请更新");
                }
                // Nothing is needed after the check, so onRequestCompleted receives null.
                return null;
            }

            @Override
            public void onRequestCompleted(String url, Object object) {
            }

            @Override
            public void onNetworkTimeout(String url) {
            }

            @Override
            public void onDataError(String url, Exception exception) {
            }
        }).newAsyncRequest("http://www.edu-portal.example/api/app/get_new_version",
                Collections.singletonMap("product_id", ValueConfig.getProductID()));
    }

    /**
     * Shows the lines one under another, in a layout that more views may join.
     */
    protected LinearLayout showTexts(String... lines) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String line : lines) {
            TextView text = new TextView(this);
            text.setText(line);
            layout.addView(text);
        }
        // This replaces the whole content view, so a second call drops the earlier layout and its
        // added views.
        setContentView(layout);
        return layout;
    }
}
