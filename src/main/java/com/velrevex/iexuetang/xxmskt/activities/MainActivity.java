/*
 * Home screen of the app: six grade tiles open SecondMainActivity with a fixed grade ID, two hot
 * tiles fetch one topic's course list and open FixedClassActivity with it, and the ad, VIP and
 * user-center tiles go through LoginActivity while the stored user ID is "0". onCreate binds the
 * views, forwards at once to the configured grade and finishes, then still runs its analytics and
 * update steps. A global focus listener moves a scaled highlight frame onto whichever untagged
 * view gains focus. Back opens an exit confirmation, and an OK result from it is passed to
 * ActivityManager.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.open.androidtvwidget.view.MainUpView;
import com.umeng.analytics.MobclickAgent;
import com.velrevex.iexuetang.xxmskt.R;
import com.velrevex.iexuetang.xxmskt.ValueConfig;
import com.velrevex.iexuetang.xxmskt.base.bean.BaseDataBean;
import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;
import com.velrevex.iexuetang.xxmskt.bean.LessonBean;
import com.velrevex.iexuetang.xxmskt.bean.ResultLessonBean;
import com.velrevex.iexuetang.xxmskt.network.NetworkRequest;
import com.velrevex.iexuetang.xxmskt.pojo.ClassDataItem;
import com.velrevex.iexuetang.xxmskt.utils.ActivityManager;
import com.velrevex.iexuetang.xxmskt.utils.GsonUtil;
import com.velrevex.iexuetang.xxmskt.utils.SPHelper;
import com.velrevex.iexuetang.xxmskt.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 主界面
 */

