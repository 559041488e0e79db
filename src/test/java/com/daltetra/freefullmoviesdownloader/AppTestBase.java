package com.daltetra.freefullmoviesdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import yts.YtsApiServer;

/**
 * What the host does before the app starts, which Robolectric leaves out, a clean state for the
 * libraries' singletons, and the YTS API stand-in that the search setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    YtsApiServer yts;

    @Before
    public void startHost() throws Exception {
        // the Facebook SDK's background calls to its server go nowhere
        FacebookSdk.setExecutor(command -> { });
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.daltetra.freefullmoviesdownloader.com.squareup.picasso");
        yts = new YtsApiServer(new File("stubs/yts"));
        System.setProperty("yts.api.url", yts.apiUrl());
    }

    @After
    public void stopHost() {
        yts.stop();
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the search screen, types text, taps search and waits for the answer. */
    static MainActivity search(String text) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchbelowtext)).setText(text);
        activity.findViewById(R.id.searchbtn).performClick();
        View progress = activity.findViewById(R.id.progressBar);
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(10);
            idle();
        } while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        return activity;
    }

    /** Searches query, taps the cell at position and opens Movie_Details as the tap asked. */
    static Movie_Details details(String query, int position) throws Exception {
        MainActivity search = search(query);
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        Movie_Details details = Robolectric.buildActivity(Movie_Details.class, intent).setup().get();
        idle();
        return details;
    }
}
