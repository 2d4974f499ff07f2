// Stand-in for Xiaomi's ad SDK (an ad service): the reward a video gives.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
