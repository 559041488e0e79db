package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTestBase {

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startButtonOpensTheMainMenu() {
        StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();

        start.findViewById(R.id.startBtn).performClick();
        assertEquals(Main_Menu.class.getName(), nextScreen(start));
    }

    @Test
    public void backAsksFirstNoOnlyClosesTheDialogYesLeaves() {
        StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();

        start.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_yes).performClick();
        assertFalse(ask.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        Main_Menu menu = Robolectric.buildActivity(Main_Menu.class).setup().get();

        menu.findViewById(R.id.videod).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(menu));
        menu.findViewById(R.id.removeads).performClick();
        assertEquals(DownloadedActivity.class.getName(), nextScreen(menu));
        menu.findViewById(R.id.about).performClick();
        assertEquals(About.class.getName(), nextScreen(menu));

        menu.findViewById(R.id.mapps).performClick();
        Intent privacy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(menu.getString(R.string.Privacy_Application), privacy.getDataString());

        menu.findViewById(R.id.shares).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select One", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("We recommend you this!!https://"));
    }

    @Test
    public void offlinePrivacyAndShareGiveTheNoNetworkToast() {
        Main_Menu menu = Robolectric.buildActivity(Main_Menu.class).setup().get();
        goOffline();

        menu.findViewById(R.id.mapps).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        menu.findViewById(R.id.shares).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
