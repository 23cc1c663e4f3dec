/*
 * Holds a channel name and its extra pairs, and returns non-null defaults when either is missing.
 * The static isVivo, isXiaoMI, isOppo and isGDT checks compare fixed names, ignoring case, with
 * AppConfig.getChannel rather than with any ChannelInfo instance.
 */
package com.renrivia.game.util.walle;

import com.renrivia.game.comm.AppConfig;

import java.util.Collections;
import java.util.Map;

/**
 * Channel packed into the APK: the channel name and extra key/value pairs. The static checks tell
 * which ad channel this build belongs to.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        // The map is kept as passed, not copied.
        this.extraInfo = extraInfo;
    }

    /**
     * The channel name; "" when the APK names none.
     */
    public String getChannel() {
        return channel != null ? channel : "";
    }

    /**
     * The extra pairs; empty when there are none.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo != null ? extraInfo : Collections.<String, String>emptyMap();
    }

    public static boolean isVivo() {
        return isChannel("vivo");
    }

    public static boolean isXiaoMI() {
        return isChannel("xiaomi");
    }

    public static boolean isOppo() {
        return isChannel("oppo");
    }

    public static boolean isGDT() {
        return isChannel("gdt");
    }

    /**
     * Calling equalsIgnoreCase on the literal means a null configured channel simply gives false
     * instead of throwing.
     */
    private static boolean isChannel(String name) {
        return name.equalsIgnoreCase(AppConfig.getChannel());
    }
}
