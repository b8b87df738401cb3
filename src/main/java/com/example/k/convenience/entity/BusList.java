/*
 * Bus departure row with route, fare, seats left and date fields, filled directly through its
 * public fields.
 */
package com.example.k.convenience.entity;

/**
 * 车次
 */
public class BusList {
    public String time;
    public String startStation;
    public String endStation;
    public String price;
    /** 余票 */
    public int counts;
    public String busNo;
    public String endCode;
    public String leve;
    /** yyyy-MM-dd */
    public String date;
    public String DstNode;

    public BusList() {
    }
}
