/*
 * Shows the activity_progressgov layout and runs ButterKnife binding on it, with no fields,
 * handlers or data loading of its own.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class ProgressGov extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressgov);
        ButterKnife.bind(this);
    }


}
