// 替身：华为 HMS 的 Status，带着拉起收银台的 Intent。
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class Status {
    private final Intent resolution;

    public Status(Intent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Starts the Intent directly with no null check; HMS sends a PendingIntent.
        activity.startActivityForResult(resolution, requestCode);
    }
}
