/*
 * Main menu screen that sends the user to the search, downloads and about screens, to a privacy
 * page, a store listing or a share sheet, from both its buttons and a navigation drawer. The
 * screen also starts Firebase, Facebook app-events logging and the Mobile Ads SDK, subscribes to a
 * push topic and configures a rating prompt. A string flag stored under "IsProceed" in the private
 * "FireStore_Status" preferences is refreshed by IsProceed() through an asynchronous Firestore
 * query. That query is started from onCreate, onResume and onDestroy, depending on the stored
 * value. isOnline() gates every action that leaves the app for a web page, a store or the share
 * sheet.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

/**
 * Acts as its own drawer-item listener and billing callback handler; the billing callbacks only
 * show toasts or do nothing.
 */
public class Main_Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        BillingProcessor.IBillingHandler {

    Button about;
    Button searchBtn;
    Button downloadBtn;
    Button policyBtn;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    Button shares;
    Button back;
    Button exit;
    View SearchBarLine;
    ImageView SearchAgain;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd downloadInterstitialAd;
    private InterstitialAd aboutInterstitialAd;
    ActionBarDrawerToggle actionBarDrawerToggle;
    FirebaseFirestore db;
    public static String message;


    private static int TIME_OUT = 1000;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences status = getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Firebase must be initialised here, before FirebaseFirestore.getInstance() and the
        // messaging calls further down in this method.
        FirebaseApp.initializeApp(this);

        //Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Starts app-event tracking for this screen; onResume activates it again and onPause
        // deactivates it, so each visible period is paired.
        AppEventsLogger.activateApp(this);

