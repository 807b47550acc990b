package com.solrorel.rakhsabandhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.appswale.util.AppUtils;
import com.appswale.common.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

public class ActSplash extends Activity {

	private List imageViews;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash);
		
		// App initialization
		com.appswale.common.AppSetup.initialize(this);

		// Initialize Media Player
		MusicPlayer.initialize();
		// The player is initialized and prepared here, before ActHome starts playing it.
		MusicPlayer.prepare(this);
		
		// Style the splash image
		imageViews = new ArrayList();
		ImageView splashImage = (ImageView)findViewById(R.id.imgFlash);
		imageViews.add(splashImage);
		AppUtils.adjustViews(imageViews, this);
		
		// Open the home screen after a short delay
		handler.postDelayed(new Runnable(){
			@Override 
		    public void run() {
		        // Start ActHome activity
		        Intent intent = new Intent(ActSplash.this,ActHome.class);
		        // Runs on the main thread 1600 ms after onCreate. The splash is finished so it is
		        // not left beneath the home screen.
		        startActivity(intent);
		        finish();
		    }
		}, 1600);
	}

	@Override
	protected void onDestroy() {
		// A splash left before the delay ends opens no home screen
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
