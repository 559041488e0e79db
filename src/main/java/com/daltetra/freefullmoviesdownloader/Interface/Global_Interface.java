package com.daltetra.freefullmoviesdownloader.Interface;

import com.daltetra.freefullmoviesdownloader.Pojo.feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The YTS API v2 calls, relative to the base address MainActivity gives Retrofit.
 */
public interface Global_Interface {

    @GET("list_movies.json")
    Call<feed> search(@Query("query_term") String q, @Query("limit") int limit);
}
