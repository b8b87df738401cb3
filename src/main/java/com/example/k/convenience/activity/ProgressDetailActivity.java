/*
 * Shows the same activity_progress_detail layout as ProgressDetail and binds it, but sends no
 * request and fills nothing in.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class ProgressDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
    }



}
