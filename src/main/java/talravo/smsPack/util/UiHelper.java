/*
 * Reports whether the current configuration is landscape; portrait and undefined orientations both
 * give false.
 */
package talravo.smsPack.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 界面工具类
 */
public class UiHelper {
    /**
     * 当前是否横屏
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
