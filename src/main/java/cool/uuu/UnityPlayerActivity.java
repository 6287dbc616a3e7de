/*
 * Hosts the Unity game view and finishes in-app purchases. onCreate builds the UnityPlayer, makes
 * it the content view, gives it focus and then hands this activity to SDKHelper.init.
 * onActivityResult only handles results for SDKHelper.REQ_CODE_BUY. When the checkout reports
 * success, it reads the purchaseToken from the purchase JSON and passes it to
 * IapRequestHelper.consumeOwnedPurchase. Any other return code, or a JSON error, is only logged,
 * and the purchase is left unconsumed.
 */
package cool.uuu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import talravo.smsPack.SDKHelper;
import talravo.smsPack.common.IapRequestHelper;

/**
 * 游戏界面，承载 Unity 视图
 */
public class UnityPlayerActivity extends Activity {
    private static final String TAG = "UnityPlayerActivity";
    public static String num; //查询已购商品的续传标记
    public static int IsSMSid; //当前购买的计费点
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        SDKHelper.init(this);
    }

    /**
     * 收银台返回支付结果：支付成功则消耗商品并通知游戏
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes return here, so only checkout results reach the parsing below.
        if (requestCode != SDKHelper.REQ_CODE_BUY) {
            return;
        }
        IapClient client = Iap.getIapClient(this);
        PurchaseResultInfo info = client.parsePurchaseResultInfoFromIntent(data);
        if (info.getReturnCode() != OrderStatusCode.ORDER_STATE_SUCCESS) {
            Log.i(TAG, "purchase not paid, returnCode: " + info.getReturnCode());
            return;
        }
        try {
            // A missing purchaseToken key or malformed data throws JSONException, which is logged,
            // and nothing is consumed.
            String purchaseToken = new JSONObject(info.getInAppPurchaseData()).getString("purchaseToken");
            IapRequestHelper.consumeOwnedPurchase(client, purchaseToken);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
