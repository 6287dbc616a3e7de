/*
 * Callback shared by the owned-purchase and purchase-record queries, which both answer with an
 * OwnedPurchasesResult or an exception.
 */
package talravo.smsPack.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

/**
 * obtainOwnedPurchases、obtainOwnedPurchaseRecord 的回调
 */
public interface QueryPurchasesCallback
{
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
