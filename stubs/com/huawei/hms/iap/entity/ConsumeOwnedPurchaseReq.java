// 替身：华为 IAP 的 消耗请求。
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * Discarded here; HMS sends it with the request.
     */
    public void setDeveloperChallenge(String developerChallenge) {
    }
}
