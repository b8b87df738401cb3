/*
 * Payment record group for an expandable list: typename and amounts head the group, and _info
 * supplies its child rows through getChildren.
 */
package com.example.k.convenience.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.k.convenience.view.HolderExpandableListAdapter;

import java.util.List;

/**
 * 缴费记录 (组), 明细 info 为 JSON 文本, 解析后放入 _info (子项)
 */
public class FindListPayResponse implements HolderExpandableListAdapter.Group<FindListPayResponse.Info> {
    public String typename;
    public String amounts;
    public String info;
    public List<Info> _info;

    public FindListPayResponse() {
    }

    /**
     * fastjson must not treat getChildren as a children property, so reading or writing this class
     * touches only the fields; getChildren returns _info, which is null until it is filled from
     * info.
     */
    @JSONField(serialize = false, deserialize = false)
    @Override
    public List<Info> getChildren() {
        return _info;
    }

    /**
     * 明细: 手机号或户号, 时间 (yyyyMMddHHmm), 金额
     */
    public static class Info {
        public String code;
        public String sj;
        public String amount;

        public Info() {
        }
    }
}
