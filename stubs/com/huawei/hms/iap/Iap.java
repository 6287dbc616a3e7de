// 替身：华为 IAP 的入口 Iap。
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        // Ignores the activity; HMS ties the client to it.
        return new IapClient();
    }
}
