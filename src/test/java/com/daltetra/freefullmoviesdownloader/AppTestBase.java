package com.daltetra.freefullmoviesdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the host does before the app starts, which Robolectric leaves out, and a clean state for
 * the libraries' singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startHost() {
        // the Facebook SDK's background calls to its server go nowhere
        FacebookSdk.setExecutor(command -> { });
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.daltetra.freefullmoviesdownloader.com.squareup.picasso");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
