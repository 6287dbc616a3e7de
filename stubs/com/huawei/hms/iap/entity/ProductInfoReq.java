// 替身：华为 IAP 的 商品信息查询请求。
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq {
    private List<String> productIds;

    public List<String> getProductIds() {
        return productIds;
    }

    /**
     * Ignored here; HMS queries only products of this type.
     */
    public void setPriceType(int priceType) {
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
