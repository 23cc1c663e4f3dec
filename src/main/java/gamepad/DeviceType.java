/*
 * Classifies the device once as PHONE or TV from its package-manager features and caches the
 * answer. getDeviceType runs init on every call, so callers need not call init first.
 */
package gamepad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorvavik.utils.AppContext2;

/**
 * Kind of device the app runs on, decided once: PHONE (0) when it has a touch screen, TV (1) for
 * leanback devices or ones without touch (StreamView then turns taps into mouse clicks).
 */
public class DeviceType {
	public static final int PHONE = 0;
	public static final int TV = 1;

	private static int deviceType = PHONE;
	private static boolean inited = false;

	/**
	 * Synchronized so that concurrent first calls cannot race; after a successful run, later calls
	 * return at once.
	 */
	public static synchronized void init() {
		if (inited) {
			return;
		}
		try {
			Context context = AppContext2.getInstance().getContext();
			PackageManager pm = context.getPackageManager();
			// A leanback device counts as TV even when it reports a touch screen, and any device
			// lacking the touch-screen feature counts as TV too.
			if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
					|| !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
				deviceType = TV;
			} else {
				deviceType = PHONE;
			}
			inited = true;
		} catch (Exception e) {
			// No context yet: stay PHONE and try again on the next init.
			deviceType = PHONE;
		}
	}

	public static int getDeviceType() {
		init();
		return deviceType;
	}
}
