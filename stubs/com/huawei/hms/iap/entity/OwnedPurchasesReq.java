// 替身：华为 IAP 的 已购商品查询请求（替身不分商品类型、不分页）。
package com.huawei.hms.iap.entity;

/**
 * Setters discard values.
 */
public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }

    public void setContinuationToken(String continuationToken) {
    }
}
