/*
 * Holds one title of a list_movies.json answer as read from the JSON, with getters only. A field
 * the answer leaves out stays null, or 0.0 for rating. torrents holds one entry per quality the
 * title offers, which Global_Pojo keeps split into its 720p, 1080p and 3D groups.
 */
package com.daltetra.freefullmoviesdownloader.Pojo;

import java.util.ArrayList;

/**
 * One title of a list_movies.json answer, with its torrents.
 */
public class movies {

    private String title;
    private String title_long;
    private double rating;
    /**
     * genres is an array while torrents is an ArrayList; either is null when the answer omits it,
     * so a caller must check before iterating.
     */
    private String[] genres;
    private String small_cover_image;
    private String medium_cover_image;
    private String large_cover_image;
    private ArrayList<torrents> torrents;

    public String getTitle() {
        return title;
    }

    public String getTitle_long() {
        return title_long;
    }

    public double getRating() {
        return rating;
    }

    public String[] getGenres() {
        return genres;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public ArrayList<torrents> getTorrents() {
        return torrents;
    }
}
