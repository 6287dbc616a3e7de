/*
 * Lazily created singleton over the SharedPreferences file named SDKHelper.SP_NAME, storing
 * whether the user agreed to the protocol.
 */
package talravo.smsPack.util;

import android.content.Context;
import android.content.SharedPreferences;

import talravo.smsPack.SDKHelper;

/**
 * 本地保存的信息（SharedPreferences），每个进程一个实例
 */
public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";
    private static SharedInfoService instance;
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        // The application context is used, so the cached instance keeps no reference to the
        // caller's activity.
        preferences = context.getApplicationContext().getSharedPreferences(SDKHelper.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so racing first calls build one instance; later calls ignore their context.
     */
    public static synchronized SharedInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new SharedInfoService(context);
        }
        return instance;
    }

    /**
     * 用户是否已同意协议
     */
    public boolean getIsAgreeProtocol() {
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        // apply writes to disk in the background, but getIsAgreeProtocol sees the new value at
        // once.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }
}
