/*
 * Holds the runtime permission list and checks whether an activity already holds every permission
 * in a given array.
 */
package talravo.smsPack.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 运行时权限工具类
 */
public class PermissionUtil {
    // 开屏广告需要的运行时权限
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 是否已授予全部权限
     */
    public static boolean verifyPermissions(Activity activity, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
