// Stand-in for Xiaomi's game SDK (sign-in and billing service): payment callback.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
