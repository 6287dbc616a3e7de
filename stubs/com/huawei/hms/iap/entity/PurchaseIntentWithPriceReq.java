// 替身：华为 IAP 的 按指定价格的购买请求（替身的收银台不显示价格信息）。
package com.huawei.hms.iap.entity;

/**
 * All six setters discard their values here.
 */
public class PurchaseIntentWithPriceReq extends PurchaseIntentReq {
    public void setCurrency(String currency) {
    }

    public void setSdkChannel(String sdkChannel) {
    }

    public void setProductName(String productName) {
    }

    public void setAmount(String amount) {
    }

    public void setServiceCatalog(String serviceCatalog) {
    }

    public void setCountry(String country) {
    }
}
