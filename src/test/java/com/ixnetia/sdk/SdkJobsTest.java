/*
 * Robolectric tests of the SDK flow: the launcher opens the game screen, which asks for phone and
 * storage permissions before SDK init, builds the page on sign-in, and passes the page's payment
 * and role calls to HuosdkManager. Results are checked mostly through log lines under the SDK tag.
 */
package com.ixnetia.sdk;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.game.sdk.HuosdkManager;
import com.ixnetia.initmanager.AndroidInterfaceWeb;
import com.ixnetia.initmanager.parse.channel.ChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    /**
     * Expected game page; a sign-in appends user_id and token as query parameters.
     */
    private static final String GAME = "https://issue.game-portal.example/sdk/game/aid/361/gid/100/";

    private final HuosdkManager sdk = HuosdkManager.getInstance();

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        sdk.recycle();
        // The manager is one static instance shared by every test, and recycle clears its
        // listeners and signed-in id but not the paid flag, so that flag is reset here.
        sdk.setPaid(false);
    }

    /** the start */
    @Test
    public void launcherStartsGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to ChannelActivity.
        assertEquals(ChannelActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);

        ChannelActivity launcher = Robolectric.buildActivity(ChannelActivity.class, main).setup().get();
        assertTrue(logged("调用方法：initChannel"));
        // Setup runs create through resume, by which point the launcher has started the game
        // screen and finished itself.
        assertTrue(launcher.isFinishing());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());

        // Granting both permissions first lets the game screen start SDK init during creation with
        // no request.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(BaseWebActivity.class, started).setup();
        assertTrue(logged("SDK初始化成功"));
    }

    @Test
    public void gameScreenAsksForPermissions() {
        // One screen is created and destroyed first, so the checks below run on a second instance
        // after a destroy.
        Robolectric.buildActivity(BaseWebActivity.class).setup().destroy();
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        assertEquals("100", activity.gid);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without granted permissions, creation requests both under code 1 and init waits for the
        // answer.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(logged("SDK初始化成功"));

        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(logged("SDK初始化成功"));
    }

    @Test
    public void signInLoadsGamePage() {
        BaseWebActivity activity = startGame().get();
        // An empty member id is refused, so no page is built.
        sdk.login("", "t0");
        assertTrue(logged("登录失败"));
        assertNull(activity.mAgentWeb);

        sdk.login("42", "t1");
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        ViewGroup container = activity.findViewById(R.id.container);
        assertSame(webView.getParent(), container.getChildAt(0));
        assertEquals(GAME + "?user_id=42&token=t1", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("slifeJsAgent") instanceof AndroidInterfaceWeb);

        // A second sign-in reuses the same WebView and adds no child, only reloading with the new
        // query, here user_id=43&token=t2.
        sdk.login("43", "t2");
        assertSame(webView, activity.mAgentWeb.getWebCreator().getWebView());
        assertEquals(1, container.getChildCount());
        assertEquals(GAME + "?user_id=43&token=t2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void logoutTypes() {
        BaseWebActivity activity = startGame().get();
        sdk.login("42", "t1");
        // Type 1 shows the success message as a toast.
        sdk.logout(1);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        sdk.login("42", "t1");
        sdk.logout(2);
        assertEquals("", shadowOf(activity.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

        // The previous logout already cleared the signed-in id, so this call reaches logoutError
        // whatever its type.
        sdk.logout(3);
        assertTrue(logged("登出失败"));
    }

    @Test
    public void pageCallsPay() {
        AndroidInterfaceWeb page = signedInPage();
        // Ten comma-separated fields; the price may be 6.0 or 6, and the last two may be null or
        // undefined in either order.
        page.goPay("o1,6.0,p1,钻石,s1,一服,r1,角色,null,undefined");
        // Payment is unpaid unless set otherwise, so the error message is logged.
        assertTrue(logged("支付失败 -> msg: 未支付"));

        sdk.setPaid(true);
        page.goPay("o2,6,p1,钻石,s1,一服,r1,角色,undefined,null");
        assertTrue(logged("支付成功"));
    }

    /** the page calls from its own thread */
    @Test
    public void pageUploadsRole() throws InterruptedException {
        AndroidInterfaceWeb page = signedInPage();
        // Called from a non-UI thread, as WebView does, so runOnUiThread posts to the main looper
        // and nothing runs until that looper is idled.
        Thread pageThread = new Thread(() -> page.goLogin("1,s1,一服,r1,角色,_,10,undefined"));
        pageThread.start();
        pageThread.join();
        assertFalse(logged("上传角色信息"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("上传角色信息成功"));

        // Clearing the log keeps the first success from passing the next check; from the main
        // thread runOnUiThread runs at once, so no idle is needed.
        ShadowLog.clear();
        page.goLogin("1,s1,一服,r1,角色,_,null,0");
        assertTrue(logged("上传角色信息成功"));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        BaseWebActivity activity = startGame().get();
        AlertDialog dialog = pressBack(activity);
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        // Cancel only dismisses the dialog and leaves the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Confirming finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void destroyRecyclesSdk() {
        ActivityController<BaseWebActivity> controller = startGame();
        controller.destroy();
        // Destroying recycles the manager, so this sign-in reaches no listener and the page is
        // never built.
        sdk.login("42", "t1");
        assertNull(controller.get().mAgentWeb);
        assertFalse(logged("登录成功"));
    }

    private ActivityController<BaseWebActivity> startGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(BaseWebActivity.class).setup();
    }

    private AndroidInterfaceWeb signedInPage() {
        BaseWebActivity activity = startGame().get();
        sdk.login("42", "t1");
        // Returns the object the game screen registered under slifeJsAgent, through which page
        // calls go.
        return (AndroidInterfaceWeb) shadowOf(activity.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("slifeJsAgent");
    }

    private static AlertDialog pressBack(BaseWebActivity activity) {
        // Only the key-down event is sent, and the confirmation dialog appears on it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean logged(String text) {
        // Substring match over every log line under the tag AndroidInterfaceWeb also uses.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("冰狐SDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
