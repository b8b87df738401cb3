/*
 * Holds a single affair's detail screen: it inflates the progress-detail layout and keeps the JSON
 * text from the launching intent's "result" extra in a field, and `showProgress` reads that text
 * as a `Project`.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.Project;

/**
 * 事务详情
 */
public class AffairsProgressActivity extends BaseActivity {

    /**
     * Raw JSON text from the intent; null when the launching intent carried no "result" extra.
     */
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);

        // 获取数据
        result = getIntent().getStringExtra("result");
    }

    private void showProgress() {
        Project project = JSON.parseObject(result, Project.class);
    }
}
