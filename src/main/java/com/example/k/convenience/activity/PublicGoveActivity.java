/*
 * A menu screen that opens one of three other activities when its community, latest news or
 * financial view is tapped. ButterKnife.bind in onCreate attaches these listeners, so the handlers
 * respond only after the layout is set and bound.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.k.convenience.R;

public class PublicGoveActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicgove);
        ButterKnife.bind(this);
    }

    /**
     * Each handler starts its activity with an explicit intent and passes no extras.
     */
    @OnClick(R.id.community) void onCommunityClick(){
        startActivity(new Intent(this,CommunityActivity.class));
    }
    @OnClick(R.id.latest_news) void onNewsClick(){
        startActivity(new Intent(this,LatestNewsActivity.class));
    }
    @OnClick(R.id.financial) void onFinancialClick(){
        startActivity(new Intent(this,FinancialActivity.class));
    }

}
