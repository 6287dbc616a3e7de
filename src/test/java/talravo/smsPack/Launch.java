/*
 * Walks the app's start-up chain in Robolectric and prints it instead of asserting anything. It
 * starts HWSplashActivity with a launcher intent, then keeps building whichever activity the
 * previous one started. For each screen it prints the class and the latest dialog if one is
 * showing. Log output is sent to stdout, and ten seconds of main-looper time pass on each screen
 * so that timed transitions fire.
 */
package talravo.smsPack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * 启动应用（mvn -B -ntp test -Dtest=Launch）：像桌面那样启动 HWSplashActivity，
 * 像系统那样打开应用要求打开的每个界面，打印每个界面、它显示的对话框和应用日志。
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), HWSplashActivity.class.getName());
        // Stops when nothing was started or when the started intent names no component, as with an
        // implicit system intent, whose action is then printed.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== 界面: " + screen.getName());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  对话框: " + shadowOf(dialog).getMessage() + " ["
                        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                        + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); //时间流逝，开屏广告播完
            // getNextStartedActivity takes the earliest start not yet read, so only the first
            // screen this one opened is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println(intent == null ? "== 没有再打开界面" : "== 系统界面: " + intent.getAction());
    }
}
