/*
 * Total amount paid in one month, with the month held as a number.
 */
package com.example.k.convenience.entity;

/**
 * 某月的缴费合计
 */
public class FindInfoResponse {
    public int Month;
    public float Amount;

    public FindInfoResponse() {
    }
}
