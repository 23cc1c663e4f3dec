/*
 * One shared mutable string, empty until assigned, held by a static singleton.
 */
package com.umeng.message.proguard;

public final class DefaultHolder {
    public String value = "";
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
