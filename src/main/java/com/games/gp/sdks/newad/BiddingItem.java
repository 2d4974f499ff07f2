/*
 * One ad request: the kind of ad and the ad unit id it is loaded for.
 */
package com.games.gp.sdks.newad;

import com.games.gp.sdks.ad.models.PushType;

public class BiddingItem {
    public PushType type;
    /** 广告位id */
    public String appUnit;
}
