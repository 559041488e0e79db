/*
 * Displays the seed, peer and size figures of the 720 torrent supplied in the fragment arguments
 * and lets the user either download its .torrent file or open its magnet link. The download path
 * checks connectivity, a non-empty URL and the storage permission before queueing the file with
 * DownloadManager. That whole path sits inside a try block, so any exception it throws is logged
 * instead of ending the app. The magnet path strips quotes and opens the link through an app
 * chooser, using fields filled in onCreateView and a dialog built on the activity kept by
 * onAttach.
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

public class Movies720 extends Fragment {
    TextView seeds720;
    TextView size1;
    TextView peers720;
    TextView quality;
    /**
     * Loaded from the arguments in onCreateView and read by the listeners later; magfinal720 is
     * mag720 without quotes and exists only after the magnet row is tapped.
     */
    String seed720, peer720, qual, url720, mag720, size720,title_long,magfinal720;
    LinearLayout torrents,mtorrents;
    DownloadManager downloadManager;
    /**
     * Assigned in onAttach, which precedes onCreateView, so the dialog below gets a non-null
     * activity.
     */
    FragmentActivity fragmentActivity;
    ProgressDialog progressDialog;

    public Movies720() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View V = inflater.inflate(R.layout.fragment_movies720, container, false);

        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setTitle("ProgressDialog");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // With cancel turned off, the dialog closes only through the dismiss calls in the click
        // code.
        progressDialog.setCancelable(false);

        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        seeds720 = V.findViewById(R.id.seeds720);
        peers720 = V.findViewById(R.id.peers720);
        size1 = V.findViewById(R.id.fragsize720);
        torrents = V.findViewById(R.id.lineartorrentbtn720);
        mtorrents = V.findViewById(R.id.linearmagnetbtn720);

        // getArguments() must return a Bundle here; keys it lacks leave the fields null.
        seed720 = getArguments().getString("seeds720");
        peer720 = getArguments().getString("peers720");
        qual = getArguments().getString("qual");
        url720 = getArguments().getString("url720");
        mag720 = getArguments().getString("mag720");
        size720 = getArguments().getString("size720");
        title_long=getArguments().getString("title_long");

        // A null count is shown as "null Seeds", since concatenation prints null as text.
        seeds720.setText(seed720 + " Seeds");
        size1.setText(size720);
        peers720.setText(peer720 + " Peers");

        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                progressDialog.dismiss();
                // Anything thrown by the checks or the request is logged under 720error and the
                // tap ends without a crash; an ftp: URL, for example, makes
                // DownloadManager.Request throw IllegalArgumentException, which ends up in the
                // catch below.
                try {
                // Network, URL and permission are tested in that order, and the first failure
                // picks the only message shown.
                if (isOnline()) {
                    // An empty url720 is reported as a removed torrent.
                    if (!url720.isEmpty()) {
                        if (hasPermissions()) {
                            Uri uri = Uri.parse(url720);

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle("Downloading..."+title_long);
                            // The title labels the notification and, after character replacement,
                            // names the file; "A/B: C" is saved as "A_B_ C.torrent".
                            request.setDescription(title_long);
                            // The file lands in the public Download directory named after
                            // title_long, with the characters a file name can't hold made "_" and
                            // ".torrent" added. This write is why the permission is needed.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long.replaceAll("[\\\\/:*?\"<>|]", "_") + ".torrent");
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            // The download id is not kept, so this fragment cannot follow or
                            // cancel the download.
                            downloadManager.enqueue(request);
                        }
                        else{
                            // Once the request is made the tap ends without queueing anything; a
                            // new tap after granting starts the download.
                            requestPermis();
                        }
                    } else {
                        Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
                }
                catch (Exception e){
                    Log.i("720error", "onClick: 720"+e.toString());
                }
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        });
        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // MagnetFB dismisses the dialog shown just above as its first step.
                MagnetFB();
            }
        });


        return V;
    }

    /**
     * Applies the same network and emptiness checks as the torrent row, then opens the cleaned
     * magnet link through a chooser.
     */
    private void MagnetFB() {

        progressDialog.dismiss();
        // Removes every single quote: 'magnet:?xt=abc' becomes magnet:?xt=abc, and a link of
        // quotes alone becomes empty and is reported as removed.
        magfinal720=mag720.replaceAll("'","");
        Log.d("m1080",magfinal720);


        if (isOnline()) {
            if (!magfinal720.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/x-bittorrent");
                intent.setData(Uri.parse(magfinal720));
                // The chooser lists the installed handlers under the given title.
                startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!"));
            } else {
                Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An active network that is connected or connecting counts as online; a null from
     * getActiveNetworkInfo means no active network and gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Request code sent with the permission request to identify its result.
     */
    private static final int PARAMS_CODE = 998;

    /**
     * Returns false at the first permission that is not granted and true when all are; only
     * WRITE_EXTERNAL_STORAGE is checked.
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
        // Throws ClassCastException unless the host is a FragmentActivity.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Below API level M (23) the permission is granted at install time, so this does nothing
     * there.
     */
    private void requestPermis() {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, PARAMS_CODE);

        }
    }
}
