package com.daltetra.freefullmoviesdownloader.Pojo;

import java.util.ArrayList;

/**
 * The "data" part of a list_movies.json answer. The API leaves movies out when nothing matched,
 * so getMovies() is then null.
 */
public class data {

    private ArrayList<movies> movies;

    public ArrayList<movies> getMovies() {
        return movies;
    }
}
