/*
 * Checks the splash timing on Robolectric's paused main looper: a toast at once, nothing started
 * at 2.5 s, and at 3 s an Intent for StartApp, with the splash finishing.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashShowsTheModToastThenOpensStartAppAfterThreeSeconds() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertEquals("Mod by ExampleModder!", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Taken with the 500 ms below, this pins the splash delay to more than 2500 ms and at most
        // 3000 ms.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartApp.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
