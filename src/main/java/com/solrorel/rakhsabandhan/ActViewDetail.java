/*
 * Shows one picture at a time from the category chosen in CategoryStore and lets the user page
 * through it, mark favorites, save it as a JPEG, share it, or set it as wallpaper. The position
 * lives in the shared CategoryStore entry's currentIndex. showNext, showPrevious and
 * removeFavorite move that index, and showCurrent reads it to draw the picture, the favorite
 * button state and the index text. onCreate must set categoryIndex and currentIndex from the
 * intent before initViews and showCurrent run. Favorites are a list stored under the "FAVORITE"
 * key and reloaded after each change, and category 4 mirrors that list. Ads are requested at
 * random from showCurrent and onCategoryChanged.
 */
package com.solrorel.rakhsabandhan;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appswale.util.ActivityMonitor;
import com.appswale.util.AppUtils;
import com.appswale.util.CategoryStore;
import com.appswale.util.Storage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActViewDetail extends Activity {
	private ImageView pictureView;
	/**
	 * Target decode size for the shown picture, computed once in onCreate from the screen metrics
	 * in AppUtils.
	 */
	private int imageWidth;
	private int imageHeight;
	private Button favorButton;
	private Spinner categorySpinner;
	private TextView categoryLabel;
	private TextView indexText;
	/**
	 * Index into CategoryStore.categories; every navigation, favorite and save method reads the
	 * entry at this index.
	 */
	private int categoryIndex = 0;
	/**
	 * Stays true until the spinner's first selection event has been handled, so that event does
	 * not count as a user choice.
	 */
	private Boolean initialSelection = true;
	private InterstitialAd interstitialAd;
	/**
	 * Drawable id resolved from a picture name; getIdentifier yields 0 when no drawable has that
	 * name.
	 */
	private int currentResId;
	
	/**
	 * Set only by showCurrent; the share methods and the save toast build the file path from it.
	 */
	private String currentName;
	/**
	 * Picture index received in the intent, handed back unchanged when the back key returns home.
	 */
	private int initialIndex;
	private ArrayList<String> favorites;
	/**
	 * Same object as this, assigned in onCreate, used by listeners and toasts.
	 */
	Activity activity;
	
	/**
	 * Decodes the resource at full size and returns a mutable ARGB_8888 copy, so saveImage writes
	 * the full picture rather than the reduced bitmap from showCurrent.
	 */
	private BitmapDrawable loadDrawable(int id)
	{ 
		Bitmap decoded = BitmapFactory.decodeResource(this.getResources(), id);
		return new BitmapDrawable(this.getResources(), decoded.copy(Bitmap.Config.ARGB_8888, true));
	}
	
	/**
	 * Linear scan by equals; showCurrent uses the result to choose the favorite button's tag and
	 * background.
	 */
	private Boolean isFavorite(String picture_name) {
		for (String name : favorites) {
			if (name.equals(picture_name)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A duplicate name is ignored, with no save and no toast, so the stored list holds each name
	 * at most once through this path.
	 */
	private void addFavorite(String picture_name) {
		int foundIndex = -1;
		for (String name : favorites) {
			if (name.equals(picture_name)) {
				foundIndex = favorites.indexOf(name);
				break;
			}
		}
		
		if (foundIndex < 0) {
			favorites.add(picture_name);
			Storage.saveList(favorites, this, "FAVORITE");
			Toast.makeText(this, R.string.add_bookmark, Toast.LENGTH_SHORT).show();
			// Reloads so the in-memory list matches what Storage just saved.
			loadFavorites();
		}
	}
	
	/**
	 * The request's result goes to the AdListener set in onCreate, which shows the interstitial as
	 * soon as it loads, so each call here can put an ad on screen.
	 */
	private void loadAd() {
		AdRequest request = new AdRequest.Builder()
        .build();
		interstitialAd.loadAd(request);
	}
	
	private void removeFavorite(String picture_name) {
		// Nothing is removed while the current category is empty.
		if (CategoryStore.categories.get(categoryIndex).count<=0) return;
		// Reloads first so the search runs against the stored list rather than a stale copy.
		loadFavorites();
		int foundIndex = -1;
		for (String name : favorites) {
			if (name.equals(picture_name)) {
				foundIndex = favorites.indexOf(name);
				break;
			}
		}
		
		if (foundIndex >= 0) {
			favorites.remove(foundIndex);
			Storage.saveList(favorites, this, "FAVORITE");
			loadFavorites();
			Toast.makeText(this, R.string.remove_bookmark, Toast.LENGTH_SHORT).show();
		}
		
		// Category 4 shows the favorites, so it has to follow the changed list
		if (categoryIndex == 4) {
			loadFavorites();
			CategoryStore.categories.get(categoryIndex).pictureNames = favorites;
			CategoryStore.categories.get(categoryIndex).count = favorites.size();
			// The shown picture is gone from the favorites and the next one now holds its index, so
			// step back before moving on. When none remain, fall back to category 0 through the
			// spinner, whose listener redraws the screen.
			if (CategoryStore.categories.get(categoryIndex).count > 0) {
				// For example, removing the picture at index 3 of 4 leaves count 3; the index
				// drops to 2, and showNext raises it to 3, which wraps to 0.
				CategoryStore.categories.get(categoryIndex).currentIndex--;
				showNext();
			} else {
				categoryIndex = 0;
				categorySpinner.setSelection(categoryIndex);
			}
		}
	}
	

	/**
	 * Advances currentIndex with wrap-around, e.g. index 4 with count 5 becomes 0, then redraws;
	 * an empty category is left untouched.
	 */
	private void showNext() {
		if (CategoryStore.categories.get(categoryIndex).count <= 0) {
			return;
		}
		CategoryStore.categories.get(categoryIndex).currentIndex++;
		if (CategoryStore.categories.get(categoryIndex).currentIndex >= CategoryStore.categories.get(categoryIndex).count) {
			CategoryStore.categories.get(categoryIndex).currentIndex = 0;
		}
		showCurrent();
	}
	
	/**
	 * Steps back with wrap-around, e.g. index 0 with count 5 becomes 4. Only -1 is tested, so
	 * currentIndex must lie in 0..count-1 before the step.
	 */
	private void showPrevious() {
		if (CategoryStore.categories.get(categoryIndex).count <= 0) {
			return;
		}
		CategoryStore.categories.get(categoryIndex).currentIndex--;
		if (CategoryStore.categories.get(categoryIndex).currentIndex == -1) {
			CategoryStore.categories.get(categoryIndex).currentIndex = CategoryStore.categories.get(categoryIndex).count - 1;
		}
		showCurrent();
	}
	
	private void showCurrent() {
		// Now and then show an interstitial or a stickee ad
		Random r = new Random();
        // One draw in 12 requests an interstitial. One in 12 times one in 3, i.e. one in 36, tries
        // the stickee, which shows only if it is ready.
        int i1 = r.nextInt(12);
        if (i1 == 0) {
        	loadAd();
        } else if (i1 == 1) {
        	if (r.nextInt(3) == 0) {
        		if (MobileCore.isStickeeReady()) {
        			MobileCore.showStickee(activity);
        		}
        	}
        }
		
		currentName = CategoryStore.categories.get(categoryIndex).currentPictureName();
		// Resolves the picture name to a drawable id, which is then decoded at imageWidth by
		// imageHeight.
		currentResId = this.getResources().getIdentifier(currentName ,"drawable", this.getPackageName());
		Bitmap bitmap = AppUtils.decodeBitmap(getResources(), currentResId, 
		           imageWidth, imageHeight);
		pictureView.setImageBitmap(bitmap);
		// The tag set here drives the favorite button's listener: "FAVORITE" makes the next tap
		// remove, "UN_FAVORITE" makes it add.
		if (isFavorite(currentName)) {
			favorButton.setTag("FAVORITE");
			favorButton.setBackgroundResource(R.drawable.add_favourite_button_grey);
		} else {
			favorButton.setTag("UN_FAVORITE");
			favorButton.setBackgroundResource(R.drawable.add_favourite_button);
		}
		// Shows the index one-based, e.g. currentIndex 0 in a category of 12 reads "1 / 12".
		indexText.setText((CategoryStore.categories.get(categoryIndex).currentIndex + 1) + " / " + CategoryStore.categories.get(categoryIndex).count);
	}
	
	/**
	 * Looks up and wires every control and collects them for AppUtils.adjustViews at the end. It
	 * must run before showCurrent, which uses pictureView, indexText and favorButton.
	 */
	private void initViews() {
		List<View> views = new ArrayList<View>();
		views.add(findViewById(R.id.pnlDetailCommand));		
		
		indexText = (TextView) findViewById(R.id.txtCurrentIndex);
		
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.buttonShareImage:
					shareImage();
					break;

				default:
					break;
				}

			}
		};
		pictureView = (ImageView)findViewById(R.id.imgPicture);
		
		findViewById(R.id.buttonShareImage).setOnClickListener(listener);
		
		Button btnSave = (Button) findViewById(R.id.buttonSave);
        btnSave.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                if (saveImage()) {
                    // The path shown is the file that saveImage writes, named after the current
                    // picture.
                    Toast toast = Toast.makeText(activity, "Your picture has been saved at: " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + currentName + ".jpg", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        views.add(btnSave);
        
        Button btnFb = (Button) findViewById(R.id.buttonFb);
        btnFb.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                shareToSocialApps();
            }
        });
        views.add(btnFb);
        
        Button btnWallpaper = (Button) findViewById(R.id.btnWallpaper);
        btnWallpaper.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	setWallpaper();
            }
        });
        views.add(btnWallpaper);
        
        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	showNext();
            }
        });
        views.add(btnNext);
        
        Button btnPrevious = (Button) findViewById(R.id.btnBack);
        btnPrevious.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	showPrevious();
            }
        });
        views.add(btnPrevious);
        
        favorButton = (Button) findViewById(R.id.btnFavor);
        views.add(favorButton);
        favorButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	// A tag other than "UN_FAVORITE", including null, takes the remove branch.
            	if ("UN_FAVORITE".equals(favorButton.getTag())) {
            		addFavorite(CategoryStore.categories.get(categoryIndex).currentPictureName());
            		favorButton.setBackgroundResource(R.drawable.add_favourite_button_grey);
            		favorButton.setTag("FAVORITE");
            	} else {
            		removeFavorite(CategoryStore.categories.get(categoryIndex).currentPictureName());
            		// While categoryIndex stays 4, removeFavorite has already redrawn through
            		// showNext, which set the button from the new picture. If removeFavorite fell
            		// back to category 0, this branch resets the button.
            		if (categoryIndex!=4) {
            			favorButton.setBackgroundResource(R.drawable.add_favourite_button);
                		favorButton.setTag("UN_FAVORITE");
            		}
            	}
            }
        });
		
		
		Button shareButton = (Button) findViewById(R.id.buttonShareImage);
		views.add(shareButton);
		views.add(pictureView);
		
		categorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		views.add(categorySpinner);
		AppUtils.setupCategorySpinner(categorySpinner, this);
		
		categoryLabel = (TextView) this.findViewById(R.id.txtCategory);
		categoryLabel.setText(AppUtils.categoryName(categoryIndex));
		
		categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Hides the spinner's own selected item view; the category name is shown through
				// categoryLabel.
				try {
					((TextView) parent.getChildAt(0)).setVisibility(View.GONE);
				} catch (Exception e) {
					// the selected view may be missing; nothing to hide then
				}

				// the first event comes from setting up the spinner and is skipped
				if (!initialSelection) {
					categoryIndex = position;
					onCategoryChanged();
				}

				// On the first event this moves the spinner to the category from the intent
				// instead of the position it reported.
				categorySpinner.setSelection(categoryIndex);
				initialSelection = false;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Receives every control gathered above, from the command panel to the spinner.
		AppUtils.adjustViews(views, this);		
	}
	
	/**
	 * Sets the full resource of the current picture as wallpaper. On IOException only the stack
	 * trace is printed and no toast is shown. An empty favorites category has no picture to set.
	 */
	private void setWallpaper() {
		
		WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(getApplicationContext());
        try {
        	String name = CategoryStore.categories.get(categoryIndex).currentPictureName();
            currentResId = this.getResources().getIdentifier(name ,"drawable", this.getPackageName());
            // A name that resolves to no drawable gives 0, e.g. when the favorites category is
            // empty.
            if (currentResId == 0) {
            	Toast.makeText(activity, getString(R.string.no_favorite), Toast.LENGTH_LONG).show();
            	return;
            }
            // Sets the wallpaper from the full resource, not the reduced bitmap shown on screen.
            myWallpaperManager.setResource(currentResId);
            Toast.makeText(activity, getString(R.string.set_wallpaper_sucess), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    
	}
	
	/**
	 * A category change requests an interstitial about 1 time in 5. For category 4 the count
	 * follows the stored favorites, an index past their end starts over at 0, and with none the
	 * favorite button and index text are hidden.
	 */
	private void onCategoryChanged() {
        if (new Random().nextInt(5) == 0) {
        	loadAd();
        }
        
        // Shows the button and index again, in case an earlier empty favorites category hid them.
        favorButton.setVisibility(View.VISIBLE);
        indexText.setVisibility(View.VISIBLE);
        if (categoryIndex==4) {
			loadFavorites();
			// Points the category at the freshly loaded list so its count and names match storage.
			CategoryStore.categories.get(categoryIndex).pictureNames = favorites;
			CategoryStore.categories.get(categoryIndex).count = favorites.size();
			if (CategoryStore.categories.get(categoryIndex).currentIndex >= favorites.size()) {
				CategoryStore.categories.get(categoryIndex).currentIndex = 0;
			}
			if (favorites.size()<=0) {
				Toast.makeText(this, getString(R.string.no_favorite), Toast.LENGTH_LONG).show();
				favorButton.setVisibility(View.INVISIBLE);
				indexText.setVisibility(View.INVISIBLE);
			}
		} 
        
        categoryLabel.setText(AppUtils.categoryName(categoryIndex));
		showCurrent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		activity = this;
		
		// Example: with screenWidth 1200 and density 2 the width is 1200*587/600 = 1174, then 587.
		// With screenHeight 2048, density 2 and heightScale 1 the height is 880/2 = 440.
		imageWidth = (int) (AppUtils.screenWidth * 587 / 600 / AppUtils.density); 
		imageHeight = (int) (AppUtils.screenHeight*440 /1024 /AppUtils.density/AppUtils.heightScale);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(adRequest);
	    
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    // Shows the interstitial as soon as a request completes; if it is somehow not loaded,
	    // another request is made.
	    interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	            	if (interstitialAd.isLoaded())
		            {
		            	interstitialAd.show();
		            } else {
		            	loadAd();
		            }
	            }
	     });
	    
	    MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.STICKEEZ);
	    // Registers the listener that shows the stickee once the unit reports ready.
	    setupMobileCoreListener();
		
		// Both extras default to 0 when the starting intent lacks them.
		categoryIndex = getIntent().getIntExtra("SELECTED_CATEGORY", 0);
		initialIndex = getIntent().getIntExtra("SELECTED_PIC_INDEX", 0);
		
		// Must be set before initViews and showCurrent, which draw the entry at this index.
		CategoryStore.categories.get(categoryIndex).currentIndex = initialIndex;
		
		initViews();
		
		// Fills favorites before showCurrent, whose isFavorite call iterates over the list.
		loadFavorites();
		showCurrent();
		
		ActivityMonitor.start(activity);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes to ActHome with the starting picture index and the current category, then
		// finishes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
            Intent intent = new Intent(this, ActHome.class);
            intent.putExtra("SELECTED_PIC_INDEX", initialIndex);
            intent.putExtra("SELECTED_CATEGORY", categoryIndex);
            startActivity(intent);
            finish();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Stop here is paired with start in onResume and onCreate.
		ActivityMonitor.stop();
	}

	@Override
	public void onResume()
	{
	    super.onResume();
	    ActivityMonitor.start(this);
	}
	
	/**
	 * Replaces the list reference. A category's pictureNames assigned earlier keeps the old list
	 * until it is reassigned, as removeFavorite and onCategoryChanged do.
	 */
	private void loadFavorites() {
		favorites = AppUtils.loadFavorites(this);
	}
	
	/**
	 * Saves first so the shared file exists, and shares nothing when that fails. The path matches
	 * saveImage's file while currentName is the shown picture.
	 */
	private void shareImage() {
		if (!saveImage()) return;
		
		Intent intentSend = new Intent(Intent.ACTION_SEND);
		intentSend.setType("image/*");
		String path = Environment.getExternalStorageDirectory() + "/" + currentName + ".jpg";
		intentSend.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(intentSend, "Share Image!"));	}
	
	/**
	 * Shows the stickee every time that unit reports AD_UNIT_READY; events from other units are
	 * ignored.
	 */
	private void setupMobileCoreListener() {
		MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
			@Override
			public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, AdUnitEventListener.EVENT_TYPE eventType) {
		     switch(adUnit){
		     case STICKEEZ:
		    	if ( AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY == eventType ) {
		    		MobileCore.showStickee(activity);
		    	}
		    	break;
		     default:
		    	break;
		     }
		   }
		  }); 
		}
	
	/**
	 * Writes the current picture as a quality-100 JPEG named after it at the root of external
	 * storage, and replaces the shown bitmap with the full-size copy. Returns false after a failure,
	 * which prints a stack trace and shows a toast, and when an empty favorites category has no
	 * picture.
	 */
	public boolean saveImage() 
    {
		String name = CategoryStore.categories.get(categoryIndex).currentPictureName();
		// Resolves the name again from the category entry rather than using currentName, so it
		// also covers an empty favorites category.
		currentResId = this.getResources().getIdentifier(name ,"drawable", this.getPackageName());
		if (currentResId == 0) {
			Toast.makeText(activity, getString(R.string.no_favorite), Toast.LENGTH_LONG).show();
			return false;
		}
		BitmapDrawable bmpd = loadDrawable(currentResId);
        pictureView.setImageDrawable(bmpd);
        pictureView.setDrawingCacheEnabled(true);
        Bitmap drawnBitmap;

        // bmpd was just set, so this branch normally applies; the other branch draws any drawable
        // into a new bitmap at its intrinsic size.
        if (pictureView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable b = (BitmapDrawable) pictureView.getDrawable();
            drawnBitmap = b.getBitmap();
        } else {
            Drawable drawable = pictureView.getDrawable();
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawnBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cvs = new Canvas(drawnBitmap);
            drawable.draw(cvs);
        }
        
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root.getAbsolutePath()  + "/"+ name + ".jpg");
        try {
            // An existing file of the same name is reused, and the stream then overwrites its
            // contents.
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            drawnBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Your picture could not be saved.", Toast.LENGTH_LONG).show();
            return false;
        }
    }
	
	/**
	 * Finds text/plain handlers, but builds image intents only for packages whose names contain
	 * one of the three listed ids. With no handler at all nothing happens, and when saving fails
	 * nothing is shared.
	 */
	public void shareToSocialApps() {
		if (!saveImage()) return;
		
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
	    Intent share = new Intent();
	    share.setAction(Intent.ACTION_SEND);
	    share.setType("text/plain");
	    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
	 
	    if (!resInfo.isEmpty()) {
	        System.out.println("Have package");
	        
	        for (ResolveInfo info : resInfo) {
	            String pkgName = info.activityInfo.packageName;
	            if (pkgName.contains("com.twitter.android") || pkgName.contains("com.facebook.katana") || pkgName.contains("com.kakao.story")) {
	            	Intent targetedShare = new Intent();
	            	targetedShare.setComponent(new ComponentName(pkgName, info.activityInfo.name));
	                targetedShare.setAction(Intent.ACTION_SEND);
	                targetedShare.setType("image/*");
	                
	                // The path is built from currentName, which names the file saveImage wrote
	                // while the shown picture is current.
	                String path = Environment.getExternalStorageDirectory() + "/" + currentName + ".jpg";
	        		targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
	                targetedShare.setPackage(pkgName);
	                targetedShareIntents.add(targetedShare);
	            }
	        }
	        if(!targetedShareIntents.isEmpty()) {
	        	System.out.println("Have Intent");
	        	
	        	// The first matching intent becomes the chooser's main target and the rest are
	        	// added as initial intents, e.g. three matches give one main and two extras.
	        	Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
	        	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	        	startActivity(chooserIntent);
	        } else {
	        	// Shown when text/plain handlers exist but none belongs to the listed packages.
	        	Toast.makeText(activity, "Please install Facebook!", Toast.LENGTH_LONG).show();
	        }
	    }
	}
}
