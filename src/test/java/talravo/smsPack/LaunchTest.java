/*
 * Robolectric tests of the start-up flow and the game screen. launch stores the agreement flag
 * and, if asked, grants the permissions, then builds HWSplashActivity with a launcher intent, so
 * each case starts from a known state. nextScreen names the next activity a screen started, and
 * idle moves the main-looper clock forward to fire timed work. The tests cover when the splash
 * redirects to the agreement, what agreeing and declining store and open, the ad-then-game timing,
 * the direct route in multi-window or on return, the exit dialog, and the message Unity receives
 * for reward videos.
 */
package talravo.smsPack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import cool.uuu.R;
import cool.uuu.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import talravo.smsPack.protocol.ProtocolActivity;
import talravo.smsPack.util.PermissionUtil;
import talravo.smsPack.util.SharedInfoService;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** tag 下的日志；tag 为 Unity 即发给游戏的消息 */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Returns the controller before onCreate runs, so a test can change the activity first, as the
     * multi-window case does. Passing false for granted only skips the grant; it does not revoke
     * one.
     */
    private ActivityController<HWSplashActivity> launch(boolean agreed, boolean granted) {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(agreed);
        if (granted) {
            shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(HWSplashActivity.class, launcher);
    }

    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Expects any started intent to be explicit; one without a component would throw a
        // NullPointerException here.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Builds a fresh ProtocolActivity, clicks the given button on the dialog it shows, then runs
     * work already due on the main looper so the click's effects are in place before the caller
     * checks them.
     */
    private static ProtocolActivity answerAgreement(int button) {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
        return protocol;
    }

    private static void idle(long seconds) {
        // With zero seconds this still runs the tasks that are already due, which is how idle(0)
        // flushes posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchWithoutAgreementOrPermissionOpensAgreement() {
        // Each pair is {agreed, granted}. Missing either one alone must send the splash to the
        // agreement screen and finish it.
        boolean[][] states = {{true, false}, {false, true}};
        for (boolean[] agreedGranted : states) {
            HWSplashActivity splash = launch(agreedGranted[0], agreedGranted[1]).setup().get();
            assertEquals(ProtocolActivity.class.getName(), nextScreen(splash));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void agreementStoredOnlyOnAgreeAndLeadsToSplashEvenWhenPermissionDenied() {
        // Clearing consent first means the decline case shows that declining stores nothing.
        SharedInfoService.getInstance(app).setIsAgreeProtocol(false);
        ProtocolActivity disagreed = answerAgreement(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertNull(nextScreen(disagreed));
        assertTrue(disagreed.isFinishing());

        ProtocolActivity protocol = answerAgreement(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        ShadowActivity.PermissionsRequest request = shadowOf(protocol).getLastRequestedPermission();
        assertEquals(PermissionUtil.PERMISSIONS[0], request.requestedPermissions[0]);
        // No system dialog answers here, so the result is delivered by hand with the permission
        // denied, to show that denial still leads on to the splash.
        protocol.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(protocol).getNextStartedActivity();
        assertEquals(HWSplashActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getAction());
        assertTrue(protocol.isFinishing());
        shadowOf(protocol).getNextStartedActivity(); // 系统的权限请求界面
        // The splash is built from the exact intent the agreement started, with no action. It must
        // open nothing at once and open the game after two seconds.
        HWSplashActivity splash = Robolectric.buildActivity(HWSplashActivity.class, next).setup().get();
        assertNull(nextScreen(splash));
        idle(2);
        assertEquals(UnityPlayerActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashShowsAdThenOpensGameOnce() {
        HWSplashActivity splash = launch(true, true).setup().get();
        assertTrue(splash.findViewById(R.id.splash_ad_view).isShown());
        // The ad is showing right after setup. The game must not open at one second but must open
        // at two.
        idle(1);
        assertNull(nextScreen(splash));
        idle(1);
        assertEquals(UnityPlayerActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        // Another ten seconds must not start a second game screen.
        idle(10);
        assertNull(nextScreen(splash));
    }

    @Test
    public void splashGoesStraightToGameInMultiWindowOrOnReturn() {
        ActivityController<HWSplashActivity> multiWindow = launch(true, true);
        // Multi-window mode is set before setup, so onCreate already sees it and opens the game
        // without waiting for the ad.
        shadowOf(multiWindow.get()).setInMultiWindowMode(true);
        assertEquals(UnityPlayerActivity.class.getName(), nextScreen(multiWindow.setup().get()));

        ActivityController<HWSplashActivity> returned = launch(true, true).setup();
        // Setup alone starts nothing during the ad, so the first started screen must come from the
        // stop and restart that simulate leaving and coming back.
        returned.pause().stop().restart();
        assertEquals(UnityPlayerActivity.class.getName(), nextScreen(returned.get()));
    }

    @Test
    public void gameScreenShowsUnityAndExitsOnlyOnConfirm() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);

        // onExit must show a confirmation dialog with this message. Its negative button must leave
        // the game running.
        SDKHelper.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出游戏", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(game.isFinishing());

        SDKHelper.onExit();
        // checkPermission is empty, so every other check still passes. The manager is removed in
        // finally even when an assertion fails.
        System.setSecurityManager(new SecurityManager() { // 拦下 System.exit，测试进程不退出
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            fail("System.exit not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The exception stops the click handler at System.exit, so finish must have been called
        // before the exit call.
        assertTrue(game.isFinishing());
    }

    @Test
    public void rewardVideoNoticeReachesGame() {
        // The reward number 2 must reach Unity as exactly one VideoHandleAds(2) message.
        SDKHelper.getVidioSuccess(2);
        assertEquals(List.of("UnitySendMessage Android_Unity_Ads.VideoHandleAds(2)"), log("Unity"));
    }
}
