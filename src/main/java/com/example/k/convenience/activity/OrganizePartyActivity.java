/*
 * Menu screen whose two buttons open PartyPublicActivity or CommunityActivity. Neither button
 * finishes this activity, so back returns here.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.k.convenience.R;

public class OrganizePartyActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_party);
        // Binding must follow setContentView so the click handlers can find their views.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.party_public)void onPartyClick(){
        startActivity(new Intent(this,PartyPublicActivity.class));//党员公开平台
    }
    @OnClick(R.id.advertise)void onAdvertiseClick(){
        startActivity(new Intent(this,CommunityActivity.class));//社区动态
    }
}