public class MainActivity extends ZBaseActivity implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Highlight frame that onGlobalFocusChanged resizes and moves to cover the focused tile; it is
     * injected by ButterKnife.bind, so it is null until bind runs.
     */
    @BindView(R.id.focusAnim)
    MainUpView focusAnimView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        // openConfiguredGrade calls finish(), which does not stop onCreate, so the sign-in report,
        // first-boot report and update check below still run.
        openConfiguredGrade();
        // initViews uses the injected focusAnimView, so it has to come after ButterKnife.bind.
        initViews();
        // A stored user ID of "0" is treated throughout this class as signed out, so only a real
        // ID is reported as an automatic sign-in.
        if (!SPHelper.getInstance().getUserID().equals("0")) {
            MobclickAgent.onProfileSignIn("AUTO_LOGIN", SPHelper.getInstance().getUserID());
        }

        // On first boot the app download is reported with product ID, channel ID and terminal ID
        // "4".
        if (SPHelper.getInstance().isFirstBoot()) {
            Map<String, String> args = new TreeMap<>();
            args.put("product_id", ValueConfig.getProductID());
            args.put("channel_id", ValueConfig.getChannelID());
            args.put("terminal_id", "4");
            // No handler is passed, so nothing in this class reacts to the result or failure of
            // this report.
            new NetworkRequest(null).newAsyncRequest("http://www.edu-portal.example/api/user/add_app_download", args);
        }

        checkUpdate();
    }

    private void initViews() {
        focusAnimView.setUpRectDrawable(getResources().getDrawable(R.drawable.focus_drawable));
        // Registered on the root view's tree observer so every focus change anywhere in the layout
        // reaches onGlobalFocusChanged.
        findViewById(R.id.root).getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @OnClick({R.id.main_class_1, R.id.main_class_2, R.id.main_class_3,
            R.id.main_class_4, R.id.main_class_5, R.id.main_class_6})
    void classLessionOnClick(View view) {
        // Each tile maps to one fixed grade ID string; a view not listed leaves it null, and null
        // is still put into the extra.
        String gradeId = null;
        switch (view.getId()) {
            case R.id.main_class_1:
                gradeId = "8";
                break;
            case R.id.main_class_2:
                gradeId = "9";
                break;
            case R.id.main_class_3:
                gradeId = "10";
                break;
            case R.id.main_class_4:
                gradeId = "11";
                break;
            case R.id.main_class_5:
                gradeId = "12";
                break;
            case R.id.main_class_6:
                gradeId = "13";
                break;
        }

        Intent intent = new Intent(this, SecondMainActivity.class);
        intent.putExtra("EXTRA_GRADE_ID", gradeId);
        startActivity(intent);
    }

    @OnClick({R.id.main_hot_1, R.id.main_hot_2})
    void hotLessionOnClick(View view) {
        // Each hot tile passes its own topic ID to requestLession; any other view falls through
        // and nothing happens.
        switch (view.getId()) {
            case R.id.main_hot_1:
                requestLession("114");
                break;
            case R.id.main_hot_2:
                requestLession("116");
                break;
        }
    }

    /**
     * The ad and VIP buttons share one path. A signed-out user is sent to LoginActivity with the
     * panel type and the destination class. Others open the destination directly.
     */
    @OnClick({R.id.main_ad, R.id.main_vip_center, R.id.main_user_center})
    void otherOnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.main_vip_center:
            case R.id.main_ad:
                if (SPHelper.getInstance().getUserID().equals("0")) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("EXTRA_PANEL_TYPE", LoginActivity.PanelType.短信便捷);
                    intent.putExtra("EXTRA_TARGET_CLASS", VipActivity.class);
                } else intent = new Intent(this, VipActivity.class);
                break;
            case R.id.main_user_center:
                if (SPHelper.getInstance().getUserID().equals("0")) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("EXTRA_PANEL_TYPE", LoginActivity.PanelType.普通登录);
                    intent.putExtra("EXTRA_TARGET_CLASS", UserCenterActivity.class);
                } else intent = new Intent(this, UserCenterActivity.class);
                break;
        }
        startActivity(intent);
    }

    //针对热门视频
    private void requestLession(String zhuTiID) {
        // Every callback below calls dismissWaitingDialog, so the dialog is closed on success,
        // timeout and data error alike.
        showLoadingDialog();

        Map<String, String> args = new TreeMap<>();
        args.put("curr", "1");
        // The page size is Integer.MAX_VALUE, so the whole course list for the topic is asked for
        // in one response.
        args.put("limits", String.valueOf(Integer.MAX_VALUE));
        args.put("zhuanti_id", zhuTiID);
        args.put("order_by", "2");

        new NetworkRequest(new NetworkRequest.RequestDataHandler() {
            // Written by onResponse and read by onRequestCompleted, so the title shown is the one
            // parsed from the response handled just before.
            private String lessionType;

            @Override
            public Object onResponse(@NonNull String url, @NonNull String response) throws Exception {
                // Stays null when the list is null or empty, which onRequestCompleted treats as
                // nothing to open; the user then sees only the toast.
                ArrayList<ClassDataItem> classDataItems = null;
                ResultLessonBean resultLessonBean = GsonUtil.GsonToBean(response, ResultLessonBean.class);
                BaseDataBean<LessonBean> data = resultLessonBean.getData();
                List<LessonBean> lessonBeans = data.getList();
                if (lessonBeans == null) {
                    showToast("解析数据发生异常");
                } else if (lessonBeans.size() <= 0) {
                    showToast("当前课程暂无数据");
                } else {
                    classDataItems = new ArrayList<>();
                    // The title comes from the first lesson only: element 0 of its name split on
                    // the full-width colon.
                    lessionType = StringUtil.split(lessonBeans.get(0).getName(), "：")[0];
                    for (int i = 0, len = lessonBeans.size(); i < len; i++) {
                        LessonBean lesson = lessonBeans.get(i);
                        // Element 1 of each name becomes the item label, so a name of the form
                        // "X：Y" yields the label "Y", carrying that lesson's course_id and the
                        // app's product_id as args.
                        String lessonName = StringUtil.split(lesson.getName(), "：")[1];
                        ClassDataItem dataItem = new ClassDataItem(lessonName);
                        dataItem.putArg("course_id", lesson.getId());
                        dataItem.putArg("product_id", ValueConfig.getProductID());
                        classDataItems.add(dataItem);
                    }
                }
                return classDataItems;
            }

            @Override
            public void onRequestCompleted(@NonNull String url, @Nullable Object object) {
                dismissWaitingDialog();
                if (object != null) {
                    // The cast matches the ArrayList built in onResponse; a null result, as on an
                    // empty list, skips opening FixedClassActivity.
                    ArrayList<ClassDataItem> classDataItems = (ArrayList<ClassDataItem>) object;
                    Intent intent = new Intent(MainActivity.this, FixedClassActivity.class);
                    intent.putExtra("EXTRA_DATA_LIST", classDataItems);
                    intent.putExtra("EXTRA_SHOW_TITLE", lessionType);
                    startActivity(intent);
                }
            }

            @Override
            public void onNetworkTimeout(@NonNull String url) {
                dismissWaitingDialog();
                showToast("网络请求超时或服务器异常");
            }

            @Override
            public void onDataError(@NonNull String url, @NonNull Exception exception) {
                dismissWaitingDialog();
                // The toast shows the exception's toString, so the message text depends on the
                // exception type.
                showToast("请求发生异常 " + exception);
            }
        }).newAsyncRequest("http://www.edu-portal.example/api/resource.course/get_course_list", args);
    }

    /**
     * 读取用户配置并跳转相应页面
     */
    private void openConfiguredGrade() {
        // The grade ID comes from ValueConfig instead of a tile, so this screen is left for the
        // configured grade as soon as it is created.
        Intent intent = new Intent(this, SecondMainActivity.class);
        intent.putExtra("EXTRA_GRADE_ID", ValueConfig.getNianJiID());
        startActivity(intent);
        finish();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Only views with no tag get the frame; a tagged view, or focus leaving the tree (newFocus
        // null), hides it.
        if (newFocus != null && newFocus.getTag() == null) {
            focusAnimView.setVisibility(View.VISIBLE);
            // Both casts require the focused view and the frame to sit in a RelativeLayout, or a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams focusingViewLayout
                    = (RelativeLayout.LayoutParams) newFocus.getLayoutParams();
            RelativeLayout.LayoutParams controlViewLayout
                    = (RelativeLayout.LayoutParams) focusAnimView.getLayoutParams();
            // The frame is 1.2 times the focused view's layout size, matching the scale passed to
            // setFocusView: a 200×100 tile gives a 240×120 frame.
            controlViewLayout.height = (int) (focusingViewLayout.height * 1.2f);
            controlViewLayout.width = (int) (focusingViewLayout.width * 1.2f);
            focusAnimView.setLayoutParams(controlViewLayout);
            focusAnimView.setFocusView(newFocus, 1.2f);
            // The focused view is raised first and the frame after it, so the frame is drawn over
            // the enlarged tile.
            newFocus.bringToFront();
            focusAnimView.bringToFront();
        } else {
            focusAnimView.setVisibility(View.INVISIBLE);
        }

        if (oldFocus != null) {
            // The tag check mirrors the one above, so only views that could have received the
            // frame are unfocused through it.
            if (oldFocus.getTag() == null) {
                focusAnimView.setUnFocusView(oldFocus);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventHandled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and opens the exit confirmation with request code 114
                // instead of closing the screen.
                Intent intent = new Intent(this, ExitConfirmActivity.class);
                startActivityForResult(intent, 114);
                eventHandled = true;
                break;
            default:
                eventHandled = super.onKeyDown(keyCode, event);
                break;
        }

        return eventHandled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 114 is the request code used in onKeyDown; only a RESULT_OK from the exit
            // confirmation calls ActivityManager.release().
            case 114:
                if (resultCode == RESULT_OK) {
                    ActivityManager.getInstance().release();
                }
                break;
            default:
                break;
        }
    }
}
