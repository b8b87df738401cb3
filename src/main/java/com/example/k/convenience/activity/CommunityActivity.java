/*
 * Screen that only shows the activity_community layout and binds it, with no logic of its own.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

/**
 * 社区动态
 */
public class CommunityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Must follow setContentView, because binding looks up views in the layout set just above.
        ButterKnife.bind(this);
    }
}
