/*
 * Shows a splash ad before starting the Unity game activity, or skips straight to the game.
 * onCreate makes the window fullscreen and calls loadAd. loadAd may first send the user to the
 * protocol screen. Otherwise it either jumps at once (multi-window mode or no ad available) or
 * loads the ad into the splash view and arms a timeout message. Every route to the game goes
 * through jump, which uses the hasPaused flag so the game is started and this activity finished at
 * most once. onStop blocks jumps, and onRestart clears the flag and jumps immediately.
 */
package talravo.smsPack;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import cool.uuu.R;
import cool.uuu.UnityPlayerActivity;

import talravo.smsPack.protocol.ProtocolActivity;
import talravo.smsPack.util.PermissionUtil;
import talravo.smsPack.util.SharedInfoService;
import talravo.smsPack.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class HWSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private int deviceType = 4;
    public static final String SPLASH_ADID = "YOUR_SPLASH_AD_ID";
    private static final int AD_TIMEOUT = 10000;
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * Receives MSG_AD_TIMEOUT AD_TIMEOUT ms (10 s) after the ad load starts. It jumps only while
     * the window has focus, so a timeout that arrives while another window is on top does nothing,
     * and no retry is posted. Returning false passes the message on to the Handler's own
     * handleMessage, which does nothing here.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });
    // 1：竖屏 0：横屏
    private int orientation = 1;
    private int defaultSlogan = R.drawable.default_slogan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks whatever orientation the activity starts in, so the isLandscape reading in loadAd
        // stays valid for the ad request and the screen does not rotate mid-ad.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        loadAd();

    }

    private void loadAd(){//加载广告
        final SharedInfoService mInfoService = SharedInfoService.getInstance(this);
        // The consent check runs only when the launching intent carries an action; an intent with
        // no action goes straight to the splash layout. Missing runtime permissions or no recorded
        // protocol agreement sends the user to ProtocolActivity and finishes this activity, so
        // neither the ad nor the game is started from here.
        if (getIntent().getAction() != null) {
            if (!PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS)
                    || !mInfoService.getIsAgreeProtocol()){ // 判断运行时权限和更新协议
                startActivity(new Intent(HWSplashActivity.this, ProtocolActivity.class));
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        // 分屏模式下不展示开屏广告，直接进入游戏
        if (isMultiWin()) {
            jump();
            return;
        }

        HiAd.getInstance(this).enableUserInfo(true);

        // Landscape gives 0 and portrait gives 1, matching the note on the field.
        orientation = UiHelper.isLandscape(this) ? 0 : 1;

        List<String> adIds = new ArrayList<>(1);
        adIds.add("YOUR_SPLASH_AD_SLOT_ID");
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        builder.setAdIds(adIds).setDeviceType(deviceType).setOrientation(orientation);
        //检查是否有广告可用
        HiAdSplash.getInstance(this).setSloganDefTime(2000);
        // isAvailable is asked with the same slot parameters that the ad view gets. When it
        // reports no ad, the game starts right away and no timeout is armed.
        boolean isAvail = HiAdSplash.getInstance(this).isAvailable(builder.build());
        if(!isAvail) {
            jump();
            return;
        }
        PPSSplashView splashView = findViewById(R.id.splash_ad_view);
        splashView.setAdSlotParam(builder.build());
        splashView.setLogo(findViewById(R.id.logo));
        splashView.setLogoResId(R.drawable.ic_launcher);
        splashView.setMediaNameResId(R.string.app_name);
        //广告事件监听
        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            /**
             * 广告关闭时跳转到游戏界面
             */
            @Override
            public void onAdDismissed() {
                jump();
            }
        });
        //加载广告
        splashView.loadAd();
        // Any pending timeout is cleared before a new one is posted, so only one is ever queued.
        // If the ad is dismissed first, jump has already set hasPaused, and the later timeout's
        // jump does nothing.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }
    private boolean hasPaused = false;

    /**
     * 跳转到游戏界面
     * 采用 hasPaused 标识，只跳转一次
     */
    private void jump() {
        if (!hasPaused) {
            hasPaused = true;
            // 第一步,启动游戏
            startActivity(new Intent(HWSplashActivity.this, UnityPlayerActivity.class));
            // 第二步,结束此页面
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // If a configuration change puts the activity into split-screen while the ad shows, the ad
        // is abandoned and the game starts.
        if (isMultiWin()) {
            jump();
            return;
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen cancels the timeout and sets hasPaused. Neither an ad dismissal nor
        // the timer can then start the game while the activity is stopped.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back clears the flag and jumps at once, so a return from the background always
        // lands in the game rather than resuming the ad.
        hasPaused = false;
        jump();
    }

    /**
     * 是否处于分屏模式
     */
    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from API 24, so the version check short-circuits first;
        // older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }
}
