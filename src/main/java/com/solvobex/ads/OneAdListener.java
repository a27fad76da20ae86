/*
 * Implemented by the game and handed to OneAdChannel.init; channels report finished interstitials
 * and rewarded videos through it.
 */
package com.solvobex.ads;

/**
 * Callbacks of an ad channel, handed in by the game.
 */
public interface OneAdListener {
    void onInterstitialAdFinished(String channelName);

    void onVideoAdEnd();

    void onVideoAdFinished(String channelName, String placement, boolean skipped);
}
