package com.applovin.sdk;

/**
 * An ad.
 */
public interface AppLovinAd
{
}
