package com.daltetra.freefullmoviesdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start command: launches Splash_Screen under Robolectric as the launcher would, lets
 * the splash timer run, starts the screen that the splash asked for and prints it. Its name keeps
 * it out of the test run.
 */
public class AppLaunch extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        System.out.println("Launched: Splash_Screen, toast \"" + ShadowToast.getTextOfLatestToast() + "\"");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen shown after the splash: " + shown.getClass().getSimpleName()
                + (splash.isFinishing() ? " (splash finished)" : ""));
    }
}
