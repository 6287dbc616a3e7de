/*
 * Wraps the asynchronous IapClient calls of the HMS IAP library in single static methods. Each
 * public request method builds its request with a private factory, starts the returned Task, logs,
 * and forwards success or failure to the project's own callback interface, so callers never touch
 * Task listeners. A purchase runs createPurchaseIntent, then startResolutionForResult to show
 * checkout, and later consumeOwnedPurchase. That last method is the only one that reports to the
 * game, through SDKHelper.PaySuccess. State shared between calls sits in static fields: num here,
 * and num and IsSMSid in UnityPlayerActivity.
 */
package talravo.smsPack.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;

import cool.uuu.UnityPlayerActivity;

import talravo.smsPack.SDKHelper;
import talravo.smsPack.callback.IsEnvReadyCallback;
import talravo.smsPack.callback.ProductInfoCallback;
import talravo.smsPack.callback.PurchaseIntentResultCallback;
import talravo.smsPack.callback.QueryPurchasesCallback;

import java.util.List;

/**
 * iap 接口调用辅助类
 */
public class IapRequestHelper
{
    private static final String TAG = "IapRequestHelper";
    /**
     * Overwritten at the start of every consumeOwnedPurchase call, before the outcome is known. It
     * therefore holds the last token tried, even when consumption failed.
     */
    public static String num; //最近一次请求消耗的购买令牌
    /**
     * createPurchaseIntent请求参数
     * @param priceType 商品类型
     * @param productId 商品id
     */
    private static PurchaseIntentReq createPurchaseIntentReq(int priceType, String productId)
    {
        // Every purchase made through this factory carries the same fixed developer payload, so
        // the payload cannot tell two purchases apart.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(priceType);

        req.setProductId(productId);

        // 开发者校验支付结果的透传字段，在支付结果回调中会原封不动返回
        req.setDeveloperPayload("testPurchase");
        return req;
    }

    private static PurchaseIntentWithPriceReq createPurchaseIntentWithPriceReq(ProductItem item)
    {
        // Only product ID, price type, currency, name and amount come from the item. Channel,
        // service catalog and country are fixed in code, so every priced purchase is sent with
        // country CN.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(item.getProductId());
        req.setPriceType(item.getPriceType());
        req.setCurrency(item.getCurrency());
        req.setDeveloperPayload("testCreatePurchaseIntentWithPrice");
        req.setSdkChannel("1");
        req.setProductName(item.getProductName());
        req.setAmount(item.getPrice());
        req.setServiceCatalog("X38");
        req.setCountry("CN");

        return req;
    }

    /**
     * consumeOwnedPurchase请求参数
     * @param purchaseToken 购买令牌
     */
    private static ConsumeOwnedPurchaseReq createConsumeOwnedPurchaseReq(String purchaseToken)
    {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // The developer challenge is the same fixed string for every consume request.
        req.setDeveloperChallenge("testConsume");
        return req;
    }

    /**
     * obtainOwnedPurchases请求参数
     * @param priceType 商品类型
     * @param continuationToken 续传标记
     */
    private static OwnedPurchasesReq createOwnedPurchasesReq(int priceType, String continuationToken)
    {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // The token is passed through as given. This one factory serves both the
        // unconsumed-purchase query and the purchase-record query.
        req.setContinuationToken(continuationToken);
        return req;
    }

