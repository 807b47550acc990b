// Stand-in for the ad service's listener: onAdLoaded() is never called here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
