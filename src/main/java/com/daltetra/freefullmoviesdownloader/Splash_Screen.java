/*
 * Shows the splash layout for a fixed delay, then opens StartApp and finishes, so Back from
 * StartApp doesn't come back here.
 */
package com.daltetra.freefullmoviesdownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import apkeditor.Utils;

import com.facebook.ads.InterstitialAd;

public class Splash_Screen extends AppCompatActivity {

    /**
     * Delay in milliseconds before the Runnable fires: 3000 is three seconds.
     */
    private static int splash_timer    = 3000;
    private InterstitialAd FBinterstitialAd;

    Handler handler;

    private static final String TAG = "StartApp";


    /**
     * A Handler created here binds to the looper of the thread that builds the activity, the main
     * thread, so the delayed Runnable runs there.
     */
    public Splash_Screen() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows a fixed toast before the layout is set, on every launch.
        Utils.showToast(Splash_Screen.this, "Mod by ExampleModder!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
 }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash_Screen.this, StartApp.class);
                startActivity(intent);
                finish();
            }
        }, splash_timer);

    }

    @Override
    protected void onDestroy() {
        // Back during the splash destroys it, so the pending start of StartApp is dropped.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
