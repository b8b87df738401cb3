/*
 * Each handler starts its target screen with an explicit Intent that carries no extras. So
 * RegistrationInfoListActivity opened here has select false and no HospitalId, and
 * UserInfoActicity closes itself at once when no login is stored.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.example.k.convenience.R;

/**
 * The home screen: layout_menu holds one entry per job's screen, and each entry opens its screen;
 * the click wiring happens in ButterKnife.bind, which BaseActivity.setContentView runs.
 */
public class SlidingMenu extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate. The @OnClick handlers below only work once this layout is
        // inflated and bound, and every R.id used below has to exist in layout_menu.
        setContentView(R.layout.layout_menu);
    }

    @OnClick(R.id.login) void onLoginClick(){
        startActivity(new Intent(this,LoginActivity.class));
    }

    @OnClick(R.id.bus) void onBusClick(){
        startActivity(new Intent(this,BusActivity.class));
    }

    @OnClick(R.id.water) void onWaterClick(){
        startActivity(new Intent(this,WaterActivity.class));
    }

    @OnClick(R.id.number_add) void onNumberAddClick(){
        startActivity(new Intent(this,NumberAddActivity.class));
    }

    @OnClick(R.id.cost_record) void onCostRecordClick(){
        startActivity(new Intent(this,CostRecordActivity.class));
    }

    @OnClick(R.id.registration) void onRegistrationClick(){
        startActivity(new Intent(this,RegistrationActivity.class));
    }

    @OnClick(R.id.registration_book_list) void onRegistrationBookListClick(){
        startActivity(new Intent(this,RegistrationBookListActivity.class));
    }

    @OnClick(R.id.registration_info_list) void onRegistrationInfoListClick(){
        // With no extras, a tap on a card there opens it for editing rather than returning it.
        startActivity(new Intent(this,RegistrationInfoListActivity.class));
    }

    @OnClick(R.id.user_info) void onUserInfoClick(){
        startActivity(new Intent(this,UserInfoActicity.class));
    }

    @OnClick(R.id.feedback) void onFeedBackClick(){
        startActivity(new Intent(this,FeedBackActivity.class));
    }

    @OnClick(R.id.public_gove) void onPublicGoveClick(){
        startActivity(new Intent(this,PublicGoveActivity.class));
    }

    @OnClick(R.id.organize_party) void onOrganizePartyClick(){
        startActivity(new Intent(this,OrganizePartyActivity.class));
    }

    @OnClick(R.id.affairs_record) void onAffairsRecordClick(){
        startActivity(new Intent(this,AffairsRecordActivity.class));
    }

    @OnClick(R.id.progress_gov) void onProgressGovClick(){
        startActivity(new Intent(this,ProgressGov.class));
    }

    @OnClick(R.id.fire) void onFireClick(){
        startActivity(new Intent(this,FireActivity.class));
    }

}
