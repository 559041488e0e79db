package com.daltetra.freefullmoviesdownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows what the app does, from the about_text resource.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
