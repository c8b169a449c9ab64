package com.brimenia;

/**
 * Available mobile platform gateways.
 */
public enum MobilePlatform {
    /** Android Gateway. */
    ANDROID_OS,

    /** iOS Gateway. */
    IOS_OS,

    /** Use this to ignore the platform request. */
    IGNORED
}
