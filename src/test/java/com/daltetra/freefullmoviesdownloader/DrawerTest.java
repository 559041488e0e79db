/*
 * Robolectric tests of the navigation drawer on Main_Menu, MainActivity and Movie_Details. select
 * fires one drawer item and returns the Intent it started. checkDrawer runs every item on one
 * screen: search, downloads, the two web links, rate app with and without a store app, the offline
 * toasts, and last Home, which must finish the screen. Home leads to Main_Menu from the first two
 * screens but to MainActivity from the details screen. A final test checks that searchagain on the
 * search and details screens reopens MainActivity with only FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTestBase {

    private static Intent select(Activity activity, int item) {
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer. getNextStartedActivity then takes the Intent off the queue, or returns null when
        // nothing was started.
        drawer.performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each drawer item of activity, whose Home opens home; then offline, the web items. */
    private static void checkDrawer(Activity activity, Class<?> home) {
        assertEquals(MainActivity.class.getName(), select(activity, R.id.nav_search).getComponent().getClassName());
        assertEquals(DownloadedActivity.class.getName(),
                select(activity, R.id.nav_downloads).getComponent().getClassName());
        assertEquals(activity.getString(R.string.Application_MoreApps), select(activity, R.id.moreapps).getDataString());
        assertEquals(activity.getString(R.string.Privacy_Application), select(activity, R.id.privacy).getDataString());

        Intent rate = select(activity, R.id.rateapp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.daltetra.freefullmoviesdownloader", rate.getDataString());
        // without a store app to take the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(select(activity, R.id.rateapp));
        assertTrue(ShadowToast.getTextOfLatestToast().equalsIgnoreCase(" Unable to find market app"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The offline checks come after the online ones because goOffline stays in force for the
        // rest of the test.
        goOffline();
        for (int item : new int[] {R.id.rateapp, R.id.moreapps, R.id.privacy}) {
            ShadowToast.reset();
            assertNull(select(activity, item));
            assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        }

        // Home is checked last because it finishes the activity.
        assertEquals(home.getName(), select(activity, R.id.homeA).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainMenuDrawer() {
        checkDrawer(Robolectric.buildActivity(Main_Menu.class).setup().get(), Main_Menu.class);
    }

    @Test
    public void searchScreenDrawer() {
        checkDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), Main_Menu.class);
    }

    @Test
    public void detailsDrawer() throws Exception {
        checkDrawer(details("star harbor", 0), MainActivity.class);
    }

    @Test
    public void searchAgainReopensTheSearchScreenOverTheOthers() throws Exception {
        Activity search = search("star harbor");
        Activity details = details("star harbor", 0);

        for (Activity screen : new Activity[] {search, details}) {
            screen.findViewById(R.id.searchagain).performClick();
            Intent again = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
            // assertEquals on the whole flag set means no other flag may be added alongside
            // CLEAR_TOP.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
        }
    }
}
