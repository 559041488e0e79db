/*
 * Shows the details of one movie. onCreate copies the title, rating, poster URL and, for three
 * quality tiers, the seeds, peers, URL, magnet and size strings from the launching Intent's extras
 * into fields. setData then binds them to the views and gives each quality label a click handler
 * that swaps that tier's fragment into the mainLayout container. The first tier's fragment is
 * added at once, so the screen opens on it. A navigation drawer routes to other screens or to
 * external links, and a BillingProcessor lives from onCreate to onDestroy. The Facebook app-event
 * logger is activated in onResume and deactivated in onPause.
 */
package com.daltetra.freefullmoviesdownloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies1080;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies3D;
import com.daltetra.freefullmoviesdownloader.Fragments.Movies720;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

/**
 * The activity is its own drawer item listener and billing handler, so the NavigationView set up
 * in onCreate and the BillingProcessor report back to the overrides below.
 */
public class Movie_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ImageView thumbnail, SearchAgain;
    TextView title_long1, quality, quality2, quality3, rating;
    LinearLayout linearLayout;
    Button dfirst, dsecond, dthird, mtorrents, torrents;
    DownloadManager downloadManager;
    TextView mag1, mag2, mag3;
    TextView seeds720, seeds1080, seeds3D;
    TextView peers720, peers1080, peers3D;
    TextView size1;
    TextView size2;
    TextView size3;
    TextView url;
    TextView url2;
    TextView url3;
    /**
     * Created in onCreate and released in onDestroy; onActivityResult dereferences it without a
     * check, relying on onCreate having run first.
     */
    BillingProcessor bp;

    /**
     * These fields are filled only when the Intent carries extras; otherwise they stay null and
     * setData hands null to the views.
     */
    String seed720, peer720, seed1080, peer1080, seed3D, peer3D;
    String qual, qual1, qual2;
    String title_long, rate, image_Large_path;
    String mag720, mag1080, mag3D;
    String url720, url1080, url3D;
    String size720, size1080, size3D;
    Bundle extras;
    String magfinal1, magfinal2, magfinal3;
    private AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd2;

    InterstitialAd interstitialAd;
    /**
     * Request code shared by requestPermis and onRequestPermissionsResult; a result arriving under
     * any other code is treated as denied.
     */
    private static final int PARAMS_CODE = 998;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie__details);

        // The SDK is initialized before activateApp logs the launch event; onResume logs
        // activation again for later returns to the screen.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        // Builds the billing client with the key string resource and this activity as handler,
        // then asks for owned purchases and the listing and owned state of the purchase product
        // id.
        bp = new BillingProcessor(this, getString(R.string.base64), this);
        bp.loadOwnedPurchasesFromGoogle();
        bp.getPurchaseListingDetails(getString(R.string.purchaseID));
        bp.isPurchased(getString(R.string.purchaseID));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        SearchAgain = findViewById(R.id.searchagain);
        SearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)

            {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished instead of a new copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        NavigationView navpanel = findViewById(R.id.navigation_view);
        navpanel.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; as the drawer listener it keeps
        // the icon in step while sliding, and onPostCreate syncs its starting state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        thumbnail = findViewById(R.id.thumbnail);
        title_long1 = findViewById(R.id.title_long);
        quality = findViewById(R.id.first);
        quality2 = findViewById(R.id.second);
        quality3 = findViewById(R.id.third);
        rating = findViewById(R.id.rate);

        extras = getIntent().getExtras();


        // Without extras nothing is read, no fragment is added and setData binds null texts.
        if (extras != null) {
            title_long = extras.getString("title_long");
            rate = extras.getString("rate");
            image_Large_path = extras.getString("image_Large_path");

            seed720 = extras.getString("seeds720");
            peer720 = extras.getString("peers720");
            seed1080 = extras.getString("seeds1080");
            peer1080 = extras.getString("peers1080");
            seed3D = extras.getString("seeds3D");
            peer3D = extras.getString("peers3D");

            qual = extras.getString("qual");
            // An empty quality string hides its label with INVISIBLE, which keeps the label's
            // layout space so the other labels don't shift.
            if (qual.equals("")) {
                quality.setVisibility(View.INVISIBLE);
            }
            qual1 = extras.getString("qual1");
            if (qual1.equals("")) {
                quality2.setVisibility(View.INVISIBLE);
            }
            qual2 = extras.getString("qual2");
            if (qual2.equals("")) {
                quality3.setVisibility(View.INVISIBLE);
            }
            url720 = extras.getString("url720");
            url1080 = extras.getString("url1080");
            url3D = extras.getString("url3D");

            mag720 = extras.getString("mag720");
            mag1080 = extras.getString("mag1080");
            mag3D = extras.getString("mag3D");

            size720 = extras.getString("size720");
            Log.d("720", size720);

            size1080 = extras.getString("size1080");
            Log.d("1080", size1080);


            size3D = extras.getString("size3D");
            Log.d("3D", size3D);


            // The first tier's arguments use the same keys as the first label's click handler, so
            // the opening fragment and a later tap on that label show the same data.
            Bundle bundle = new Bundle();
            bundle.putString("seeds720", seed720);
            bundle.putString("peers720", peer720);
            bundle.putString("qual", qual);
            bundle.putString("url720", url720);
            bundle.putString("mag720", mag720);
            bundle.putString("size720", size720);
            bundle.putString("title_long", title_long);


            Fragment fragment = new Movies720();
            fragment.setArguments(bundle);
            // add is used because the container is empty at this point; the label handlers use
            // replace to swap out whatever tier is showing.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainLayout,
                            fragment).commit();
        }

        setData();

    }

    /**
     * Binds the header views and wires the three quality labels; it reads only the fields, so it
     * must run after onCreate has copied the extras. Each click builds a fresh Bundle and fragment
     * and replaces the mainLayout content with that tier.
     */
    @SuppressLint("WrongConstant")
    private void setData() {


        title_long1.setText(title_long);
        // Picasso fetches the poster asynchronously and fills the thumbnail when it arrives.
        Picasso.get().load(image_Large_path).into(thumbnail);
        rating.setText(rate);


        quality.setText(qual);
        quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Bundle and fragment are built on every tap, since arguments can't be set
                // on a fragment once it has been added.
                Bundle bundle = new Bundle();
                bundle.putString("seeds720", seed720);
                bundle.putString("peers720", peer720);
                bundle.putString("qual", qual);
                bundle.putString("url720", url720);
                bundle.putString("mag720", mag720);
                bundle.putString("size720", size720);
                bundle.putString("title_long", title_long);

                Movies720 movies720 = new Movies720();
                movies720.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainLayout,
                                movies720).commit();


            }
        });

        // The second label shows qual1 and opens the 1080 tier with the 1080 keys.
        quality2.setText(qual1);
        quality2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("seeds1080", seed1080);
                bundle.putString("peers1080", peer1080);
                bundle.putString("qual1", qual1);
                bundle.putString("url1080", url1080);
                bundle.putString("mag1080", mag1080);
                bundle.putString("size1080", size1080);
                bundle.putString("title_long", title_long);


                Movies1080 movies1080 = new Movies1080();
                movies1080.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainLayout,
                                movies1080).commit();

            }
        });

        quality3.setText(qual2);
        quality3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys for this tier are lowercase and the label goes under qual3; these are
                // the names Movies3D receives, not the ones read from the Intent.
                Bundle bundle = new Bundle();

                bundle.putString("seeds3d", seed3D);
                bundle.putString("peers3d", peer3D);
                bundle.putString("qual3", qual2);
                bundle.putString("url3d", url3D);
                bundle.putString("mag3d", mag3D);
                bundle.putString("size3d", size3D);
                bundle.putString("title_long", title_long);


                Movies3D movies3D = new Movies3D();
                movies3D.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainLayout,
                                movies3D).commit();


            }
        });

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate and state restore makes the drawer icon match whether the drawer
        // is open.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Each case starts its target inside a try block. On any exception it shows a toast and closes
     * the drawer; on success the drawer is left as it is. It always returns true, so the tapped
     * item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final DrawerLayout drawer_layout = findViewById(R.id.drawer_layout);
        switch (item.getItemId()) {
            case R.id.nav_downloads:
                try {
                    Intent intent = new Intent(getApplicationContext(), DownloadedActivity.class);
                    // startActivity returns without waiting for the new screen to appear, so the
                    // dialog is dismissed almost at once.
                    ProgressDialog pd = ProgressDialog.show(Movie_Details.this, "Loading", "Please wait...", true);
                    startActivity(intent);
                    pd.dismiss();
                } catch (Exception e) {
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();


                    drawer_layout.closeDrawer(Gravity.START);

                }
                break;
            case R.id.nav_search:
                try {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();


                    drawer_layout.closeDrawer(Gravity.START);

                }
                break;
            case R.id.rateapp:
                try {
                    // Only the rate, more-apps and privacy entries check isOnline first; when
                    // offline they show a toast and open nothing.
                    if (isOnline()) {


                        // The market scheme opens the store listing for this package. If no app
                        // handles it, the inner catch shows its own toast, and the outer catch is
                        // left for other failures.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);


                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Movie_Details.this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();


                    drawer_layout.closeDrawer(Gravity.START);

                }
                break;
            case R.id.moreapps:
                try {
                    if (isOnline()) {


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(intent);

                    } else {
                        Toast.makeText(Movie_Details.this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();


                    drawer_layout.closeDrawer(Gravity.START);

                }
                break;
            case R.id.privacy:
                try {
                    if (isOnline()) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.Privacy_Application)));

                        startActivity(intent);

                    } else {
                        Toast.makeText(Movie_Details.this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();


                    drawer_layout.closeDrawer(Gravity.START);

                }
                break;
            case R.id.homeA:
                try {
                    Intent intent2 = new Intent(this, MainActivity.class);
                    startActivity(intent2);
                    // Unlike nav_search, this entry finishes the current screen, so Back from
                    // MainActivity doesn't return here.
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();

                    drawer_layout.closeDrawer(Gravity.START);
                }
                break;
        }
        return true;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting;
     * getActiveNetworkInfo gives null when there is no default network, which counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBillingInitialized() {

    }

    /**
     * Only shows a toast; nothing in this class stores the purchase.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Toast.makeText(this, "Successfully Purchased Pro-Version. Restart App. Thanks!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Toast.makeText(this, "Purchase not done!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The billing library gets the first chance to consume the result of its purchase flow, and
     * only results it doesn't handle go on to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releases the billing client's connection to the store service before the activity
            // goes away.
            bp.release();
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activateApp in onResume, so the logger sees when this screen leaves the
        // foreground.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For PARAMS_CODE, allowed stays true only if every entry is granted. For example,
        // [GRANTED, DENIED] ends false, while an empty array, as delivered for a cancelled
        // request, leaves it true.
        boolean allowed = true;
        switch (requestCode) {
            case PARAMS_CODE:
                for (int res : grantResults) {
                    allowed = allowed && (res == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                // unexpected request code
                allowed = false;
        }
        if (allowed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 2000);
        } else {
            // When denied, a toast appears only on API 23 and above, and only when the system says
            // a rationale should be shown, which is false after the user picks "don't ask again".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "You have to give permission to use this feature. Thanks!!!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * Checks each permission in params and returns false at the first one not granted; with the
     * single storage entry, it is true only when write access is held.
     */
    public boolean hasPermissions() {
        String[] params = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        for (String param : params) {
            int res = checkCallingOrSelfPermission(param);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    private void requestPermis() {
        String[] params = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Runtime requests exist only from API 23; below that the permission is granted at
        // install, so nothing is asked. The answer returns through onRequestPermissionsResult
        // under PARAMS_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(params
                    , PARAMS_CODE);
        }

    }
}
