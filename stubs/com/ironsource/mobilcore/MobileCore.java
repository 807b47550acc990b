// Stand-in for the ad network's SDK: it serves no ad, so no stickee is ever ready and no event is sent.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum AD_UNITS { STICKEEZ }

	public enum LOG_TYPE { PRODUCTION }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void setAdUnitEventListener(AdUnitEventListener listener) {
	}

	public static boolean isStickeeReady() {
		return false;
	}

	public static void showStickee(Activity activity) {
	}
}
