package com.example.k.convenience.activity;

import android.os.Bundle;

import com.example.k.convenience.R;

/**
 * Only shows layout_menu and adds no behaviour of its own.
 */
public class SlidingMenu extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_menu);
    }



}
