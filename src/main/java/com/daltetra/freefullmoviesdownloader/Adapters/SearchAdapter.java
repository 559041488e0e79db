/*
 * Binds a list of Global_Pojo search results to a RecyclerView grid. onCreateViewHolder inflates a
 * search_item cell, ViewHolder looks up its cover and title views once, and onBindViewHolder fills
 * them and sets a tap listener. The tap packs everything Movie_Details needs into one Intent: the
 * long title, the rating, the large cover, and the quality label, seeds, peers, .torrent address,
 * magnet and size of each of the 720p, 1080p and 3D parts. The list is kept by reference, so a
 * bind shows whatever the caller's list holds at that moment.
 */
package com.daltetra.freefullmoviesdownloader.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.freefullmoviesdownloader.Movie_Details;
import com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo.Global_Pojo;
import com.daltetra.freefullmoviesdownloader.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The grid of titles found by a search: one cell a title, its medium cover and its title. Tapping
 * a cell opens Movie_Details with the extras that it reads.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * The same context inflates cells and starts Movie_Details directly, with no extra Intent
     * flags added.
     */
    private final Context context;
    private final ArrayList<Global_Pojo> list;

    public SearchAdapter(Context context, ArrayList<Global_Pojo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // movie is final so the listener below can capture it. A recycled cell gets a new listener
        // on each bind, so a tap always opens the title now shown in that cell.
        final Global_Pojo movie = list.get(position);
        holder.title.setText(movie.getTitle());
        // Picasso loads the medium cover asynchronously into the reused ImageView and cancels any
        // earlier request for the same target, so a fast scroll doesn't leave an old cover behind.
        Picasso.get().load(movie.getMedium_cover_image()).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Movie_Details.class);
                intent.putExtra("title_long", movie.getTitle_long());
                // The rating travels as text, so a rating of 7.1 becomes "7.1", the text
                // DetailsTest expects in the rate view.
                intent.putExtra("rate", String.valueOf(movie.getRating()));
                intent.putExtra("image_Large_path", movie.getLarge_cover_image());
                // The quality labels use the keys qual, qual1 and qual2 for 720p, 1080p and 3D;
                // every other key names its quality. A part the title lacks passes on its
                // Global_Pojo default of "".
                intent.putExtra("qual", movie.getQuality720());
                intent.putExtra("qual1", movie.getQuality1080());
                intent.putExtra("qual2", movie.getQuality3D());
                intent.putExtra("seeds720", movie.getSeeds720());
                intent.putExtra("peers720", movie.getPeers720());
                intent.putExtra("seeds1080", movie.getSeeds1080());
                intent.putExtra("peers1080", movie.getPeers1080());
                intent.putExtra("seeds3D", movie.getSeeds3D());
                intent.putExtra("peers3D", movie.getPeers3D());
                intent.putExtra("url720", movie.getUrl720());
                intent.putExtra("url1080", movie.getUrl1080());
                intent.putExtra("url3D", movie.getUrl3D());
                intent.putExtra("mag720", movie.getMag720());
                intent.putExtra("mag1080", movie.getMag1080());
                intent.putExtra("mag3D", movie.getMag3D());
                intent.putExtra("size720", movie.getSize720());
                intent.putExtra("size1080", movie.getSize1080());
                intent.putExtra("size3D", movie.getSize3D());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.movie_title);
        }
    }
}
