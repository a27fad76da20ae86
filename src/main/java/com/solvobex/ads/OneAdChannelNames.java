/*
 * Holds the ad channel name strings. OneAdChannelADT.getName returns AD_CHANNEL_ADT.
 */
package com.solvobex.ads;

public class OneAdChannelNames {
    public static String AD_CHANNEL_ADT = "Adt";
    public static String AD_CHANNEL_APPLOVIN = "Applovin";
    public static String AD_CHANNEL_FACEBOOK = "Facebook";
    public static String AD_CHANNEL_ADMOB = "AdMob";
    public static String AD_CHANNEL_VUNGLE = "Vungle";
}
