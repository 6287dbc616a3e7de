/*
 * Static bridge between the Unity game and the platform: Unity calls these static methods, and the
 * bridge calls back into Unity through UnitySendMessage. init must run first, because SDK_native
 * and onExit use the stored activity. A purchase maps a game-side index to a product ID in
 * smsInfo, records the index in UnityPlayerActivity.IsSMSid and asks IapRequestHelper for a
 * purchase intent. Its checkout screen is then launched with REQ_CODE_BUY. When IapRequestHelper
 * later consumes the purchase, it calls PaySuccess with the recorded index to tell the game.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.unity3d.player.UnityPlayer;

import cool.uuu.UnityPlayerActivity;

import talravo.smsPack.callback.PurchaseIntentResultCallback;
import talravo.smsPack.common.IapRequestHelper;

public class SDKHelper {
    private static final String TAG = "SDKHelper";
    /**
     * The checkout result comes back with this request code, so whatever handles the activity
     * result must compare against this value.
     */
    public static final int REQ_CODE_BUY = 4002; //收银台的请求码
    public static boolean WHITEPACK = true;
    public static String AppID = "YOUR_APP_ID";

    public static String TD_Key = "YOUR_TALKINGDATA_APP_KEY"; //TalkingData数据统计appkey

    public static String SP_NAME = "huawei";

    /**
     * 计费点商品ID列表
     */
    public static String[][] smsInfo = {
            {"",
                    "",
                    ""},
            {"com.cszzzw.fktzd.zzzw.huawei0"},

            {"com.cszzzw.fktzd.zzzw.huawei1"},
            {"com.cszzzw.fktzd.zzzw.huawei3"},
            {"com.cszzzw.fktzd.zzzw.huawei4"},
            {"com.cszzzw.fktzd.zzzw.huawei5"},
            {"com.cszzzw.fktzd.zzzw.huawei6"},
            {"com.cszzzw.fktzd.zzzw.huawei7"},
            {"com.cszzzw.fktzd.zzzw.huawei8"},

            {"com.cszzzw.fktzd.zzzw.huawei9"},
            {"com.cszzzw.fktzd.zzzw.huawei10"},
            {"com.cszzzw.fktzd.zzzw.huawei11"},
            {"com.cszzzw.fktzd.zzzw.huawei12"},
            {"com.cszzzw.fktzd.zzzw.huawei13"},
            {"com.cszzzw.fktzd.zzzw.huawei14"},
            {"com.cszzzw.fktzd.zzzw.huawei15"},
            {"com.cszzzw.fktzd.zzzw.huawei16"},
            {"com.cszzzw.fktzd.zzzw.huawei17"},
            {"com.cszzzw.fktzd.zzzw.huawei18"},
            {"com.cszzzw.fktzd.zzzw.huawei19"},
            {"com.cszzzw.fktzd.zzzw.huawei20"},
            {"com.cszzzw.fktzd.zzzw.huawei21"},

            {"com.cszzzw.fktzd.zzzw.huawei7"},
            {"com.cszzzw.fktzd.zzzw.huawei8"},
            {"com.cszzzw.fktzd.zzzw.huawei22"},
            {"com.cszzzw.fktzd.zzzw.huawei23"},

            {"com.cszzzw.fktzd.zzzw.huawei11"},
            {"com.cszzzw.fktzd.zzzw.huawei24"},
            {"com.cszzzw.fktzd.zzzw.huawei25"},
            {"com.cszzzw.fktzd.zzzw.huawei26"},
            {"com.cszzzw.fktzd.zzzw.huawei27"},

            {"com.cszzzw.fktzd.zzzw.huawei16"},
            {"com.cszzzw.fktzd.zzzw.huawei2"},
            {"com.cszzzw.fktzd.zzzw.huawei18"},
            {"com.cszzzw.fktzd.zzzw.huawei28"},
            {"com.cszzzw.fktzd.zzzw.huawei3"},

            {"com.cszzzw.fktzd.zzzw.huawei21"},
            {"com.cszzzw.fktzd.zzzw.huawei7"},
            {"com.cszzzw.fktzd.zzzw.huawei8"},

            {"com.cszzzw.fktzd.zzzw.huawei9"},
            {"com.cszzzw.fktzd.zzzw.huawei10"},
            {"com.cszzzw.fktzd.zzzw.huawei11"},
            {"com.cszzzw.fktzd.zzzw.huawei24"},
            {"com.cszzzw.fktzd.zzzw.huawei29"},
            {"com.cszzzw.fktzd.zzzw.huawei26"},
            {"com.cszzzw.fktzd.zzzw.huawei27"},

            {"com.cszzzw.fktzd.zzzw.huawei16"},
            {"com.cszzzw.fktzd.zzzw.huawei17"},
            {"com.cszzzw.fktzd.zzzw.huawei18"},
            {"com.cszzzw.fktzd.zzzw.huawei19"},
            {"com.cszzzw.fktzd.zzzw.huawei20"},
            {"com.cszzzw.fktzd.zzzw.huawei21"},

            {"com.cszzzw.fktzd.zzzw.huawei7"},
            {"com.cszzzw.fktzd.zzzw.huawei8"},
            {"com.cszzzw.fktzd.zzzw.huawei9"},
            {"com.cszzzw.fktzd.zzzw.huawei10"},
            {"com.cszzzw.fktzd.zzzw.huawei11"},
            {"com.cszzzw.fktzd.zzzw.huawei24"},
            {"com.cszzzw.fktzd.zzzw.huawei25"},
            {"com.cszzzw.fktzd.zzzw.huawei26"},
            {"",
                    "",
                    ""},
            {"com.cszzzw.fktzd.zzzw.huawei27"},
    };
    /**
     * Activity stored by init. It serves as the IAP client context, the checkout launcher and the
     * exit dialog's owner. It stays null until init is called, so purchase and exit calls made
     * before that throw.
     */
    static Activity instance;
    public static void init(Activity aty){
        instance = aty;
    }
    public static void SDK_Splash(String argument){
    }
    public static void SDK_init(String key,String type){

    }
    //购买计费点 smsID
    public static void SDK_native(int smsID, String argument){
        // The row index is the Unity-side ID, and only the first column of that smsInfo row is
        // used. Rows are matched by position, not by the number in the product name: 1 gives the
        // ID ending huawei0, 2 gives huawei1, 3 gives huawei3. Several rows share a product ID,
        // and the first and second-to-last rows give an empty string. The index is written to
        // IsSMSid before the lookup. An index outside the table throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        UnityPlayerActivity.IsSMSid = smsID;
        IapRequestHelper.createPurchaseIntent(Iap.getIapClient(instance), smsInfo[smsID][0],
                IapClient.PriceType.IN_APP_CONSUMABLE, new PurchaseIntentResultCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult result) { //拉起收银台，结果回到 UnityPlayerActivity.onActivityResult
                // The result's Status carries the checkout intent. Launching it from instance with
                // REQ_CODE_BUY means the outcome arrives as an activity result, not through this
                // callback.
                IapRequestHelper.startResolutionForResult(instance, result.getStatus(), REQ_CODE_BUY);
            }

            @Override
            public void onFail(Exception e) {
                // A failure to create the intent is only logged. Unity is not told, so the game
                // gets no smsHandle call for this attempt.
                Log.e(TAG, "SDK_native " + smsID + " fail: " + e.getMessage());
            }
        });
    }
    public static void PaySuccess(int smsid){
        // Sends the index as a string to the smsHandle method of the Unity object named
        // Android_Unity_Ads; for example, index 3 arrives as "3".
        UnityPlayer.UnitySendMessage("Android_Unity_Ads","smsHandle", Integer.toString(smsid));
    }
    public static void getVidioSuccess(int index){
        // Same channel as PaySuccess, but it targets the VideoHandleAds method with the video
        // index.
        UnityPlayer.UnitySendMessage("Android_Unity_Ads","VideoHandleAds", Integer.toString(index));
    }
    public static void onExit(){ //退出游戏
        // onExit may be called from a thread other than the UI thread, so the dialog is built
        // inside runOnUiThread on the stored activity.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(instance).setMessage("是否确定退出游戏").setPositiveButton("确定", new DialogInterface.OnClickListener() {  //添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) { //确定按钮的响应事件
                        // Confirming finishes the activity and then ends the whole process with
                        // System.exit(0). Cancelling runs nothing, and the dialog closes on the
                        // button press.
                        instance.finish();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {  //添加返回按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();  //创建AlertDialog并显示
            }
        });
    }
    public static void showInters(){
    }
    public static void AD_List(String Arry){
    }
}
