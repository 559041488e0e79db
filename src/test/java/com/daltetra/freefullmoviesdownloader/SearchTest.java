package com.daltetra.freefullmoviesdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    private static String cellTitle(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.movie_title)).getText().toString();
    }

    @Test
    public void titlesFoundShowAsCellsOfTheGrid() throws Exception {
        MainActivity activity = search("STAR");

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Star Harbor", cellTitle(activity, 0));
        assertEquals("Starfall Station", cellTitle(activity, 1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_container).getVisibility());
    }

    @Test
    public void tappingACellOpensDetailsWithThatTitlesExtras() throws Exception {
        MainActivity activity = search("star");
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Movie_Details.class.getName(), details.getComponent().getClassName());
        Bundle extras = details.getExtras();
        assertEquals("Starfall Station (2021)", extras.getString("title_long"));
        assertEquals("6.4", extras.getString("rate"));
        assertEquals(yts.apiUrl().replace("/api/v2/", "/covers/starfall-station-large.png"),
                extras.getString("image_Large_path"));
        assertEquals("720p", extras.getString("qual"));
        assertEquals("40", extras.getString("seeds720"));
        assertEquals("905.0 MB", extras.getString("size720"));
        assertEquals(yts.apiUrl().replace("/api/v2/", "/torrent/download/4444444444444444444444444444444444444444"),
                extras.getString("url720"));
        assertTrue(extras.getString("mag720").startsWith(
                "magnet:?xt=urn:btih:'4444444444444444444444444444444444444444'&dn=+'Starfall+Station+%282021%29'+%5B'720p'%5D"));
        // the 1080p torrent is listed with no address; there is no 3D one
        assertEquals("1080p", extras.getString("qual1"));
        assertEquals("", extras.getString("url1080"));
        assertEquals("", extras.getString("qual2"));
        assertEquals("", extras.getString("url3D"));
        assertEquals("", extras.getString("mag3D"));
        assertEquals("", extras.getString("size3D"));
    }

    @Test
    public void anEmptyFieldSearchesFast() throws Exception {
        MainActivity activity = search("  ");

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("The Fast Lane Club", cellTitle(activity, 0));
    }

    @Test
    public void noMatchShowsTheSorryTextsAndEmptiesTheField() throws Exception {
        MainActivity activity = search("no such title");

        assertEquals("No torrent found!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.sorry),
                ((TextView) activity.findViewById(R.id.tv_error1)).getText().toString());
        assertEquals(activity.getString(R.string.Error_Messages),
                ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.searchbelowtext)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aServerThatCantBeReachedGivesTheServerDownToast() throws Exception {
        yts.stop();
        search("star");

        assertEquals("Sorry. Server Down or No torrent of this movie. Try after sometime. Thanks!! ",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheSearchGivesTheNoNetworkToastAndSendsNothing() {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchbelowtext)).setText("star");
        activity.findViewById(R.id.searchbtn).performClick();
        idle();

        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        // search() would have shown the grid before sending its request
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
