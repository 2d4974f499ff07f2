// Stand-in for Xiaomi's game SDK (sign-in and billing service). Login issues a new uid and
// session each time (code 0, with no account when a test clears withAccount); payment answers unpaid unless a test sets the answer; exit answers 10001.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MiCommplatform {
    public static final int UNPAID = -18003;
    private static final MiCommplatform instance = new MiCommplatform();
    /** uid -> session issued to it, read by the login-validate stand-in */
    static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private static final AtomicLong nextUid = new AtomicLong(100000);
    public volatile int loginCode = 0;
    public volatile boolean withAccount = true;
    public volatile int payCode = UNPAID;
    public volatile MiBuyInfo lastBuyInfo;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void setNeedCheckPayment(boolean need) {
    }

    public static void setCheckSDKElements(boolean check) {
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginCode != 0 || !withAccount) {
            listener.finishLoginProcess(loginCode, null);
            return;
        }
        String uid = String.valueOf(nextUid.incrementAndGet());
        String session = UUID.randomUUID().toString();
        sessions.put(uid, session);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, session));
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        lastBuyInfo = info;
        boolean valid = info.cpOrderId != null && !info.cpOrderId.isEmpty() && info.amount >= 1;
        listener.finishPayProcess(valid ? payCode : -18005);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
