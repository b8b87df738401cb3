/*
 * Unpaid water bill: account number, name, date, amount due as a float, and adder.
 */
package com.example.k.convenience.entity;

/**
 * 未缴水费账单
 */
public class GetWateAddResponse {
    public String number;
    public String name;
    public String date;
    public float money;
    public String adder;

    public GetWateAddResponse() {
    }
}
