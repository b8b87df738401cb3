package com.example.k.convenience.common;

/**
 * The "response" part of a service reply; success is state 0 with errcode 1.
 */
public class SoapResponse {
    public int state;
    public int errcode;
    public String errmsg;
}
