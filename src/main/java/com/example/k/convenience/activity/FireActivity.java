/*
 * Shows the activity_fire layout and binds its views; the activity has no handlers or state of its
 * own.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

/**
 * 火警救助
 */
public class FireActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire);
        ButterKnife.bind(this);
    }
}
