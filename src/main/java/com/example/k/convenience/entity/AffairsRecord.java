/*
 * One row of the affairs list: name, code, application time and state, all kept as text.
 */
package com.example.k.convenience.entity;

/**
 * 事务列表的一行
 */
public class AffairsRecord {
    public String name;
    public String code;
    public String applyTime;
    public String state;

    public AffairsRecord() {
    }
}
