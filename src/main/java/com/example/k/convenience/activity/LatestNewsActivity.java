/*
 * Screen that only shows the activity_latest_news layout and binds it, with no logic of its own.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

/**
 * 最新资讯
 */
public class LatestNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
        // Must follow setContentView, because binding looks up views in the layout set just above.
        ButterKnife.bind(this);
    }
}
