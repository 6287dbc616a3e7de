// 替身：华为广告 SDK 的开屏广告入口 HiAdSplash。广告位列表不为空即有广告可用。
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static HiAdSplash instance;
    private int sloganDefTime;

    public static synchronized HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    public void setSloganDefTime(int sloganDefTime) {
        this.sloganDefTime = sloganDefTime;
    }

    public int getSloganDefTime() {
        return sloganDefTime;
    }

    /**
     * Unlike the real SDK, this checks no loaded or cached ad.
     */
    public boolean isAvailable(AdSlotParam adSlotParam) {
        return adSlotParam.getAdIds() != null && !adSlotParam.getAdIds().isEmpty();
    }
}
