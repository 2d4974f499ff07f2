// Stand-in for Xiaomi's ad SDK (an ad service): reward video type.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
}
