/*
 * Runs a movie search screen. The user types a title, the activity sends it to a JSON movie API
 * through Retrofit, and it shows the results in a four-column grid through SearchAdapter. Each
 * returned movie is flattened into a Global_Pojo holding its cover images, its rating, at most one
 * genre label, and torrent data for each quality, including a built magnet link. The search
 * button's listener checks connectivity with isOnline and then calls search. The asynchronous
 * callback of search stores the movie list in the shared allData field and then calls extractData,
 * which reads that field. A navigation drawer opens other screens and external links, and the
 * lifecycle methods handle app-event logging and native ad release.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daltetra.freefullmoviesdownloader.Adapters.SearchAdapter;
import com.daltetra.freefullmoviesdownloader.Interface.Global_Interface;
import com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo.Global_Pojo;
import com.daltetra.freefullmoviesdownloader.Pojo.feed;
import com.daltetra.freefullmoviesdownloader.Pojo.movies;
import com.daltetra.freefullmoviesdownloader.Pojo.torrents;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own navigation-drawer listener and billing handler, so drawer taps and
 * purchase results come back to methods of this class.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler{

    private static int TIME_OUT = 1000;
    private static final String TAG = "Main_Activity";
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    private NativeAd nativeAd;
    private NativeAd nativeAd2;
    private LinearLayout nativeAdContainer;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Holds the raw movies from the latest response. Each search callback replaces it or sets it
     * to null, and extractData reads it.
     */
    ArrayList<movies> allData;
    SearchAdapter adapter;
    /**
     * Holds the flattened rows given to the adapter. onCreate starts it empty, and each successful
     * search replaces it with a new list.
     */
    ArrayList<Global_Pojo> receiveList;
    ArrayList<torrents> torr;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    ImageView SearchAgain;
    RelativeLayout searchcontainer;
    Button search_btn, back, exit;
    EditText query;
    /**
     * Sets the most results the API may return. onCreate sets it to 50 on its last line, before
     * any click can read it.
     */
    int limit;
    ProgressBar progressBar;
    TextView error, error1, guidline;
    ScrollView native_conatiner, native_conatiner2;
    View bg;
    AppEventsLogger logger;
    private AdView adView, adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppEventsLogger.activateApp(this);
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        //Initialize AdMob
        MobileAds.initialize(this, getResources().getString(R.string.Admob_App_id));

        mAdView = findViewById(R.id.banner_container_search);
        AdRequest adRequest = new AdRequest.Builder().build();

        searchcontainer = findViewById(R.id.search_container);
        SearchAgain = findViewById(R.id.searchagain);
        // Tapping the icon restarts this activity with FLAG_ACTIVITY_CLEAR_TOP. That flag removes
        // any activities above an existing MainActivity in the task, so the user lands on a fresh
        // search screen.
        SearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        error = findViewById(R.id.tv_error);
        error1 = findViewById(R.id.tv_error1);
        guidline = findViewById(R.id.tv_message);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ADinterstitialgo));

        AdRequest adRequest2 = new AdRequest.Builder().build();


        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        search_btn = findViewById(R.id.searchbtn);
        query = findViewById(R.id.searchbelowtext);
        // The query is trimmed before use. An empty or all-space query falls back to the fixed
        // term "fast", so a search is always sent when the device is online. When offline, only a
        // toast appears and no request is made.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                progressBar.setVisibility(View.VISIBLE);
                if(isOnline()) {

                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            if (mInterstitialAd.isLoaded()) {
                            }
                        }
                    };
                    new Handler().postDelayed(r, 4000);

                    // The bar is hidden here, but search makes it visible again at once and hides
                    // it in both of its callbacks.
                    progressBar.setVisibility(View.INVISIBLE);
                    if(!query.getText().toString().trim().isEmpty()){
                        search(query.getText().toString().trim(),limit);
                    }
                    else {
                        search("fast", limit);
                    }

                }
                else {
                    Toast.makeText(MainActivity.this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as the drawer listener lets it animate the toolbar icon as the
        // drawer opens and closes.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        receiveList=new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        // The grid stays hidden until search makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager = new LinearLayoutManager(MainActivity.this, GridLayoutManager.VERTICAL, true);


        // The grid shows four cells per row, and this manager replaces the linear ones built just
        // above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),4);

        recyclerView.setLayoutManager(gridLayoutManager);

        limit=50;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate's state is restored makes the toolbar icon match whether the
        // drawer is open or closed.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Builds a new Retrofit client on every call. The base URL comes from the system property
     * "yts.api.url" when it is set, otherwise the default. The request is queued, so the result
     * arrives later through a callback on the main thread. Old error texts are cleared first, so
     * only this search's outcome is shown.
     */
    private void search(String q, int limit) {



        error.setText("");
        error1.setText("");
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yts.api.url", "https://yts.ag/api/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Global_Interface global = retrofit.create(Global_Interface.class);

        // q and limit go unchanged to Global_Interface.search, which declares how they map onto
        // request parameters.
        Call<feed> call = global.search(q,limit);

        call.enqueue(new Callback<feed>() {
            @Override
            public void onResponse(Call<feed> call, Response<feed> response) {
                feed datum_feed=null;
                try {

                    datum_feed = response.body();
                    // A null body or missing data throws here and is caught, and allData is
                    // emptied so that the previous search's list is not shown again.
                    allData = datum_feed.getData().getMovies();

                } catch (Exception e) {
                    allData = null;
                    Toast.makeText(MainActivity.this, "Sorry. No torrent found with this name", Toast.LENGTH_SHORT).show();
                }
                // Two cases take the else branch: a failed parse, which leaves allData null, and a
                // response with an empty movie list. That branch hides the grid, clears the query
                // box and fills both error text views.
                if(allData!=null && !allData.isEmpty()) {

                    searchcontainer.setVisibility(View.INVISIBLE);
                    guidline.setVisibility(View.INVISIBLE);

                    // extractData reads the allData field assigned above, so this call must come
                    // after that assignment.
                    receiveList=extractData();

                    // A new adapter is built on each success, which replaces the whole grid
                    // contents at once.
                    adapter=new SearchAdapter(MainActivity.this,receiveList);

                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.INVISIBLE);
                }
                else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    query.setText("");
                    Toast.makeText(MainActivity.this, "No torrent found!!!", Toast.LENGTH_SHORT).show();
                    error1.setText(getResources().getString(R.string.sorry));
                    error.setText(getResources().getString(R.string.Error_Messages));
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onFailure(Call<feed> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Sorry. Server Down or No torrent of this movie. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Returns one Global_Pojo per movie, in the same order as allData. An empty allData gives an
     * empty list.
     */
    private ArrayList<Global_Pojo> extractData() {

        ArrayList<Global_Pojo> arraylist=new ArrayList<Global_Pojo>();
        ArrayList<torrents> torrent=new ArrayList<torrents>();

        // One try wraps the whole loop. Null genres, torrents, quality or seeds are taken as
        // none; any other exception stops extraction, and the movies already added are still
        // returned.
        try {

            if (!allData.isEmpty() && allData != null) {

                for (int i = 0; i < allData.size(); i++) {

                    Global_Pojo global_pojo =new Global_Pojo();


                    String title = allData.get(i).getTitle();
                    global_pojo.setTitle(title);
                    String title_long = allData.get(i).getTitle_long();
                    global_pojo.setTitle_long(title_long);
                    String encodedTitlelong=null;
                    try {
                        // URLEncoder turns spaces into '+' and percent-escapes reserved
                        // characters, so "Up (2009)" becomes "Up+%282009%29". The encoded title
                        // can then sit inside the magnet link's display-name part.
                        encodedTitlelong = URLEncoder.encode(title_long,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(this, "Sorry. Error in getting data. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                    }


                    String large_cover_image = allData.get(i).getLarge_cover_image();
                    String medium_cover_image = allData.get(i).getMedium_cover_image();
                    String small_cover_image = allData.get(i).getSmall_cover_image();
                    double rating = allData.get(i).getRating();
                    global_pojo.setLarge_cover_image(large_cover_image);
                    global_pojo.setMedium_cover_image(medium_cover_image);
                    global_pojo.setSmall_cover_image(small_cover_image);
                    global_pojo.setRating(rating);


                    // yts.ag genres, e.g. [ Action, Adventure, Sci-Fi ]
                    String[] check = allData.get(i).getGenres();
                    List list = Arrays.asList(check == null ? new String[0] : check);

                    // Only the first match, checked in the fixed order Action, Adventure, Sci-Fi,
                    // Horror, is stored. For example, genres [Adventure, Horror] set only the
                    // Adventure field. A movie with none of these four leaves every genre field
                    // unset.
                    if (list.contains("Action")) {
                        global_pojo.setAction("Action");
                    } else if (list.contains("Adventure")) {
                        global_pojo.setAdventure("Adventure");
                    } else if (list.contains("Sci-Fi")) {
                        global_pojo.setScifi("Sci-Fi");
                    } else if (list.contains("Horror")) {
                        global_pojo.setHorror("Horror");
                    }

                    // This reads the current movie's torrent list and replaces the list from the
                    // previous movie.
                    torrent = allData.get(i).getTorrents();


                    // Each torrent is stored in the fields for its quality. Qualities other than
                    // 720p, 1080p and 3D are skipped. If two torrents share a quality, the later
                    // one overwrites the earlier, so for two 720p entries only the second one's
                    // url, size, seeds and peers remain.
                    for (int j = 0; torrent != null && j < torrent.size(); j++) {
                        String quality = torrent.get(j).getQuality();
                        String url = torrent.get(j).getUrl();
                        String seeds = torrent.get(j).getSeeds();
                        String peers = torrent.get(j).getPeers();
                        String size = torrent.get(j).getSize();
                        String hash = torrent.get(j).getHash();

                        String hashEncoded = null;
                        try {
                            // A null hash throws here. The outer catch handles it, which stops
                            // extraction at this movie.
                            hashEncoded = URLEncoder.encode(hash, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Toast.makeText(this, "Error Occurred while encoding!!!", Toast.LENGTH_SHORT).show();
                        }

                        if ("720p".equals(quality)) {

                            // The magnet link is built from three parts: the encoded hash as the
                            // btih value, the encoded long title with the quality tag as the
                            // display name, and a fixed list of UDP tracker announce addresses.
                            String mag720 = "magnet:?xt=urn:btih:'" + hashEncoded + "'&dn=+'" + encodedTitlelong + "'+%5B'720p'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";

                            Log.d("ye hy", mag720);
                            global_pojo.setQuality720(quality);
                            global_pojo.setUrl720(url);
                            global_pojo.setMag720(mag720);
                            global_pojo.setSize720(size);
                            global_pojo.setSeeds720(seeds);
                            Log.d("seeds", String.valueOf(seeds));
                            global_pojo.setPeers720(peers);

                        } else if ("1080p".equals(quality)) {
                            // This has the same layout as the 720p link, with only the quality tag
                            // changed.
                            String mag1080 = "magnet:?xt=urn:btih:'" + hashEncoded + "'&dn=+'" + encodedTitlelong + "'+%5B'1080p'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";
                            global_pojo.setQuality1080(quality);
                            global_pojo.setUrl1080(url);
                            global_pojo.setMag1080(mag1080);
                            global_pojo.setSize1080(size);
                            global_pojo.setSeeds1080(seeds);
                            Log.d("seeds", String.valueOf(seeds));
                            global_pojo.setPeers1080(peers);
                        } else if("3D".equals(quality)){
                            // This also has the same layout, tagged 3D.
                            String mag3D = "magnet:?xt=urn:btih:'" + hashEncoded + "'&dn=+'" + encodedTitlelong + "'+%5B'3D'%5D+%5BYTS.AG%5D&tr=udp%3A%2F%2Fglotorrents.pw%3A6969%2Fannounce&tr=udp%3A%2F%2Ftracker.openbittorrent.com%3A80&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Fp4p.arenabg.ch%3A1337&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337";
                            global_pojo.setQuality3D(quality);
                            global_pojo.setUrl3D(url);
                            global_pojo.setMag3D(mag3D);
                            global_pojo.setSize3D(size);
                            global_pojo.setSeeds3D(seeds);
                            Log.d("seeds", String.valueOf(seeds));
                            Log.d("seed3d", String.valueOf(seeds));
                            global_pojo.setPeers3D(peers);
                        }
                    }

                    // The movie is added even when no torrent matched a known quality. In that
                    // case its row carries only the title, images, rating and genre.
                    arraylist.add(global_pojo);
                }
            }
        }catch (Exception e){
            Toast.makeText(this, "Sorry. No torrent found with this name. Please Try only yts website movies. Thanks!!!", Toast.LENGTH_SHORT).show();
        }
        return arraylist;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has no entries, and
        // navigation goes through the drawer.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every case wraps its launch in a try. On any exception it shows a toast and closes the
        // drawer. The method returns true for every item, so the tapped entry counts as handled.
        switch (item.getItemId()) {
            case R.id.homeA:
                try{
                    // finish() removes this screen, so pressing Back in Main_Menu does not return
                    // here.
                    startActivity(new Intent(this, Main_Menu.class));
                    finish();
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.rateapp:
                try{
                    if(isOnline()) {
                        // A market: scheme URI asks a store app to open this package's listing. If
                        // no app can handle it, the ActivityNotFoundException is caught in the
                        // inner try and gets its own toast.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.nav_downloads:
                try{
                    Intent i=new Intent(this,DownloadedActivity.class);
                    // The dialog is dismissed as soon as startActivity returns, which happens
                    // before the new screen appears.
                    ProgressDialog progressDialog=ProgressDialog.show(MainActivity.this,"Loading","Please wait...",true);
                    startActivity(i);
                    progressDialog.dismiss();
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.nav_search:
                try{
                    // Unlike the SearchAgain icon, this sets no flags, so a new MainActivity is
                    // stacked on top of the current one.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.moreapps:
                try{
                    if(isOnline()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The target address is read from string resources. Like the other
                        // external links, it opens only when isOnline reports a network.
                        i.setData(Uri.parse(getString(R.string.Application_MoreApps)));
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.privacy:
                try{
                    if(isOnline()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // This works the same way as moreapps, using the privacy string resource
                        // as its address.
                        i.setData(Uri.parse(getString(R.string.Privacy_Application)));
                        startActivity(i);
                    }
                    else {
                        Toast.makeText(this, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Toast.makeText(this,"Sorry. Server Down. Try after sometime. Thanks!! ",Toast.LENGTH_SHORT).show();
                    DrawerLayout myDrawerLayout = findViewById(R.id.drawer_layout);
                    myDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;

        }
        return true;

    }
    /**
     * Reports whether a network is available. getActiveNetworkInfo returns null when no network is
     * active, so null counts as offline. A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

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

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onDestroy() {
        // Dropping the reference stops this activity from keeping the interstitial object after it
        // is destroyed.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        // Release the native ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The ads are released before super.onDestroy, while the activity is still valid.
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so the SDK records each period the screen spends
        // in the foreground.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }


}
