/*
 * Callbacks an ad adapter makes to the game: the init outcome, the load outcome with its code and
 * message, display, close, and the play outcome.
 */
package com.games.gp.sdks.newad;

public interface BidListener {
    void onInitResult(boolean success);

    void onLoadResult(boolean success, int code, String msg, BiddingItem item);

    void onDisplay(BiddingItem item);

    void onClose(BiddingItem item);

    void onPlayResult(boolean success, String msg, BiddingItem item);
}
