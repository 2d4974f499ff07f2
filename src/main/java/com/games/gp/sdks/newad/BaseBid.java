/*
 * Base for an ad network adapter. initSDK stores the activity and listener, then hands the ids to
 * the subclass's doInitSDK. Subclasses report results through the protected send helpers, which
 * forward to that listener. Every send helper needs initSDK to have run first, because mListener
 * is null until then. A second initSDK replaces both stored values.
 */
package com.games.gp.sdks.newad;

import android.app.Activity;

import com.games.gp.sdks.ad.models.PushType;

public abstract class BaseBid {
    private Activity mActivity;
    private BidListener mListener;

    /**
     * 游戏调用，保存Activity和回调后初始化广告SDK
     */
    public void initSDK(Activity activity, String appId, String appKey, String ext, BidListener listener) {
        mActivity = activity;
        mListener = listener;
        // The fields are set first, so a subclass that calls getActivity or reports its result
        // from inside doInitSDK already sees them.
        doInitSDK(appId, appKey, ext);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public abstract void doInitSDK(String appId, String appKey, String ext);

    public abstract boolean hasType(PushType type);

    public abstract void loadAd(BiddingItem item);

    public abstract void showAd(BiddingItem item);

    protected void sendInitResult(boolean success) {
        mListener.onInitResult(success);
    }

    protected void sendLoadResult(boolean success, int code, String msg, BiddingItem item) {
        mListener.onLoadResult(success, code, msg, item);
    }

    protected void sendDisplayEvent(BiddingItem item) {
        mListener.onDisplay(item);
    }

    protected void sendCloseEvent(BiddingItem item) {
        mListener.onClose(item);
    }

    protected void sendPlayResult(boolean success, String msg, BiddingItem item) {
        mListener.onPlayResult(success, msg, item);
    }
}
