/*
 * Queries the DownloadManager with an unfiltered Query and lists each row's description in a plain
 * ListView, one line per download the system reports. DetailsTest shows that the description is
 * the bare long title, while the request title carries a "Downloading..." prefix.
 */
package com.daltetra.freefullmoviesdownloader;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the torrent files that the app has handed to the DownloadManager, by the title each
 * request was described with.
 */
public class DownloadedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);

        ArrayList<String> titles = new ArrayList<>();
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        // query may return null, and the list then stays empty rather than failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The column index is looked up again for each row; the row's description is added
                // as it is, in cursor order.
                titles.add(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)));
            }
            cursor.close();
        }

        ListView list = findViewById(R.id.downloads_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
