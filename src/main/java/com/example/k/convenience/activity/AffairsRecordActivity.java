/*
 * Lists the recorded affairs and opens the progress screen for the one tapped. `onCreate` loads
 * the list once from `ProjectBiz`, hands the list and the same `ProjectBiz` instance to
 * `AffairsRecordAdapter`, and attaches it to the `ListView`. A tap reads the row's record back
 * through the adapter and starts `ProgressDetail` with that record's code.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;
import com.example.k.convenience.adapter.AffairsRecordAdapter;
import com.example.k.convenience.biz.ProjectBiz;
import com.example.k.convenience.entity.AffairsRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增事务列表
 */
public class AffairsRecordActivity extends BaseActivity {
    AffairsRecordAdapter adapter;
    /**
     * This empty list is only a placeholder; `onCreate` replaces it with the list returned by
     * `biz.getAffairs()`.
     */
    List<AffairsRecord> affairs = new ArrayList<>();
    /**
     * The same instance is used here for loading and passed to the adapter, so both work against
     * one data source.
     */
    ProjectBiz biz  = new ProjectBiz(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affairs_record);
        ButterKnife.bind(this);

        // 设置
        ListView list = findViewById(R.id.list);
        // 获取事务列表
        affairs = biz.getAffairs();
        // 初始化事务列表的adapter
        adapter = new AffairsRecordAdapter(affairs, this, biz);
        // 设置adapter
        list.setAdapter(adapter);
        // 刷新
        adapter.notifyDataSetChanged();
        // 点击事务打开其办件进度
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AffairsRecordActivity.this, ProgressDetail.class);
                // The tapped record's `code` field travels under the key "userCode", so the
                // receiving screen must read that key.
                intent.putExtra("userCode", adapter.getItem(position).code);
                startActivity(intent);
            }
        });
    }
}
