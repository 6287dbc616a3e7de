/*
 * Callback shared by both purchase-intent requests; the result's Status is what opens checkout.
 */
package talravo.smsPack.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

/**
 * createPurchaseIntent、createPurchaseIntentWithPrice 的回调
 */
public interface PurchaseIntentResultCallback
{
    void onSuccess(PurchaseIntentResult result);

    void onFail(Exception e);
}
