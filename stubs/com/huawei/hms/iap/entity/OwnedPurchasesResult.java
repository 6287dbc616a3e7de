// 替身：华为 IAP 的 已购商品查询结果。
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * No continuation token or signatures, which HMS results also carry.
 */
public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
