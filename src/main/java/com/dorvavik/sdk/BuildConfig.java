package com.dorvavik.sdk;

/**
 * Build constants of the stream SDK module (SwManager logs sdkVersion "2.0.2" next to this number).
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.dorvavik.sdk";
    public static final int sdkIntVersion = 202;
}
