/*
 * Connects the payment framework to the Xiaomi game-center SDK for init, channel login, real-name
 * lookup, payment and exit. onAppCreate reads the app id, key and secret into static fields, then
 * opens a latch that showChannelLogin waits on before calling loginMI. A successful login stores
 * uid and session statically, and CertificationMI later signs those with the secret and posts them
 * to a validation URL to read adult status and age. Callbacks use 100 for success, 101 for failure
 * and 102 for cancel.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Application;
import android.content.Context;

import com.fxlib.util.FJHttp;
import com.fxlib.util.android.FAJson;
import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class PlatformMI extends PlatformAdapter {
    /**
     * Static, so the config read by any instance's onAppCreate is seen by all instances.
     */
    private static String mAppKey, mAppId, mAppSecret;
    private static MiAppInfo mMiAppInfo;
    /**
     * Null until loginMI succeeds; CertificationMI and getChannelUserName read whatever the last
     * login stored.
     */
    private static String uid, session;
    private static String platIndex;
    //初始化成功锁，保证渠道登陆需要等待渠道初始化完成，否则会失败
    private CountDownLatch mLatch = new CountDownLatch(1);

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        Context context = app.getApplicationContext();
        // Keys are dotted paths into the bundled config file, such as miConfig.appId.
        FAJson config = new FAJson(context, "payment_res/joy_payment_mi.txt");


        mAppId = config.optString("miConfig.appId");
        mAppKey = config.optString("miConfig.appKey");
        mAppSecret = config.optString("miConfig.appSecret");
        GLog.e("AppId:" + mAppId);
        GLog.e("AppKey:" + mAppKey);
        // The secret itself is never logged; only "***" shows that it is present.
        GLog.e("mappSecret:" + (mAppSecret == null || mAppSecret.isEmpty() ? "" : "***"));


        MiCommplatform.setNeedCheckPayment(false);
        MiCommplatform.setCheckSDKElements(false);

        //初始化完成，放开渠道登录等待的锁
        mLatch.countDown();
    }

    @Override
    public void onCreate(final PaymentCallback pcb) {
        GLog.e("Init success2");
        // Reports success with code 100 right after onUserAgreed, without waiting for any SDK
        // result.
        MiCommplatform.getInstance().onUserAgreed(this.getActivity());
        pcb.onCallback(100, "小米初始化成功", null);
    }


    /**
     * Runs on a pool thread, so the callback also fires there. It reports success only when
     * errcode is 200 and adult is 407 or 408, filling in age; any other value, a missing JSON key
     * or a network error reports isSuccess false.
     */
    public void CertificationMI(final GAction<ChannelRealNameResult> callback) {
        GLog.i("CertificationMI QQQQ");
        final ChannelRealNameResult cr = new ChannelRealNameResult();
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("appId", mAppId);
                map.put("session", session);
                map.put("uid", uid);
                map.put("signature", getSignature(uid, session));
                GLog.i("map=" + map.toString());
                try {
                    // The validation URL can be overridden with the system property
                    // mi.loginValidateUrl.
                    String info = FJHttp.request(System.getProperty("mi.loginValidateUrl", "https://mis.migc.xiaomi.com/api/biz/service/loginvalidate"), map, "post");
                    GLog.i("return info=" + info);
                    JSONObject respJson = new JSONObject(info);
                    int status = respJson.getInt("errcode");
                    if (200 == status) {
                        int adult = respJson.getInt("adult");
                        if (adult == 407 || adult == 408) {
                            int age = respJson.getInt("age");
                            cr.isSuccess = true;
                            cr.age = age;
                            callback.onResult(cr);
                        } else {
                            cr.isSuccess = false;
                            callback.onResult(cr);
                        }
                    } else {
                        cr.isSuccess = false;
                        callback.onResult(cr);
                    }
                } catch (Exception e) {
                    cr.isSuccess = false;
                    callback.onResult(cr);
                    e.printStackTrace();
                }
            }
        });
    }


    private void showmiCertification(final GAction<ChannelRealNameResult> callback) {
        CertificationMI(callback);
    }


    public void loginMI(final GAction<ChannelLoginResult> callback) {

        GLog.e("miLogin loginMI:");
        final ChannelLoginResult cr = new ChannelLoginResult();
        MiCommplatform.getInstance().miLogin(this.getActivity(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                //0 登录成功，-12 登录取消，-18006 不处理，其它为登录失败
                GLog.e("miLogin code:" + code);
                if (info != null) {
                    GLog.e("info:" + info.toString());
                }
                // Code -18006 sends no callback at all, so a caller waiting on this login never
                // hears back.
                switch (code) {
                    case 0://登陆成功
                        try {
                            uid = info.getUid();
                            session = info.getSessionId();
                            cr.isSuccess = true;
                            cr.username = uid;
                            JSONObject obj = new JSONObject();
                            obj.put("appId", mAppId);
                            obj.put("session", session);
                            obj.put("uid", uid);
                            // The signature is HMAC-SHA1, keyed by the app secret, over the
                            // URL-encoded appId, session and uid joined in that order, and it goes
                            // back to the caller as JSON in cr.msg.
                            obj.put("signature", HmacSHA1Encryption.HmacSHA1Encrypt("appId=" + URLEncoder.encode(mAppId, "utf-8")
                                    + "&session=" + URLEncoder.encode(session, "utf-8")
                                    + "&uid=" + URLEncoder.encode(uid, "utf-8"), mAppSecret));
                            cr.msg = obj.toString();
                            callback.onResult(cr);
                        } catch (Exception e) {
                            // A null info on code 0 or an encoding error ends up here as a plain
                            // login failure.
                            e.printStackTrace();
                            cr.isSuccess = false;
                            cr.msg = "登录失败";
                            callback.onResult(cr);
                        }

                        break;
                    case -12://'取消登录'
                        cr.isSuccess = false;
                        cr.msg = "登录取消";
                        callback.onResult(cr);
                        break;
                    case -18006:
                        break;
                    default://'登录失败'
                        cr.isSuccess = false;
                        cr.msg = "登录失败";
                        callback.onResult(cr);
                        break;
                }
            }
        });
    }


    @Override
    public String getOrderUrl(PayParam payParam) {
        // The order URL ignores payParam and can be overridden with the system property
        // mi.orderUrl.
        return System.getProperty("mi.orderUrl", "https://pay.gamestudio.example/single_xiaomi/ordernew");
    }

    @Override
    protected void pay(final PayParam payParam, OrderItem orderItem, final PaymentCallback callback) {

        // Prices below 1, including zero and negatives, are refused with code 101 before the SDK
        // is called.
        if (payParam.price < 1) {
            callback.onCallback(101, "不支持计费点价钱", null);
            return;
        }
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(orderItem.orderId);
        // The order id doubles as the CP user info passed to the SDK.
        miBuyInfo.setCpUserInfo(orderItem.orderId);
        miBuyInfo.setAmount((int) payParam.price);


        MiCommplatform.getInstance().miUniPay(this.getActivity(), miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                //0 支付成功，-18004 支付取消，其它为支付失败
                GLog.e("code:" + code);
                String msg = "" + code;
                switch (code) {
                    case -18004:
                        callback.onCallback(102, "支付取消", msg);
                        break;
                    case 0:
                        callback.onCallback(100, "支付成功", msg);
                        break;
                    default:
                        callback.onCallback(101, "支付失败", msg);
                        break;
                }
            }
        });
    }

    /**
     * Signs the raw, unencoded field values, and returns the empty string if signing throws.
     */
    private String getSignature(String uid, String session) {
        String signature = "";
        try {
            String data = "appId=" + mAppId + "&session=" + session + "&uid=" + uid;
            signature = HmacSHA1Encryption.HmacSHA1Encrypt(data, mAppSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }


    @Override
    public String getPlatName() {
        return "mi";
    }

    @Override
    public boolean hasChannelLogin() {
        return true;
    }

    @Override
    public String getChannelUserName() {
        return uid;
    }

    private void waitForInitSuccess(final GAction<Boolean> callback) {
        // Once the latch has been opened, the callback runs at once on the caller's thread;
        // otherwise a pool thread blocks in await and calls back from there, with false if the
        // wait is interrupted.
        if (mLatch.getCount() <= 0) {
            callback.onResult(true);
        } else {
            ThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mLatch.await();
                        callback.onResult(true);
                    } catch (Exception e) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }

    @Override
    public void showChannelLogin(final GAction<ChannelLoginResult> callback) {

        // The Boolean is ignored, so loginMI runs even when the wait failed, possibly on a pool
        // thread.
        waitForInitSuccess(new GAction<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                loginMI(callback);
            }
        });
    }

    @Override
    public boolean hasChannelCertification() {
        return true;
    }

    @Override
    public boolean hasChannelPreventAddition() {
        return true;
    }

    @Override
    public boolean canShowChannelRealName() {
        // Real-name results still come through getRealNameResult and showChannelRealName, which
        // both end in CertificationMI.
        return false;
    }

    @Override
    public void getRealNameResult(String params, final GAction<ChannelRealNameResult> callback) {
        CertificationMI(callback);
    }

    @Override
    public void showChannelRealName(String params, final GAction<ChannelRealNameResult> callback) {
        showmiCertification(callback);
    }

    @Override
    public void exitGame(final PaymentCallback callback) {
        // The SDK exit dialog is started on the UI thread, and only exit code 10001 reports code
        // 100; any other code sends no callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MiCommplatform.getInstance().miAppExit(getActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        if (code == 10001) {
                            callback.onCallback(100, "成功退出", null);
                        }
                    }
                });
            }
        });
    }

}
