// 替身：华为 IAP 的 消耗结果。
package com.huawei.hms.iap.entity;

/**
 * Empty here; the HMS result carries consume data and a signature.
 */
public class ConsumeOwnedPurchaseResult {
}
