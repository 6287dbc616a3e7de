// 替身：华为 IAP 的 商品信息查询结果。
package com.huawei.hms.iap.entity;

/**
 * Empty here; HMS lists product details.
 */
public class ProductInfoResult {
}
