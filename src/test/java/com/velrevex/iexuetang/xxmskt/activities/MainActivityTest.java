/*
 * Robolectric tests that drive the launcher screen against the EduPortal loopback server, which
 * each test starts before launching and stops afterwards. Each test launches MainActivity from the
 * manifest's launch intent and keeps the grade intent it starts. It then follows started intents
 * with show(), which checks the target class and builds the screen. A screen is read back as its
 * content children's texts joined by " | ", and waitFor bridges the app's request threads and the
 * main looper.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velrevex.iexuetang.xxmskt.R;
import com.velrevex.iexuetang.xxmskt.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import portal.EduPortal;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private EduPortal portal;
    private MainActivity main;
    /**
     * This is the intent MainActivity starts on launch, taken from the shadow's queue.
     */
    private Intent grade;

    @Before
    public void launchWithPortal() throws Exception {
        portal = new EduPortal();
        main = launch();
        // Popping this intent here means that later started(main) calls return only intents from
        // each test's own clicks.
        grade = started(main);
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // show's assert fails if the manifest's launcher is not MainActivity.
        return show(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static Intent started(Activity activity) {
        // This pops the oldest started intent, giving null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so views and focus handling
        // are in place.
        return buildActivity(screen, intent).setup().get();
    }

    private static ViewGroup content(Activity screen) {
        // The first child of android.R.id.content is the view given to setContentView, which here
        // is showTexts' LinearLayout.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String texts(Activity screen) {
        StringJoiner texts = new StringJoiner(" | ");
        for (int i = 0; i < content(screen).getChildCount(); i++) {
            // Every child must be a TextView; Button and EditText extend it, so their text is
            // joined too.
            texts.add(((TextView) content(screen).getChildAt(i)).getText());
        }
        return texts.toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs work posted to the main looper during the click before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds, five seconds at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping gives the request thread time, and idling then runs whatever it posted to the
        // main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The user ID of the analytics SDK's last sign-in report. */
    private static String signedInToAnalytics() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("mobclick_agent_user_" + context.getPackageName(), 0).getString("au_u", null);
    }

    @Test
    public void launchOpensGradeAndReportsFirstStartOnly() throws Exception {
        // After the first launch, main is already finishing once it has started the grade screen.
        assertTrue(main.isFinishing());
        String screen = texts(show(SecondMainActivity.class, grade));
        System.out.println("Screen: SecondMainActivity [" + screen + "]");
        assertEquals("年级 8", screen);
        // The first start both finds a newer version and records one download with the portal.
        waitFor(() -> ShadowToast.showedToast("发现新版本，请更新") && portal.downloads.get() == 1);

        launch();
        // A second launch shows the update toast again, bringing the count to 2. The pause lets
        // any late download request arrive, so the count of 1 shows it was not sent again.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        Thread.sleep(300);
        assertEquals(1, portal.downloads.get());
        // With no stored user ID, no sign-in is recorded.
        assertNull(signedInToAnalytics());
    }

    @Test
    public void gradeButtonsOpenTheirGrades() {
        // The buttons map in order to grades 8 through 13: i = 0 expects 年级 8, and i = 5 expects
        // 年级 13.
        int[] buttons = {R.id.main_class_1, R.id.main_class_2, R.id.main_class_3, R.id.main_class_4, R.id.main_class_5, R.id.main_class_6};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals("年级 " + (8 + i), texts(show(SecondMainActivity.class, started(main))));
        }
    }

    @Test
    public void hotTopicOpensItsCourseList() throws Exception {
        // This clicks without idling, so the loading dialog can be seen showing before the reply
        // arrives.
        main.findViewById(R.id.main_hot_1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Peeking leaves the intent in the queue for started(main) below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("古诗 | 静夜思 | 春晓", texts(show(FixedClassActivity.class, started(main))));
    }

    @Test
    public void hotTopicToasts() throws Exception {
        // Topic 116 gets an empty course list, so main_hot_2's request finds no lessons.
        portal.data.getAsJsonObject("courses").add("116", new JsonArray());
        click(main.findViewById(R.id.main_hot_2));
        waitFor(() -> ShadowToast.showedToast("当前课程暂无数据"));

        // Renaming the second course of 114 to "春晓" should make the app's handling of the reply
        // fail with the exception toast.
        portal.data.getAsJsonObject("courses").getAsJsonArray("114").get(1).getAsJsonObject().addProperty("name", "春晓");
        click(main.findViewById(R.id.main_hot_1));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("请求发生异常"));

        // With the server stopped, the proxied connection fails with an IOException, so the
        // timeout toast shows and no screen starts.
        portal.stop();
        click(main.findViewById(R.id.main_hot_1));
        waitFor(() -> ShadowToast.showedToast("网络请求超时或服务器异常"));
        assertNull(started(main));
    }

    @Test
    public void vipAndAdSignInFirst() {
        click(main.findViewById(R.id.main_vip_center));
        LoginActivity login = show(LoginActivity.class, started(main));
        // The VIP route asks for the SMS panel; only the first word is checked, since the field
        // and button texts follow it.
        assertEquals("短信便捷", texts(login).split(" ")[0]);
        // Child 2 is the sign-in button, after the panel text and the account field; with the
        // field empty, the screen stays open.
        click(content(login).getChildAt(2));
        assertTrue(ShadowToast.showedToast("请输入账号"));
        assertFalse(login.isFinishing());

        ((EditText) content(login).getChildAt(1)).setText("138");
        // Once an account is typed, LoginActivity saves it and opens its EXTRA_TARGET_CLASS,
        // VipActivity here.
        click(content(login).getChildAt(2));
        assertEquals("VIP会员 | 用户 138", texts(show(VipActivity.class, started(login))));
        click(main.findViewById(R.id.main_ad));
        // With a user ID now stored, the ad button opens VipActivity directly.
        show(VipActivity.class, started(main));
    }

    @Test
    public void userCenterAndSignedInReport() throws Exception {
        click(main.findViewById(R.id.main_user_center));
        Intent login = started(main);
        assertEquals(LoginActivity.PanelType.普通登录, login.getSerializableExtra("EXTRA_PANEL_TYPE"));
        assertEquals(UserCenterActivity.class, login.getSerializableExtra("EXTRA_TARGET_CLASS"));

        // A stored ID should make the next launch report that ID as signed in, and let the user
        // centre open without LoginActivity.
        SPHelper.getInstance().setUserID("42");
        launch();
        waitFor(() -> "42".equals(signedInToAnalytics()));
        click(main.findViewById(R.id.main_user_center));
        assertEquals("个人中心 | 用户 42", texts(show(UserCenterActivity.class, started(main))));
    }

    @Test
    public void focusFrameFollowsUntaggedViews() {
        View frame = main.findViewById(R.id.focusAnim);
        View grade = main.findViewById(R.id.main_class_1);
        View hot = main.findViewById(R.id.main_hot_1);
        assertTrue(grade.requestFocus());
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The frame's width is the focused view's layout width times 1.2, truncated; a 200 px
        // button would give 240.
        assertEquals((int) (grade.getLayoutParams().width * 1.2f), frame.getLayoutParams().width);
        assertEquals(1.2f, grade.getScaleX(), 0);

        // A tagged view hides the frame and returns the previously focused view to scale 1.
        hot.setTag("no frame");
        assertTrue(hot.requestFocus());
        assertEquals(View.INVISIBLE, frame.getVisibility());
        assertEquals(1f, grade.getScaleX(), 0);
    }

    @Test
    public void backClosesAllWhenConfirmed() {
        SecondMainActivity screen = show(SecondMainActivity.class, grade);
        // Back is consumed by main, which starts ExitConfirmActivity for a result with request
        // code 114.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowActivity.IntentForResult confirm = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(114, confirm.requestCode);
        // Child 2 is 取消 and child 1 is 退出, after the question at child 0. Cancelling first leaves
        // the grade screen open, and confirming then finishes it.
        for (int button = 2; button > 0; button--) {
            ExitConfirmActivity exit = show(ExitConfirmActivity.class, confirm.intent);
            assertEquals("确定退出吗？ | 退出 | 取消", texts(exit));
            click(content(exit).getChildAt(button));
            // The confirm screen's result is fed back to main by hand, because the test built that
            // screen itself.
            shadowOf(main).receiveResult(confirm.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(button == 1, screen.isFinishing());
        }
    }
}
