/*
 * Shows affairs records in Android's two-line list row, one row per element of the list it was
 * given. getCount and getItem read that list directly, so the rows follow its size and order.
 */
package com.example.k.convenience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.k.convenience.biz.ProjectBiz;
import com.example.k.convenience.entity.AffairsRecord;

import java.util.List;

/**
 * 事务列表: 每行第一行为事务名称, 第二行为编号、申请时间和状态
 */
public class AffairsRecordAdapter extends BaseAdapter {
    /**
     * Held by reference. Changes made to this list through another reference appear once
     * notifyDataSetChanged is called.
     */
    List<AffairsRecord> affairs;
    Context context;

    /**
     * biz is accepted as the activity passes it; rows need nothing from it.
     */
    public AffairsRecordAdapter(List<AffairsRecord> affairs, Context context, ProjectBiz biz) {
        this.affairs = affairs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return affairs.size();
    }

    @Override
    public AffairsRecord getItem(int position) {
        return affairs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the two-line layout, so only its two texts are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AffairsRecord affair = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(affair.name);
        ((TextView) convertView.findViewById(android.R.id.text2))
                .setText(affair.code + "  " + affair.applyTime + "  " + affair.state);
        return convertView;
    }
}
