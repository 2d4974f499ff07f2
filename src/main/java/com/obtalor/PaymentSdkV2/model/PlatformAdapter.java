/*
 * Base for a payment channel. init stores the activity and runs the subclass's onCreate with the
 * game's callback. The public pay runs on the shared pool: it posts the price as form data to
 * getOrderUrl and reads "orderId" from the JSON reply. It then calls the subclass's pay overload
 * on that same worker thread. Any failure before that reports code 101 and skips the channel
 * payment. The other abstract methods cover channel login, real-name age checks and game exit,
 * each answering through a callback.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.app.Application;

import com.fxlib.util.FJHttp;
import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class PlatformAdapter {
    private Activity mActivity;

    /**
     * Empty hook that subclasses may override; the tests call it before init.
     */
    public void onAppCreate(Application app) {
    }

    /**
     * 游戏启动时调用，保存Activity后初始化渠道
     */
    public void init(Activity activity, PaymentCallback callback) {
        mActivity = activity;
        onCreate(callback);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 向订单服务器下单，拿到订单号后调用渠道支付
     */
    public void pay(final PayParam payParam, final PaymentCallback callback) {
        // The order request can block for up to the 10-second connect and read timeouts, so it
        // runs on a pool thread. Callbacks from here therefore also arrive off the calling thread.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                OrderItem orderItem = new OrderItem();
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The double is sent as Java text, so a price of 6 becomes "6.0" and 0.5
                    // becomes "0.5".
                    map.put("price", String.valueOf(payParam.price));
                    String info = FJHttp.request(getOrderUrl(payParam), map, "post");
                    // getString throws when the key is missing or the reply is not JSON. That case
                    // lands in the same catch as a network error or error status.
                    orderItem.orderId = new JSONObject(info).getString("orderId");
                } catch (Exception e) {
                    GLog.e("order error:" + e);
                    callback.onCallback(101, "下单失败", null);
                    return;
                }
                // This call is outside the try, so an exception thrown by the subclass's pay is
                // not turned into the 101 order-failure callback.
                pay(payParam, orderItem, callback);
            }
        });
    }

    public abstract void onCreate(PaymentCallback pcb);

    public abstract String getOrderUrl(PayParam payParam);

    protected abstract void pay(PayParam payParam, OrderItem orderItem, PaymentCallback callback);

    public abstract String getPlatName();

    public abstract boolean hasChannelLogin();

    public abstract String getChannelUserName();

    public abstract void showChannelLogin(GAction<ChannelLoginResult> callback);

    public abstract boolean hasChannelCertification();

    public abstract boolean hasChannelPreventAddition();

    public abstract boolean canShowChannelRealName();

    public abstract void getRealNameResult(String params, GAction<ChannelRealNameResult> callback);

    public abstract void showChannelRealName(String params, GAction<ChannelRealNameResult> callback);

    public abstract void exitGame(PaymentCallback callback);
}
