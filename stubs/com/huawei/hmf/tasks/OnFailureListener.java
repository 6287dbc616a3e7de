// 替身：华为 HMF 的失败监听器。
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
