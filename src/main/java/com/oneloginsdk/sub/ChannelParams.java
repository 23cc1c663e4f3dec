/*
 * Shared static strings that start empty until assigned. TokenListenerWrapper copies sceneCode
 * into every successful token result.
 */
package com.oneloginsdk.sub;

/**
 * Values from the configuration response of SWOneLoginSDK.init, kept for the channel set-up and
 * for later requests (prefetchNumber, the token result).
 */
public class ChannelParams {

    public static String sceneCode = "";
    public static String appId = "";
}
