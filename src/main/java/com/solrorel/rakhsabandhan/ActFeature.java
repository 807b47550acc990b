/*
 * Shows the help layout with a banner ad and, on about one opening in five, requests a full-screen
 * interstitial that shows itself as soon as it loads. The back key opens ActHome and finishes this
 * screen instead of relying on the back stack.
 */
package com.solrorel.rakhsabandhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.appswale.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActFeature extends Activity {

	private Activity activity;
	private List items;
	/**
	 * Created in onCreate before any loadAd call; both loadAd and the listener dereference it.
	 */
	private InterstitialAd interstitialAd;

	// Load the interstitial Ad
	private void loadAd(){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		activity = this;

		// Banner Ad
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Style views
		items = new ArrayList();
		AppUtils.adjustViews(items, activity);

		// Interstitial Ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows the ad the moment it arrives; if it is somehow not ready, another request
				// is issued and this callback runs again on the next load.
				if(interstitialAd.isLoaded()) interstitialAd.show();
				else loadAd();
			}
		});

		// Show interstitial Ad (randomly - 1 in 5)
		if(new Random().nextInt(5) == 0)
			loadAd();		
	}

	// Interpret Key Event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean status;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Go to Home
			Intent nextScreen = new Intent(this,ActHome.class);
			// ActHome finishes itself when it opens this screen, so there is nothing beneath to
			// return to; starting ActHome explicitly avoids leaving the app. It gets no extras, so
			// it opens on category 0.
			startActivity(nextScreen);

			// Exit
			this.finish();

			status = true;
		}
		else status = super.onKeyDown(keyCode, event);

		return status;
	}

}
