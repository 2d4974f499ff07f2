package com.games.gp.sdks.ad.models;

/**
 * The kinds of ad requested through BaseBid: AD and Video.
 */
public enum PushType {
    AD,
    Video
}
