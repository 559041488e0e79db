/*
 * Shows the seed, peer and size figures of one 1080 torrent passed in through the fragment
 * arguments and offers two actions on them. Tapping the torrent row checks the network, that a URL
 * is present and the storage permission, then hands the .torrent URL to the system
 * DownloadManager. Tapping the magnet row strips quotes from the magnet link and opens it through
 * an app chooser. onAttach runs before onCreateView and keeps the activity the progress dialog is
 * built on, and onCreateView fills the fields that both click listeners later read.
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

public class Movies1080 extends Fragment {
    TextView seeds;
    TextView sizes;
    TextView peers;
    TextView quality;
    /**
     * Filled from the arguments in onCreateView and read later by the click listeners;
     * magfinal1080 holds mag with its quotes removed and is only set once the magnet row is
     * tapped.
     */
    String seed, peer, qual, url, mag, size,title_long,magfinal1080;
    LinearLayout torrents,mtorrents;
    DownloadManager downloadManager;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is not null
     * when the progress dialog is built.
     */
    FragmentActivity fragmentActivity;
    ProgressDialog progressDialog;

    public Movies1080() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View V = inflater.inflate(R.layout.fragment_movies1080, container, false);


        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setTitle("ProgressDialog");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // With cancel turned off, back presses and outside taps can't close the dialog; only the
        // dismiss calls in the click code do.
        progressDialog.setCancelable(false);
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        seeds = V.findViewById(R.id.seeds1080);
        peers = V.findViewById(R.id.peers1080);
        sizes = V.findViewById(R.id.fragsize1080);
        torrents = V.findViewById(R.id.lineartorrentbtn);
        mtorrents = V.findViewById(R.id.linearmagnetbtn);

        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a key
        // missing from it leaves the matching field null.
        seed = getArguments().getString("seeds1080");
        peer = getArguments().getString("peers1080");
        qual = getArguments().getString("qual1");
        url = getArguments().getString("url1080");
        Log.d("url1080", url);
        mag = getArguments().getString("mag1080");
        size = getArguments().getString("size1080");
        title_long = getArguments().getString("title_long");


        // A missing count shows as "null Seeds", because string concatenation turns a null into
        // the text null.
        seeds.setText(seed + " Seeds");
        sizes.setText(size);
        peers.setText(peer + " Peers");

        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                Log.d("clicked","click on linearlayout");
                progressDialog.dismiss();
                // The checks run in the order network, URL, permission, and the first to fail
                // picks the one message shown; offline with an empty URL shows only the network
                // toast.
                if (isOnline()) {
                    // url must be non-null here; an empty string is reported to the user as a
                    // removed torrent.
                    if (!url.isEmpty()) {
                        if (hasPermissions()) {
                            Uri uri = Uri.parse(url);
                            Log.d("tprrent1080", uri.toString());
                            // DownloadManager.Request takes only http and https URIs and throws
                            // IllegalArgumentException for any other scheme.
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle("Downloading..." + title_long);
                            // title_long serves as the notification text and, after character
                            // replacement, as the saved name; "A/B: C" is stored as "A_B_
                            // C.torrent".
                            request.setDescription(title_long);
                            // The file is saved in the public Download directory under title_long,
                            // with the characters a file name can't hold made "_" and ".torrent"
                            // added. Writing there is why WRITE_EXTERNAL_STORAGE is checked first.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title_long.replaceAll("[\\\\/:*?\"<>|]", "_") + ".torrent");
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            // The id that enqueue returns is not kept, so this fragment neither
                            // follows progress nor cancels the download.
                            downloadManager.enqueue(request);
                        }
                        else{
                            // After the request the tap ends without enqueuing; once the
                            // permission is granted, a new tap starts the download.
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
                Log.d("magnet1080","clicked on magnetlink");
                // MagnetFB dismisses the dialog shown just above as its first step, which keeps
                // the two calls paired.
                MagnetFB();
            }
        });



        return V;
    }

    private void MagnetFB() {

        progressDialog.dismiss();
        // Every single quote is dropped wherever it sits, so 'magnet:?xt=abc' becomes
        // magnet:?xt=abc; the emptiness check below runs on this cleaned value, so a link made
        // only of quotes counts as removed.
        magfinal1080=mag.replaceAll("'","");
        Log.d("m1080",magfinal1080);


        if (isOnline()) {
            if (!magfinal1080.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("application/x-bittorrent");
                intent.setData(Uri.parse(magfinal1080));
                // The chooser lets the user pick among installed handlers, with the given text as
                // its title.
                startActivity(Intent.createChooser(intent, "Please Select/Install Utorrent/Bittorrent to start!!!"));
            } else {
                Toast.makeText(getContext(), "This torrent has removed. Try another!!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts the device as online when an active network exists and is connected or still
     * connecting; getActiveNetworkInfo returns null when no network is active, which yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Request code sent with the storage permission request, so its result can be told apart by
     * this value.
     */
    private static final int PARAMS_CODE = 998;

    /**
     * Returns false at the first permission in the array that is not granted and true when all
     * are; the array holds only WRITE_EXTERNAL_STORAGE.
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
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Below API level M (23) this permission is granted at install time, so nothing is asked there
     * and the method has no effect.
     */
    private void requestPermis() {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, PARAMS_CODE);

        }
    }

}
