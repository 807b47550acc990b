/*
 * Home screen: a grid of images for the current category, a category spinner, and buttons for
 * sound, help, favorites, exit and more apps, together with banner, interstitial and MobileCore
 * stickee ads. onCreate reads the category and picture index from the intent extras, then
 * setupViews builds and wires the views, and setupSoundToggle runs after it because it needs the
 * sound button that setupViews finds. Opening the detail or help screen finishes this activity,
 * passing state only through extras. Music plays while the screen is resumed and stops on pause or
 * on exit.
 */
package com.solrorel.rakhsabandhan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appswale.util.AppUtils;
import com.appswale.common.ExitHandler;
import com.appswale.common.MusicPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActHome extends Activity {

    /**
     * Same object as this; kept so anonymous listeners, where this means the listener, can reach
     * the activity.
     */
    Activity activity;
    private Spinner categorySpinner;
    /**
     * category is both the ImageAdapter argument and the spinner position, so spinner entries must
     * line up with category indices; both values default to 0 when the extras are absent.
     */
    private int selectedPicIndex, category = 0;
    private GridView gridView;
    private TextView categoryText;
    private Button soundButton, moreAppButton,helpButton ;

    /**
     * The spinner reports a selection once when first laid out; this flag makes that first
     * callback keep the incoming category instead of replacing it with the spinner's starting
     * position.
     */
    private Boolean initialSelection = true;

    private InterstitialAd interstitialAd;

    /**
     * Returns false instead of throwing when no installed app handles the intent, so the caller
     * can try a fallback.
     */
    private boolean startIntentSafely(Intent intent) {

        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Load the interstitial Ad
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    // Update Category
    private void updateCategory(){

        // Show interstitial Ad
        if(new Random().nextInt(5) == 0) loadInterstitial();

        // Show category
        categoryText.setText(AppUtils.categoryName(category));

        // Update Grid items
        ImageAdapter imageAdapter = new ImageAdapter(this, category);
        // A new adapter is built for the chosen category, which replaces every grid item at once.
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Yes exits through stopAndExit; No and cancel only dismiss; rate and more-apps call AppUtils
     * and then dismiss.
     */
    private void showExitDialog(){

        // Create exit dialog
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_exit);


        // The four buttons are gathered so AppUtils.adjustViews can style them together, which
        // happens after dialog.show().
        List items = new ArrayList();

        // Yes Button
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        items.add(btnYes);

        // No Button
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        items.add(btnNo);

        // Rate app Button
        Button btnRateApp = (Button) dialog.findViewById(R.id.btnRateApp);
        items.add(btnRateApp);

        // More apps button
        Button btnMoreApp = (Button) dialog.findViewById(R.id.btnMoreApp);
        items.add(btnMoreApp);

        // Handle back key dialog cancel
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // Handle yes click
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopAndExit();
            }
        });

        // Handle no click
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Handle rate app click
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.rateApp(activity);

                // Close dialog
                dialog.dismiss();
            }
        });

        // Handle more apps click
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show more apps
                AppUtils.showMoreApps(activity);

                // Close dialog
                dialog.dismiss();
            }
        });

        // Show dialog
        dialog.show();

        // Style the dialog buttons
        AppUtils.adjustViews(items, activity);

    }


    // Show the StickEEz ad as soon as it is ready
    private void initMobileCore(){

        // A single listener for all MobileCore ad units; only a STICKEEZ ready event acts, showing
        // the stickee over this activity, and every other type or event is ignored.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {

            @Override
            public void onAdUnitEvent(MobileCore.AD_UNITS adType, EVENT_TYPE eventType) {

                switch (adType) {

                    case STICKEEZ:
                        if (EVENT_TYPE.AD_UNIT_READY == eventType) {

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
     * Needs activity, category and selectedPicIndex already set by onCreate. Each styled view is
     * added to layouts so one adjustViews call at the end styles them all.
     */
    public void setupViews(){

        // Common activity setup
        AppUtils.setupActivity(activity);

        // Handle GridView
        gridView = (GridView) findViewById(R.id.gridview);

        // Get Grid items according to category and set it to the Grid
        ImageAdapter imageAdapter = new ImageAdapter(this, category);
        gridView.setAdapter(imageAdapter);

        //  Handle click on GridView items
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Go to the Image Show Screen
                Intent intent = new Intent(activity, ActViewDetail.class);
                // The detail screen learns which image and category to show only from these
                // extras; finishing here keeps this screen off the back stack.
                intent.putExtra("SELECTED_PIC_INDEX", position);
                intent.putExtra("SELECTED_CATEGORY", category);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        // Scrolls to the incoming index, e.g. an extra of 12 brings item 12 into view; the default
        // 0 stays at the top.
        gridView.setSelection(selectedPicIndex);

        // Views to style
        List layouts = new ArrayList();
        LinearLayout pnlHomeCommand = (LinearLayout)findViewById(R.id.pnlHomeCommand);
        layouts.add(pnlHomeCommand);

        // Handle category
        categoryText = (TextView) findViewById(R.id.txtCategory);
        categoryText.setText(AppUtils.categoryName(category));

        // Handle category spinner
        categorySpinner = (Spinner) findViewById(R.id.spinnerCategory);

        layouts.add(categorySpinner);
        AppUtils.setupCategorySpinner(categorySpinner, this);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int position, long id) {

                // Hide the spinner's selected item text
                try {
                    ((TextView) parent.getChildAt(0)).setVisibility(View.GONE);
                } catch (Exception e) {
                }

                // Set Category, ignoring the initial selection
                if(!initialSelection){
                    // The position is used directly: picking the third entry sets category 2 and
                    // reloads the grid with ImageAdapter(this, 2).
                    category = position;
                    updateCategory();
                }

                // Keep the current category selected
                categorySpinner.setSelection(category);
                // Cleared only after the first callback, so every later pick changes the category.
                initialSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Handle Sound Button
        soundButton = (Button) findViewById(R.id.btnSound);
        layouts.add(soundButton);

        // Handle help button
        helpButton = (Button) findViewById(R.id.btnHelp);

        // The help screen's back key starts a fresh ActHome without extras, so the category shown
        // afterwards is 0.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Go to Help Screen
                Intent intent = new Intent(activity, ActFeature.class);
                activity.startActivity(intent);
                activity.finish();
            }

            });

        layouts.add(helpButton);

        // Handle favorite button
        Button btnFavorite = (Button) findViewById(R.id.btnFavorite);
        btnFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Select the favorite category
                categorySpinner.setSelection(4);
            }
        });
        layouts.add(btnFavorite);


        // Exit button
        Button btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Show exit dialog
                showExitDialog();
            }
        });
        layouts.add(btnExit);

        moreAppButton =(Button)findViewById(R.id.btnMoreApp);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More App button click

                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The market scheme is tried first; on failure the same intent is retried with the
                // web address, and a toast appears only if both fail.
                marketIntent.setData(Uri.parse("market://developer?id=" + "ExampleDeveloper"));


                if (!startIntentSafely(marketIntent)) {
                    // Try with URI
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleDeveloper"));
                    if (!startIntentSafely(marketIntent)) {
                        // Market app not found, maybe the emulator has no market app
                        Toast.makeText(activity,
                                "Could not open Android market, please install the market app.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
		layouts.add(moreAppButton);

        // Style the views
        AppUtils.adjustViews(layouts, activity);
    }

    // Stop and exit activity
    public void stopAndExit(){

        // Exit the app
        ExitHandler.exit(activity);

        // Stop music
        MusicPlayer.stop();
    }
    /**
     * The button's tag holds the sound state, "SOUND_OFF" when off and empty when on, first set
     * from MusicPlayer.soundEnabled; each click flips the tag, the icon and the stored setting
     * together.
     */
    public void setupSoundToggle(){

        // Show the current sound state
        if(MusicPlayer.soundEnabled)
        {
            soundButton.setTag("");
            soundButton.setBackgroundResource(R.drawable.icon_music_on);
        }
        else
        {
            soundButton.setTag("SOUND_OFF");
            soundButton.setBackgroundResource(R.drawable.icon_music_off);
        }


        // Handle toggle button
        soundButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0) {
                // Toggle Sound
                if(soundButton.getTag().toString() == "SOUND_OFF") {
                    soundButton.setTag("");
                    soundButton.setBackgroundResource(R.drawable.icon_music_on);
                    // The setting is stored before play is called.
                    MusicPlayer.setSoundEnabled(activity, true);
                    MusicPlayer.play(activity);
                } else {

                    soundButton.setTag("SOUND_OFF");
                    soundButton.setBackgroundResource(R.drawable.icon_music_off);
                    MusicPlayer.setSoundEnabled(activity, false);

                    // Stop music
                    MusicPlayer.stop();
                }
            }
        });

        // Play music
        MusicPlayer.play(activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialize MobileCore
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.STICKEEZ);

        // Banner Ad
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Must be set before setupViews and initMobileCore, whose listeners and calls use it.
        activity = this;



        // Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial once loaded; if it is not ready, another request is made
                // and this callback fires again.
                if(interstitialAd.isLoaded()) interstitialAd.show();
                else loadInterstitial();

            }
        });


        // Get "Selected Category"
        category = getIntent().getIntExtra("SELECTED_CATEGORY", 0);

        // Get "Selected Pic index"
        selectedPicIndex = getIntent().getIntExtra("SELECTED_PIC_INDEX", 0);

        //Setup all UI elements of the Activity
        setupViews();

        // Listen for MobileCore ad unit events
        initMobileCore();

        // Show interstitial Ad (randomly - 1 in 6) or stick ad (randomly)
        Random randomGenerator = new Random();
        // nextInt(6) gives 0 to 5: 0 requests an interstitial (one in six); 1 also needs
        // nextInt(3) to be 0 and a ready stickee, so the stickee shows here with chance 1/6 × 1/3
        // = 1/18. Otherwise the initMobileCore listener may still show it when it becomes ready.
        int randomInt = randomGenerator.nextInt(6);

        if(randomInt == 0)
            loadInterstitial();
        else if(randomInt == 1 && randomGenerator.nextInt(3) == 0 && MobileCore.isStickeeReady())
            MobileCore.showStickee(activity); // Show stick ad

        // Start default music
        setupSoundToggle();

    }

    // Interpret Key Event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean status;

        // Back opens the exit dialog instead of finishing; returning true consumes the key so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Show exit dialog
            showExitDialog();

            status = true;
        }
        else status = super.onKeyDown(keyCode, event);

        return status;
    }


    // On Pause
    @Override
    public void onPause() {
        super.onPause();

        // Stop music
        MusicPlayer.stop();
    }

    // On Resume
    @Override
    public void onResume() {
        super.onResume();

        // Play music
        MusicPlayer.play(this);
    }


}
