/*
 * Logged-in user's phone and uuid; Serializable, so it can be written with Java object
 * serialization.
 */
package com.example.k.convenience.entity;

import java.io.Serializable;

/**
 * 登录返回的用户
 */
public class LoginResponse implements Serializable {
    public String phone;
    public String uuid;

    public LoginResponse() {
    }
}
