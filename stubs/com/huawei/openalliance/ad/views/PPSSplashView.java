// 替身：华为广告 SDK 的开屏广告视图。不取素材：有广告位即加载成功，过了 slogan 时间即关闭。
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    private static final int ERROR_NO_AD = 1;
    private AdSlotParam adSlotParam;
    private AdListener adListener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    /**
     * Ignored here, while the SDK shows this logo below the splash ad.
     */
    public void setLogo(View logo) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        HiAdSplash splash = HiAdSplash.getInstance(getContext());
        if (adSlotParam == null || !splash.isAvailable(adSlotParam)) {
            adListener.onAdFailedToLoad(ERROR_NO_AD);
            return;
        }
        adListener.onAdLoaded();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adListener.onAdDismissed();
            }
        }, splash.getSloganDefTime());
    }
}