        // Runs before the interstitials are created so the Mobile Ads SDK is already initialised
        // with the app id when they are configured.
        showNativeAd();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.IndexSearchBtnINT));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // When this ad is dismissed the user lands on the search screen, the same place searchBtn
        // goes when no ad is loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new AdRequest.Builder().build();
                Intent search = new Intent(Main_Menu.this, MainActivity.class);
                startActivity(search);
            }
        });

        downloadInterstitialAd = new InterstitialAd(this);
        // All three interstitials use the same ad unit id resource, R.string.IndexSearchBtnINT;
        // only their close listeners differ.
        downloadInterstitialAd.setAdUnitId(getResources().getString(R.string.IndexSearchBtnINT));
        AdRequest downloadAdRequest = new AdRequest.Builder()
                .build();
        downloadInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new AdRequest.Builder().build();
                Intent intent = new Intent(Main_Menu.this, DownloadedActivity.class);
                startActivity(intent);
            }
        });



        aboutInterstitialAd = new InterstitialAd(this);
        aboutInterstitialAd.setAdUnitId(getResources().getString(R.string.IndexSearchBtnINT));
        AdRequest aboutAdRequest = new AdRequest.Builder()
                .build();
        // Closing this ad opens the About screen, matching the about button's fallback path.
        aboutInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new AdRequest.Builder().build();
                Intent intent = new Intent(Main_Menu.this, About.class);
                startActivity(intent);
            }
        });

        SearchAgain = findViewById(R.id.searchagain);
        // The search-again icon and search bar line belong to the shared layout but stay hidden on
        // the menu screen.
        SearchAgain.setVisibility(View.INVISIBLE);

        SearchBarLine = findViewById(R.id.viewLine);
        SearchBarLine.setVisibility(View.INVISIBLE);
        // Subscribes this install to the "news" topic so messages sent to that topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        String token = FirebaseInstanceId.getInstance().getToken();

        db = FirebaseFirestore.getInstance();
        SharedPreferences status = getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE);
        // null means no flag has been stored yet, for example on first launch. A fetch that found
        // no documents also stores null, which removes the key, so the fetch is retried on the
        // next create.
        String Message = status.getString("IsProceed", null);
        if (Message == null) {
            IsProceed();

            Log.d("Oncreate","Run");

        }

        /*change the status bar colour*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }


        // Rating prompt rules: eligible from install day zero once the app has been launched
        // twice, "later" defers it by five days, and the dialog cannot be cancelled by tapping
        // outside it.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(5)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Logs the index of the pressed rating button under MainActivity's class
                        // name as the tag.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok);

                /*common*/
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);


        // Links the toolbar's navigation icon to the drawer; its state is synced in onPostCreate.
        actionBarDrawerToggle = new ActionBarDrawerToggle(Main_Menu.this, drawerLayout, toolbar, R.string.drawer_open, R
                .string.drawer_close);

        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // The layout ids do not follow the field names: searchBtn is bound to R.id.videod,
        // downloadBtn to R.id.removeads and policyBtn to R.id.mapps. The click listeners below,
        // not the ids, define what each button does.
        searchBtn = findViewById(R.id.videod);
        shares = findViewById(R.id.shares);
        downloadBtn = findViewById(R.id.removeads);
        policyBtn = findViewById(R.id.mapps);
        about = findViewById(R.id.about);

        /*Buttons of the Main Menu*/
        policyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy URL from resources in a viewer app only when a network is
                // active; otherwise a short toast is shown.
                if (isOnline()) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R
                            .string
                            .Privacy_Application)));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                            Toast
                                    .LENGTH_SHORT).show();
                }
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded ad, the button goes straight to the downloads screen.
                if (downloadInterstitialAd.isLoaded()) {
                    // a loaded interstitial is not shown; nothing happens
                } else {
                    Intent intent = new Intent(Main_Menu.this, DownloadedActivity.class);
                    startActivity(intent);
                }
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    // a loaded interstitial is not shown; nothing happens

                } else {
                    Intent search = new Intent(Main_Menu.this, MainActivity.class);
                    startActivity(search);
                }

            }
        });
        shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends a plain-text recommendation through a chooser when online. Any
                    // exception while building or starting the chooser is printed and swallowed,
                    // so the tap then has no visible effect.
                    if (isOnline()) {
                        Intent sharea = new Intent(Intent.ACTION_SEND);
                        sharea.setType("text/plain");
                        String shareBody = "We recommend you this!!" +
                                "https://play.google.com/store/apps/details?id=com.example" +
                                ".sampleapp \n\n";
                        sharea.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharea, "Select One"));
                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!",
                                Toast
                                        .LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aboutInterstitialAd.isLoaded()) {
                    // a loaded interstitial is not shown; nothing happens
                } else {
                    Intent intent = new Intent(Main_Menu.this, About.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after onCreate and state restore so the drawer icon matches whether the drawer is
        // open.
        actionBarDrawerToggle.syncState();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

    }

    /**
     * Reads every document in the "Status" collection and stores one "IsProceed" string in
     * preferences. The write happens later in the completion callback, so callers never see the
     * new value right away. On a failed task nothing is written and the previous value stays.
     */
    protected void IsProceed() {
        final SharedPreferences status = getSharedPreferences("FireStore_Status",
                Context.MODE_PRIVATE);
        db.collection("Status").get().addOnCompleteListener(new
                                                                    OnCompleteListener<QuerySnapshot>() {
                                                                        // Belongs to this listener instance, not to the
                                                                        // static Main_Menu.message. It starts as null for
                                                                        // each call, so an empty result stores null.
                                                                        String message;

                                                                        @Override
                                                                        public void onComplete(@NonNull Task<QuerySnapshot>
                                                                                                       task) {


                                                                            if
                                                                                    (task.isSuccessful()) {

                                                                                // the last document's value wins
                                                                                for
                                                                                        (QueryDocumentSnapshot document : task
                                                                                                .getResult
                                                                                                        ()) {
                                                                                    // Overwritten on every pass; a document without the
                                                                                    // field yields null here. For example, documents
                                                                                    // A="OK" then B="NO" leave "NO".
                                                                                    message = document.getString("IsProceed");
                                                                                }

                                                                                SharedPreferences.Editor editor = status.edit();
                                                                                editor.putString("IsProceed", message);
                                                                                // apply() updates the in-memory preferences at once
                                                                                // and writes them to disk in the background.
                                                                                editor.apply();
                                                                            }
                                                                        }
                                                                    });
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        SharedPreferences status = getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE);
        String Message = status.getString("IsProceed", null);
        // Fetches again for any value other than exactly "OK". For example, "NO" or null triggers
        // a fetch, while "OK" skips it. On first launch onCreate's fetch has not completed yet, so
        // this call starts a second one.
        if (!"OK".equals(Message)) {
            IsProceed();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the app-event session opened in onCreate or onResume.
        AppEventsLogger.deactivateApp(this);
    }

    /*calling the navbar onclick of menu*/

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Every branch returns true, so the tapped item is always shown as selected, including
        // unknown ids.
        switch (item.getItemId()) {
            case R.id.homeA:
                try {
                    // Starts a fresh menu and finishes this one, so Back does not return to the
                    // old instance and onCreate runs again.
                    Intent intent1home = new Intent(Main_Menu.this, Main_Menu.class);
                    startActivity(intent1home);
                    finish();

                    return true;


                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    // On failure the drawer is closed explicitly and a toast is shown; the item
                    // still counts as handled.
                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return true;
                }
            case R.id.nav_search:
                try {

                    // The dialog is shown and dismissed within this same call, around the launch
                    // of the search screen.
                    ProgressDialog progressDialog = ProgressDialog.show(Main_Menu.this,
                            "Loading", "Please wait...", true);
                    Intent intent1 = new Intent(Main_Menu.this, MainActivity.class);
                    startActivity(intent1);
                    progressDialog.dismiss();

                    return true;

                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return true;
                }

            case R.id.moreapps:

                try {
                    if (isOnline()) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(intent1);
                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!", Toast
                                .LENGTH_SHORT).show();
                    }
                    return true;
                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    // This catch has no return of its own; control falls through to the return
                    // after the try.
                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                return true;
            case R.id.nav_downloads:

                try {

                    Intent intent1d = new Intent(Main_Menu.this, DownloadedActivity.class);

                    ProgressDialog progressDialog = ProgressDialog.show(Main_Menu.this,
                            "Loading", "Please wait...", true);
                    startActivity(intent1d);
                    progressDialog.dismiss();
                    return true;

                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }


                return true;

            case R.id.rateapp:
                try {
                    if (isOnline()) {


                        // Builds a store link for this app's own package. The inner catch covers
                        // devices with no app that handles market URIs and shows a longer toast
                        // instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent1rate = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent1rate);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Main_Menu.this, " Unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!", Toast
                                .LENGTH_SHORT).show();
                    }
                    return true;
                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                return true;

            case R.id.privacy:
                try {
                    if (isOnline()) {
                        Intent intent3 = new Intent(Intent.ACTION_VIEW);
                        // Uses the same privacy URL resource as policyBtn, with the same online
                        // check.
                        intent3.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(intent3);

                    } else {
                        Toast.makeText(Main_Menu.this, "No Network Connection!!!", Toast
                                .LENGTH_SHORT).show();
                    }
                    return true;
                } catch (Exception e) {

                    Toast.makeText(Main_Menu.this, "Sorry. Server Down. Try after sometime. Thanks!!" +
                                    " ",
                            Toast.LENGTH_SHORT).show();

                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }


                return true;
            default:

                return true;
        }


    }

    /**
     * Only informs the user; productId and details are not checked or stored.
     */
    public void onProductPurchased(String productId, TransactionDetails details) {

        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast
                .LENGTH_SHORT).show();
    }

    public void onPurchaseHistoryRestored() {

    }

    /**
     * The error code and throwable are ignored, so every billing error shows the same message.
     */
    public void onBillingError(int errorCode, Throwable error) {
        Toast.makeText(this, "Purchase not done!", Toast.LENGTH_SHORT).show();
    }

    public void onBillingInitialized() {
    }

    public void onDestroy() {
        SharedPreferences status = getSharedPreferences("FireStore_Status", Context.MODE_PRIVATE);
        // Starts one more fetch before the activity is torn down. Its callback writes to the
        // shared preferences, which outlive this activity, after it is gone.
        IsProceed();
        super.onDestroy();
    }

    /**
     * Returns false when there is no active network, as in airplane mode. A network that is still
     * connecting already counts as online, even before traffic can flow.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Initialises the Mobile Ads SDK with the app id resource and binds mAdView to the layout's ad
     * container.
     */
    private void showNativeAd() {
        MobileAds.initialize(this, getResources().getString(R.string.Admob_App_id));

        mAdView = findViewById(R.id.native_ad_container21);
        AdRequest adRequest = new AdRequest.Builder().build();
    }

}
