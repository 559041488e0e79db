/*
 * Robolectric tests of the details screen, driven end to end. Each test searches against the
 * YtsApiServer that AppTestBase starts, taps a grid cell and opens Movie_Details with the Intent
 * the tap produced. The tests cover the text of each quality part, the hiding of a missing part,
 * the storage-permission flow before a .torrent is enqueued, the saved file name, the magnet
 * chooser, the offline toasts and the rejection of a badly signed purchase. Downloads and
 * permissions live in the application's shadows, so a test calls grantStorage itself before any
 * tap that must reach the DownloadManager.
 */
package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DetailsTest extends AppTestBase {

    /**
     * Throws NullPointerException when the id isn't in the current layout. That is why the
     * second-part test checks seeds720 with assertNull instead of reading its text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The shadow records each enqueued request in order, so getRequestCount counts only the taps
     * that got as far as enqueue.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Granting WRITE_EXTERNAL_STORAGE on the application shadow lets a torrent tap go straight to
     * enqueue instead of asking first.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void showsTheTitleAndEachQualityButtonShowsItsOwnPart() throws Exception {
        // Position 0 is the first "star harbor" result, which the asserts below expect to have all
        // three parts.
        Movie_Details activity = details("star harbor", 0);

        assertEquals("Star Harbor (2019)", text(activity, R.id.title_long));
        assertEquals("7.1", text(activity, R.id.rate));
        assertEquals("720p", text(activity, R.id.first));
        assertEquals("1080p", text(activity, R.id.second));
        assertEquals("3D", text(activity, R.id.third));
        assertEquals("120 Seeds", text(activity, R.id.seeds720));
        assertEquals("14 Peers", text(activity, R.id.peers720));
        // The 720p views are read without any tap, so the first part is the one open when the
        // screen starts.
        assertEquals("812.4 MB", text(activity, R.id.fragsize720));
        // the large cover comes from the stand-in through Picasso, which batches for 200 ms
        ImageView cover = activity.findViewById(R.id.thumbnail);
        // Picasso decodes off the main thread, so real time has to pass as well as looper time.
        // That gives at most 100 rounds of 20 ms sleep and 100 ms of looper time, about 2 s of
        // wall time and 10 s of looper time, before the assert fails.
        for (int wait = 0; wait < 100 && cover.getDrawable() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(cover.getDrawable());

        activity.findViewById(R.id.second).performClick();
        idle();
        // After the 1080p tap the 720p views are no longer in the hierarchy, so findViewById
        // returns null; the 1080p part uses its own ids, seeds1080 and fragsize1080.
        assertNull(activity.findViewById(R.id.seeds720));
        assertEquals("95 Seeds", text(activity, R.id.seeds1080));
        assertEquals("1.62 GB", text(activity, R.id.fragsize1080));

        activity.findViewById(R.id.third).performClick();
        idle();
        assertEquals("8 Seeds", text(activity, R.id.seeds3d));
        assertEquals("3 Peers", text(activity, R.id.peers3d));
        assertEquals("1.71 GB", text(activity, R.id.fragsize3d));
    }

    @Test
    public void aQualityTheTitleLacksIsHidden() throws Exception {
        Movie_Details activity = details("starfall", 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.first).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second).getVisibility());
        // starfall has no 3D part, so the third button is INVISIBLE, keeping its space in the
        // layout, rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.third).getVisibility());
    }

    @Test
    public void torrentFileAsksForStorageThenEnqueuesTheDownload() throws Exception {
        Movie_Details activity = details("star harbor", 0);

        activity.findViewById(R.id.lineartorrentbtn720).performClick();
        // Without the permission, the first tap only asks for it and enqueues nothing, as the zero
        // request count confirms.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals(0, downloads().getRequestCount());

        // refused where a rationale should show
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The callback is called directly with DENIED; with the rationale flag set, the screen is
        // expected to explain itself in a toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("You have to give permission to use this feature. Thanks!!!",
                ShadowToast.getTextOfLatestToast());

        grantStorage();
        activity.findViewById(R.id.lineartorrentbtn720).performClick();
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        // The expected address is the server's API url with /api/v2/ replaced by the torrent
        // download path, so the test follows whatever port the server took.
        assertEquals(yts.apiUrl().replace("/api/v2/", "/torrent/download/1111111111111111111111111111111111111111"),
                request.getUri().toString());
        assertEquals("Downloading...Star Harbor (2019)", request.getTitle().toString());
        assertEquals("Star Harbor (2019)", request.getDescription().toString());
        // The file is saved in the Download folder, named after the long title with .torrent
        // added.
        assertTrue(request.getDestination().getPath().endsWith("/Download/Star Harbor (2019).torrent"));
    }

    @Test
    public void aTitleWithAColonAndASlashIsSavedUnderAFileName() throws Exception {
        grantStorage();
        Movie_Details activity = details("quiet valley", 0);
        // The 1080p part's download button is lineartorrentbtn, with no suffix, unlike
        // lineartorrentbtn720 and lineartorrentbtn3d.
        activity.findViewById(R.id.second).performClick();
        idle();

        activity.findViewById(R.id.lineartorrentbtn).performClick();
        assertEquals(1, downloads().getRequestCount());
        // The title's colon and slash both become underscores, so "Quiet Valley: Day/Night (2012)"
        // is saved as "Quiet Valley_ Day_Night (2012)", and the slash can't be read as a folder.
        assertTrue(shadowOf(downloads().getRequest(0)).getDestination().getPath()
                .endsWith("/Download/Quiet Valley_ Day_Night (2012).torrent"));
    }

    @Test
    public void theThreeDPartEnqueuesWithItsToastAndDownloadsListsIt() throws Exception {
        grantStorage();
        Movie_Details activity = details("star harbor", 0);
        activity.findViewById(R.id.third).performClick();
        idle();

        activity.findViewById(R.id.lineartorrentbtn3d).performClick();
        assertEquals("Downloading Started!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads().getRequestCount());
        assertEquals("Downloading...Star Harbor (2019)",
                shadowOf(downloads().getRequest(0)).getTitle().toString());
        assertTrue(shadowOf(downloads().getRequest(0)).getDestination().getPath()
                .endsWith("/Download/Star Harbor (2019).torrent"));

        // A new DownloadedActivity reads the same shadow DownloadManager, so the request just
        // enqueued shows up, listed by its description and not by its "Downloading..." title.
        Activity list = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        ListView titles = list.findViewById(R.id.downloads_list);
        assertEquals(1, titles.getAdapter().getCount());
        assertEquals("Star Harbor (2019)", titles.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyTorrentAddressGivesTheRemovedToast() throws Exception {
        grantStorage();
        Movie_Details activity = details("starfall", 0);
        activity.findViewById(R.id.second).performClick();
        idle();

        // Even with storage granted, starfall's 1080p part has no torrent address, so the tap only
        // shows a toast.
        activity.findViewById(R.id.lineartorrentbtn).performClick();
        assertEquals("This torrent has removed. Try another!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void magnetGoesToAChooserWithoutItsQuotes() throws Exception {
        Movie_Details activity = details("star harbor", 0);

        activity.findViewById(R.id.linearmagnetbtn720).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String magnet = view.getData().toString();
        // The display name keeps the magnet's leading space, encoded as +, while the next assert
        // requires every single quote to be gone from the data handed to the chooser.
        assertTrue(magnet.startsWith("magnet:?xt=urn:btih:1111111111111111111111111111111111111111"
                + "&dn=+Star+Harbor+%282019%29+%5B720p%5D+%5BYTS.AG%5D&tr="));
        assertFalse(magnet.contains("'"));
    }

    @Test
    public void offlineTorrentAndMagnetGiveTheNoNetworkToast() throws Exception {
        grantStorage();
        Movie_Details activity = details("star harbor", 0);
        // goOffline runs after the screen has opened, so the network has to be checked on each
        // tap, not once at start.
        goOffline();

        activity.findViewById(R.id.lineartorrentbtn720).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().getRequestCount());

        // The reset means the second assert can only pass on a new toast from the magnet tap.
        ShadowToast.reset();
        activity.findViewById(R.id.linearmagnetbtn720).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        // Offline, the magnet tap starts no chooser at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void billingAnswersUnpaidAndReportsAFailedPurchase() throws Exception {
        Movie_Details activity = details("star harbor", 0);
        // The test reaches the billing processor through the activity's bp field, so that field
        // has to stay visible to this package.
        assertFalse(activity.bp.isPurchased(activity.getString(R.string.purchaseID)));

        // a purchase answer whose signature the placeholder key can't verify
        Intent answer = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"pro_version\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "forged");
        // The answer is fed straight into onActivityResult with request code 32459. A signature
        // that doesn't verify must give the "Purchase not done!" toast and leave pro_version not
        // owned.
        activity.onActivityResult(32459, Activity.RESULT_OK, answer);
        assertEquals("Purchase not done!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.bp.isPurchased("pro_version"));
    }
}
