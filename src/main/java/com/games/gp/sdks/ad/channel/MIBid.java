/*
 * Adapts a mediation ad SDK to the BaseBid bidding interface for two item types: AD maps to
 * interstitials and Video to rewarded videos. doInitSDK reports its outcome through
 * sendInitResult, loadAd fetches an ad and reports through sendLoadResult, and showAd displays
 * what that load produced. Interstitials live in one shared field, while loaded reward videos are
 * stored with Redis under their ad unit and pulled back by showVideo. Display, play and close
 * outcomes flow back through the BaseBid send methods from SDK listener callbacks.
 */
package com.games.gp.sdks.ad.channel;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MIBid extends BaseBid {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object and all
     * bidding items share its interstitial field.
     */
    private static MIBid Instance = new MIBid();

    /**
     * 获取单实例
     *
     */
    public static MIBid getInstance() {
        return Instance;
    }

    /**
     * 初始化小米广告SDK
     *
     */
    @Override
    public void doInitSDK(String appId, String appKey, String ext) {
        //获取应用名称
        int labelRes = getActivity().getApplicationInfo().labelRes;
        // Requires the application label to be a string resource: labelRes is 0 when the manifest
        // label is a literal, and getString(0) throws Resources.NotFoundException.
        String appName = getActivity().getString(labelRes);
        Logger.e("appName + " + appName);
        MiMoNewSdk.init(getActivity(), appId, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        // The SDK callbacks only turn into a true or false init result; the error
                        // code goes to the log.
                        sendInitResult(true);
                    }


                    @Override
                    public void onFailed(int errorCode) {
                        Logger.e("init error + " + errorCode);
                        sendInitResult(false);
                    }
                });
    }

    @Override
    public boolean hasType(PushType type) {
        // Only AD and Video are supported; every other PushType is reported as unsupported, and
        // loadAd and showAd ignore it.
        boolean ans = false;
        switch (type) {
            case AD:
            case Video:
                ans = true;
                break;
            default:
                ans = false;
                break;
        }
        return ans;
    }


    @Override
    public void loadAd(final BiddingItem item) {
        switch (item.type) {
            case AD:
                loadInterstitial(item);
                break;
            case Video:
                loadVideo(item);
                break;
            default:
                break;
        }
    }

    private InterstitialAd mInterstitialAd ;

    // 加载插屏广告
    private void loadInterstitial(final BiddingItem item) {
        // Each interstitial load replaces this field, so showInterstitial always shows the most
        // recently loaded interstitial whatever item it is given.
        mInterstitialAd = new InterstitialAd();
        mInterstitialAd.loadAd(item.appUnit, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                // Success is reported with code 1 and an empty message; failures pass the SDK's
                // own code and message.
                sendLoadResult(true,1,"",item);
                Logger.i("请求广告成功");
            }

            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                sendLoadResult(false,errCode,errMsg,item);
                Logger.i("请求广告失败"+errCode+errMsg);
            }

            // Request success is not a load result; only onAdLoadSuccess or onAdLoadFailed report
            // one.
            @Override
            public void onAdRequestSuccess() {

            }
        });
    }
    private RewardVideoAd mRewardVideoAd ;

    // 加载激励视频广告，加载完成后缓存到Redis，展示时取出
    private void loadVideo(final BiddingItem item) {
        Logger.i("loadVideo");
        // Fixed portrait 1080x1920 sizes and a reward of 5 coins are sent on every video request,
        // regardless of the item.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(getActivity());
        MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(getActivity(), item.appUnit);
        // onCreate is called before load, and load gets this config plus the activity set as the
        // reward video activity.
        mAdRewardVideo.onCreate();
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                sendLoadResult(true,1,"",item);
                Logger.i("请求广告成功");
                // The interaction listener is attached at load time, so events from showVideo's
                // later showAd call arrive here.
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                        sendDisplayEvent(item);
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                        Logger.i("onAdClicked");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError mmAdError) {
                        Logger.i("onAdError");
                        // Playback errors report a failed play with the SDK message.
                        sendPlayResult(false,mmAdError.errorMessage,item);
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                        Logger.i("onAdVideoComplete");
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                        Logger.i("onAdClosed");
                        sendCloseEvent(item);
                        // Closing always reports a failed play, even when onAdReward already
                        // reported success, so a rewarded view produces a true result followed by
                        // a false one.
                        sendPlayResult(false,"",item);
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Logger.i("onAdReward");
                        // The reward callback is the only place a video play counts as successful.
                        sendPlayResult(true,"",item);
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                        Logger.i("onAdVideoSkipped");
                    }
                });
                // Stored after the listener is attached, so the ad showVideo fetches by the same
                // appUnit already reports its events.
                Redis.setKey(item.appUnit, ad);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError adError) {
                Logger.i("请求广告失败"+adError.errorCode+adError.errorMessage);
                sendLoadResult(false,adError.errorCode,adError.errorMessage,item);
            }
        });
    }

    @Override
    public void showAd(BiddingItem item) {
        switch (item.type) {
            case AD:
                showInterstitial(item);
                break;
            case Video:
                showVideo(item);
                break;
            default:
                break;
        }

    }

    private void showInterstitial(final BiddingItem item) {
        // Relies on loadInterstitial having run first, since it shows whatever mInterstitialAd
        // holds.
        mInterstitialAd.show(getActivity(), new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.i("onAdShown");
                // An interstitial counts as successfully played as soon as it is shown; closing
                // reports nothing, and only a render failure reports a failed play.
                sendPlayResult(true,"",item);
            }

            @Override
            public void onAdClick() {
                Logger.i("onAdClick");
            }
            @Override
            public void onAdClosed() {
                Logger.i("onAdClosed");
            }

            @Override
            public void onRenderFail(int errCode, String errMsg) {
                Logger.i("onRenderFail"+errCode+","+errMsg);
                sendPlayResult(false,errMsg,item);
            }

            @Override
            public void onVideoStart() {
                Logger.i("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Logger.i("onVideoPause");
            }

            @Override
            public void onVideoResume() {
                Logger.i("onVideoResume");
            }

            @Override
            public void onVideoEnd() {
                Logger.i("onVideoEnd");
            }
        });
    }

    private void showVideo(final BiddingItem item) {
        // Fetches the ad loadVideo cached under this item's appUnit; with nothing cached, the play
        // fails at once with "cache error".
        MMRewardVideoAd rewardVideoAd = (MMRewardVideoAd) Redis.getKey(item.appUnit);
        if(rewardVideoAd==null){
            sendPlayResult(false, "cache error", item);
            Logger.i("MMFullScreenInterstitialAd is null");
            return;
        }
        // Results for this show come from the listener attached in loadVideo, not from this
        // method.
        rewardVideoAd.showAd(getActivity());

    }
}
