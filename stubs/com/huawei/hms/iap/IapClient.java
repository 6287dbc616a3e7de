// 替身：华为 IAP 的 IapClient，一个计费服务。购买记录只存在本进程内存中。
// 收银台默认回答未支付：只有测试自己调用 pay 才能得到已支付的回答。
package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.*;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IapClient {
    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    private static final String ACTION_CHECKOUT = "com.huawei.hms.iap.action.CHECKOUT";
    public static final String EXTRA_PRODUCT_ID = "productId";
    private static final String EXTRA_RETURN_CODE = "returnCode", EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    private static final int PRODUCT_NOT_EXIST = 1, PURCHASE_NOT_OWNED = 2;

    // 已支付未消耗的购买：购买令牌 -> 购买数据
    private static final Map<String, String> owned = new LinkedHashMap<>();
    // 已消耗的购买数据
    private static final List<String> consumed = new ArrayList<>();

    public Task<IsEnvReadyResult> isEnvReady() {
        // Always ready here; HMS fails this check, for instance when no account is signed in.
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        for (String productId : req.getProductIds()) {
            if (TextUtils.isEmpty(productId)) {
                return new Task<>(null, new IapApiException(PRODUCT_NOT_EXIST, "product id is empty"));
            }
        }
        // Returns an empty result; HMS returns details for each product found.
        return new Task<>(new ProductInfoResult(), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (TextUtils.isEmpty(req.getProductId())) {
            return new Task<>(null, new IapApiException(PRODUCT_NOT_EXIST, "product id is empty"));
        }
        Intent checkout = new Intent(ACTION_CHECKOUT).putExtra(EXTRA_PRODUCT_ID, req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return new Task<>(new PurchaseIntentResult(new Status(checkout)), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return createPurchaseIntent(req);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        // Ignores price type and continuation token and returns every owned purchase at once; HMS
        // filters by type and pages its results.
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(owned.values())), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(consumed)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        String purchaseData = owned.remove(req.getPurchaseToken());
        if (purchaseData == null) {
            return new Task<>(null, new IapApiException(PURCHASE_NOT_OWNED, "purchase not owned"));
        }
        consumed.add(purchaseData);
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    /**
     * 收银台的回答：没有 data（用户取消）即未支付
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null);
        }
        return new PurchaseResultInfo(data.getIntExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_CANCEL),
                data.getStringExtra(EXTRA_PURCHASE_DATA));
    }

    /**
     * 用户在收银台付款，只有测试调用
     * @return 收银台交给 onActivityResult 的 data
     */
    public static Intent pay(Intent checkout) throws JSONException {
        String purchaseToken = UUID.randomUUID().toString();
        String purchaseData = new JSONObject().put("productId", checkout.getStringExtra(EXTRA_PRODUCT_ID))
                .put("developerPayload", checkout.getStringExtra("developerPayload"))
                .put("purchaseToken", purchaseToken).toString();
        owned.put(purchaseToken, purchaseData);
        return new Intent().putExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_SUCCESS)
                .putExtra(EXTRA_PURCHASE_DATA, purchaseData);
    }
}
