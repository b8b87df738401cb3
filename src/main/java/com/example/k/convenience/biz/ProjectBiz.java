package com.example.k.convenience.biz;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.k.convenience.entity.AffairsRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 事务数据, 取自 assets/affairs.json
 */
public class ProjectBiz {
    Context context;

    /**
     * Only keeps the context: an activity builds this before it has a base context.
     */
    public ProjectBiz(Context context) {
        this.context = context;
    }

    /**
     * 事务列表; 读取失败时为空列表
     */
    public List<AffairsRecord> getAffairs() {
        try (InputStream in = context.getAssets().open("affairs.json")) {
            return JSON.parseObject(in, new TypeReference<List<AffairsRecord>>() {}.getType());
        } catch (IOException e) {
            Log.e("ProjectBiz", "affairs.json", e);
            return new ArrayList<>();
        }
    }
}
