package com.obtalor.PaymentSdkV2.Logic;

public interface PaymentCallback {
    /**
     * @param code 100 成功，101 失败，102 取消
     */
    void onCallback(int code, String msg, String data);
}
