// 替身：华为广告 SDK 的 HiAd，只有本项目调用的成员。
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static HiAd instance;

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    /**
     * No effect here, unlike the SDK.
     */
    public void enableUserInfo(boolean enable) {
    }
}
