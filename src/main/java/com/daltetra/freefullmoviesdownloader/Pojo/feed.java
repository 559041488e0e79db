package com.daltetra.freefullmoviesdownloader.Pojo;

/**
 * The whole answer of the YTS API v2 list_movies.json call.
 */
public class feed {

    private data data;

    public data getData() {
        return data;
    }
}
