// Stand-in for Xiaomi's ad SDK (an ad service): an interstitial that loads for any non-empty
// unit id and, once loaded, shows and closes at once.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd {
    private boolean loaded;

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        if (tagId == null || tagId.isEmpty()) {
            listener.onAdLoadFailed(-100, "empty tag id");
            return;
        }
        listener.onAdRequestSuccess();
        loaded = true;
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        if (!loaded) {
            listener.onRenderFail(-200, "ad not loaded");
            return;
        }
        listener.onAdShow();
        listener.onAdClosed();
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errCode, String errMsg);

        void onAdRequestSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errCode, String errMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
