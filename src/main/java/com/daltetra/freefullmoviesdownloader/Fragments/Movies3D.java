/*
 * Shows the seed, peer and size figures of the 3D torrent passed in through the fragment
 * arguments, with one row that downloads the .torrent file and one that opens the magnet link. The
 * torrent row goes through network, URL and storage-permission checks before queueing the file
 * with DownloadManager and confirming with a toast. The magnet row removes quotes from the link
 * and hands it to a chooser of apps that can view it. The activity kept in onAttach backs the
 * progress dialog, and the fields set in onCreateView are what both listeners read later.
 */
package com.daltetra.freefullmoviesdownloader.Fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.freefullmoviesdownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Movies3D extends Fragment {
    private InterstitialAd torrentInterstitialAd;
    FragmentActivity fragmentActivity;
    DownloadManager downloadManager;
    TextView seeds3d,size3,peers3d,quality;
    /**
     * Taken from the arguments in onCreateView and read by the click listeners afterwards;
     * magfinal3d is mag3d with quotes removed and is set only once the magnet row is tapped.
     */
    String seed3d,peer3d,size3d,qual3,url3d,mag3d,magfinal3d,title_long;
    ProgressDialog progressDialog;
    LinearLayout torrents,mtorrents;
    /**
     * Request code attached to the storage permission request, so its result can be matched by
     * this value.
     */
    private static final int PARAMS_CODE = 998;

    public Movies3D() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_movies3_d, container, false);
        torrentInterstitialAd = new InterstitialAd(fragmentActivity);
        torrentInterstitialAd.setAdUnitId(getString(R.string.ADinterstitialgo));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Built on the activity saved in onAttach; with cancel turned off, only the dismiss calls
        // in the click code can close it.
        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setTitle("ProgressDialog");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        seeds3d=v.findViewById(R.id.seeds3d);
        peers3d=v.findViewById(R.id.peers3d);
        size3=v.findViewById(R.id.fragsize3d);
        torrents=v.findViewById(R.id.lineartorrentbtn3d);
        mtorrents=v.findViewById(R.id.linearmagnetbtn3d);

        // getArguments() must be non-null, so the fragment needs a Bundle at creation; any absent
        // key leaves its field null.
        seed3d=getArguments().getString("seeds3d");
        peer3d=getArguments().getString("peers3d");
        qual3=getArguments().getString("qual3");
        url3d=getArguments().getString("url3d");
        mag3d=getArguments().getString("mag3d");
        size3d=getArguments().getString("size3d");
        title_long=getArguments().getString("title_long");

        size3.setText(size3d);
        // A missing value appears as "null Seeds" or "null Peers", because concatenation writes a
        // null as the text null.
        seeds3d.setText(seed3d + " Seeds");
        peers3d.setText(peer3d + " Peers");


        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                progressDialog.dismiss();
                // Network comes first, then the URL, then the permission; the first failing check
                // decides the single message, so offline with an empty URL shows only the network
                // toast.
                if (isOnline()) {
                    // url3d must be non-null here; an empty one is reported as a removed torrent.
                    if (!url3d.isEmpty()) {
                        if (hasPermissions()) {
                            Uri uri = Uri.parse(url3d);
                            Log.d("tprrent720",uri.toString());
                            // The Request constructor throws IllegalArgumentException for any
                            // scheme other than http or https.
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle("Downloading..." + title_long);
                            // title_long names both the notification and, once characters are
                            // replaced, the saved file; a title of "A/B: C" becomes "A_B_
                            // C.torrent".
                            request.setDescription(title_long);
                            // The target is the public Download directory with title_long as the
                            // file name, the characters a file name can't hold made "_" and
                            // ".torrent" added. This is the step that needs WRITE_EXTERNAL_STORAGE.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long.replaceAll("[\\\\/:*?\"<>|]", "_") + ".torrent");
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            // The returned download id is discarded, so nothing here follows or
                            // cancels the download afterwards.
                            downloadManager.enqueue(request);
                            // Appears as soon as the request is queued, not when the file has
                            // arrived.
                            Toast.makeText(fragmentActivity, "Downloading Started!", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // The tap ends after asking, without queueing anything; the user has
                            // to tap again once the permission is granted.
                            requestPermis();
                        }
                    } else {
                        Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }

                Log.d("TAG", "The interstitial wasn't loaded yet.");

            }
        });
        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                Log.d("magnet720","clicked on magnetlink");
                // MagnetFB begins by dismissing the dialog shown just above, so the show and
                // dismiss stay paired.
                MagnetFB();
            }
        });

        return v;
    }
    /**
     * Runs the same network and emptiness checks as the torrent row, then opens the cleaned magnet
     * link with a VIEW intent wrapped in a chooser.
     */
    private void MagnetFB() {
        progressDialog.dismiss();
        // All single quotes go, wherever they appear: 'magnet:?xt=abc' turns into magnet:?xt=abc,
        // and a link holding only quotes becomes empty and is reported as removed.
        magfinal3d=mag3d.replaceAll("'","");
        Log.d("m720",magfinal3d);
        if (isOnline()) {
            if (!magfinal3d.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/x-bittorrent");
                intent.setData(Uri.parse(magfinal3d));
                // The chooser offers every installed handler, titled with the given text.
                startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!"));
            } else {
                Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; getActiveNetworkInfo
     * gives null when none is active, which makes the result false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Stops with false at the first permission not granted and returns true when all are; only
     * WRITE_EXTERNAL_STORAGE is listed.
     */
    public boolean hasPermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String perm : permissions) {
            if (PermissionChecker.checkCallingOrSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a FragmentActivity, so this
        // fragment can only be attached to one.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Below API level M (23) the permission comes with installation, so no request is made and the
     * call does nothing.
     */
    private void requestPermis() {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, PARAMS_CODE);

        }
    }

}
