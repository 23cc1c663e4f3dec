/*
 * Exposes the notify switch through al's stored value, which defaults to true; setEnable writes
 * the string form only when it differs, and setCallback ignores its argument.
 */
package com.umeng.message.proguard;

import com.umeng.message.api.UPushMessageNotifyApi;

public final class ak implements UPushMessageNotifyApi {

	public static final ak INSTANCE = new ak();

	public final al config = new al();

	@Override
	public final boolean isEnabled() {
		return config.a.a.a(true, "");
	}

	@Override
	public final void setEnable(boolean enable) {
		al config = this.config;
		if (config.a.a.a(true, "") == enable) {
			return;
		}
		z7.b(config.a.a.a(""), String.valueOf(enable));
	}

	@Override
	public final void setCallback(Callback callback) {

	}
}
