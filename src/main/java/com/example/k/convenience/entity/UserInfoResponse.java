/*
 * User profile with name, ID card, phone, address, and town and village names.
 */
package com.example.k.convenience.entity;

/**
 * 用户信息
 */
public class UserInfoResponse {
    public String username;
    public String idcard;
    public String phone;
    public String address;
    public String zhenName;
    public String cunName;

    public UserInfoResponse() {
    }
}