    /**
     * obtainProductInfo请求参数
     * @param priceType 商品类型
     * @param productIds 商品id数组
     */
    private static ProductInfoReq createProductInfoReq(int priceType,List<String> productIds)
    {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIds);
        return req;
    }

    /**
     * 判断当前登录的华为账号所在的地区是否支持IAP，并判断是否已登录。
     * @param client IapClient对象
     * @param callback 回调，根据返回信息处理
     */
    public static void isEnvReady(IapClient client, final IsEnvReadyCallback callback)
    {
        Log.i(TAG, "call isEnvReady");
        // The callback's success carries no data; the result object is dropped and only the fact
        // of success is passed on. A failure's exception is forwarded unchanged, so callers can
        // test for IapApiException themselves.
        Task<IsEnvReadyResult> task = client.isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.i(TAG, "isEnvReady, success");
                callback.onSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "isEnvReady, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 获取被请求商品的详细信息
     * @param client IapClient对象
     * @param productId 商品id
     * @param priceType 商品类型
     * @param callback 回调，根据返回信息处理
     */
    public static void obtainProductInfo(IapClient client, List<String> productId, int priceType,
                                         final ProductInfoCallback callback)
    {
        Log.i(TAG, "call obtainProductInfo");
        // The whole ID list and price type go into one request, and the full ProductInfoResult is
        // handed to the callback untouched.
        Task<ProductInfoResult> task = client.obtainProductInfo(createProductInfoReq(priceType, productId));
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "obtainProductInfo, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "obtainProductInfo, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 创建购买HMS已预置的商品
     * @param client IapClient对象
     * @param productId 商品id
     * @param priceType 商品类型
     * @param callback 回调，根据返回信息处理
     */
    public static void createPurchaseIntent(IapClient client, String productId, int priceType,
                                            final PurchaseIntentResultCallback callback)
    {
        Log.i(TAG, "call createPurchaseIntent");
        // Called by SDKHelper.SDK_native. The result holds the Status whose intent opens checkout,
        // and the callback decides whether to launch it.
        Task<PurchaseIntentResult> task = client.createPurchaseIntent(createPurchaseIntentReq(priceType, productId));
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntent, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "createPurchaseIntent, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 按指定价格信息创建购买
     * @param client IapClient对象
     * @param item 商品信息
     * @param callback 回调，根据返回信息处理
     */
    public static void createPurchaseIntentWithPrice(IapClient client, ProductItem item,
                                                     final PurchaseIntentResultCallback callback)
    {
        Log.i(TAG, "call createPurchaseIntentWithPrice");
        // Unlike createPurchaseIntent, the price comes from the ProductItem rather than a preset
        // product. The fixed fields are set in createPurchaseIntentWithPriceReq.
        Task<PurchaseIntentResult> task = client.createPurchaseIntentWithPrice(createPurchaseIntentWithPriceReq(item));
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntentWithPrice, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "createPurchaseIntentWithPrice, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 若结果含有可处理的intent，则拉起对应界面
     * @param activity 调用拉起界面方法的activity
     * @param status 结果回调中的status对象
     * @param requestCode 请求码
     */
    public static void startResolutionForResult(final Activity activity, Status status, int requestCode)
    {
        // A null status and a status with no resolution are both logged and return without
        // launching anything. The caller gets no signal, so in those cases no activity result will
        // arrive for requestCode.
        if (status == null)
        {
            Log.e(TAG, "status is null");
            return;
        }

        if (status.hasResolution())
        {
            try
            {
                // Launches the resolution from activity, so the answer comes back to that
                // activity's onActivityResult with requestCode. A SendIntentException is caught
                // and only logged.
                status.startResolutionForResult(activity, requestCode);
            }
            catch (IntentSender.SendIntentException exp)
            {
                Log.e(TAG, exp.getMessage());
            }
        }
        else
        {
            Log.e(TAG, "intent is null");
        }
    }

    /**
     * 查询用户已购买但未消耗的商品的购买信息
     * @param client IapClient对象
     * @param priceType 商品类型
     * @param callback 回调，根据返回信息处理
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType,
                                            final QueryPurchasesCallback callback)
    {
        // The continuation token is whatever UnityPlayerActivity.num holds at call time, not a
        // parameter. Unlike the other request methods, nothing is logged before the request.
        Task<OwnedPurchasesResult> task = client.obtainOwnedPurchases(createOwnedPurchasesReq(priceType, UnityPlayerActivity.num));
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.i(TAG, "obtainOwnedPurchases, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 查询用户的购买记录
     * @param client IapClient对象
     * @param priceType 商品类型
     * @param continuationToken 续传标记
     * @param callback 回调，根据返回信息处理
     */
    public static void obtainOwnedPurchaseRecord(IapClient client, int priceType, String continuationToken,
                                                 final QueryPurchasesCallback callback)
    {
        Log.i(TAG, "call obtainOwnedPurchaseRecord");
        // Here the caller supplies the continuation token directly and receives the whole
        // OwnedPurchasesResult.
        Task<OwnedPurchasesResult> task = client.obtainOwnedPurchaseRecord(
                createOwnedPurchasesReq(priceType, continuationToken));
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.i(TAG, "obtainOwnedPurchaseRecord, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "obtainOwnedPurchaseRecord, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * 消耗已购买的商品，成功后通知游戏支付成功
     * @param client IapClient对象
     * @param purchaseToken 购买令牌
     */
    public static void consumeOwnedPurchase(IapClient client, String purchaseToken){
        num = purchaseToken;
        Log.i(TAG, "call consumeOwnedPurchase");
        Task<ConsumeOwnedPurchaseResult> task =  client.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(purchaseToken));
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Reports the index last stored by SDKHelper.SDK_native, not one derived from
                // purchaseToken or the result. The game is credited for the most recently
                // requested product.
                SDKHelper.PaySuccess(UnityPlayerActivity.IsSMSid);
                Log.i(TAG, "consumeOwnedPurchase success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure only logs: an IapApiException logs its status code, and any other
                // exception its message. The game is never told, so a purchase that fails to
                // consume is not reported as paid.
                if (e instanceof IapApiException)
                {
                    IapApiException iapApiException = (IapApiException) e;
                    Log.e(TAG, "consumeOwnedPurchase fail, IapApiException returnCode: "
                            + iapApiException.getStatusCode());
                }
                else
                {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 跳转订阅管理界面。
     */
    public static void showSubscription(Activity activity, String packageName, String appId, String skuId)
    {
        // A null activity, or an empty package name or app ID, logs and returns without opening
        // anything. A null or empty skuId is allowed and becomes an empty string.
        if ((activity == null) || (TextUtils.isEmpty(packageName)) || (TextUtils.isEmpty(appId)))
        {
            Log.e(TAG, "showSubscription, param error");
            return;
        }
        if (TextUtils.isEmpty(skuId))
        {
            skuId = "";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri subscriptionUri = Uri.parse("pay://com.huawei.hwid.external/subscriptions");
        // The three values are appended as URL-encoded query parameters package, appid and sku.
        // With skuId null, the sku parameter is still present, just empty.
        Uri uri = subscriptionUri.buildUpon()
                .appendQueryParameter("package", packageName)
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("sku", skuId)
                .build();
        intent.setData(uri);
        // Nothing checks that an app handles this intent; if none does, startActivity throws
        // ActivityNotFoundException to the caller.
        activity.startActivity(intent);
    }

}
