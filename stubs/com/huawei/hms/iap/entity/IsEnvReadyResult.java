// 替身：华为 IAP 的 环境检查结果。
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
