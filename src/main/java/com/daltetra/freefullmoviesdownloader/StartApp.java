/*
 * Entry screen after the splash. onCreate sets up Firebase, the Facebook SDK, the banner lookup
 * and an interstitial with a listener, and the start button opens Main_Menu whenever the
 * interstitial reports not loaded. Back is replaced by a confirm dialog.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class StartApp extends AppCompatActivity {

    private AdView mAdView;
    Button button;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        showNativeAd();


        // The interstitial gets its unit id from a string resource; its listener is attached
        // before the button is wired, so any close event leads to the menu.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Main_Page_Browse_Movies_BTN_INT));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // When an interstitial is dismissed, the listener sends the user on to Main_Menu, the same
        // destination as the button's direct path.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                new AdRequest.Builder().build();
                Intent intent = new Intent(StartApp.this, Main_Menu.class);
                startActivity(intent);

            }

        });
        button = findViewById(R.id.startBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the interstitial is never loaded or shown here
                if (!mInterstitialAd.isLoaded()) {
                    Intent intent = new Intent(StartApp.this, Main_Menu.class);
                    startActivity(intent);
                }
            }
        });
    }
        /**
         * Overriding without calling super means Back no longer finishes the activity by default;
         * leaving depends on the dialog's Yes button.
         */
        @Override
        public void onBackPressed () {

            ProgressDialog pd = ProgressDialog.show(StartApp.this, "Loading", "Please wait...", true);
            pd.dismiss();


            final Dialog log = new Dialog(this);
            log.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // setCancelable(false) stops Back or an outside tap from dismissing the dialog, so the
            // user must choose Yes or No.
            log.setCancelable(false);
            log.setContentView(R.layout.custom_dialog);


            Button yes = log.findViewById(R.id.btn_yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before finish keeps the dialog from outliving the activity's
                    // window.
                    log.dismiss();
                    finish();
                }
            });

            Button no = log.findViewById(R.id.btn_no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    log.dismiss();


                }
            });

            log.show();

        }

        /**
         * Initializes the Mobile Ads SDK with the app id resource and looks up the adView2 banner;
         * it must run after setContentView, since findViewById searches the set layout.
         */
        private void showNativeAd () {
            MobileAds.initialize(this, getResources().getString(R.string.Admob_App_id));

            mAdView = findViewById(R.id.adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
        }
    }
