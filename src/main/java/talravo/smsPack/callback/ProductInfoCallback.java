/*
 * Callback that receives a product query's ProductInfoResult, or the exception when the query
 * fails.
 */
package talravo.smsPack.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

/**
 * obtainProductInfo 的回调
 */
public interface ProductInfoCallback
{
    void onSuccess(ProductInfoResult result);

    void onFail(Exception e);
}
