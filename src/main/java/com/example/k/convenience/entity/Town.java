/*
 * Holds ids and names for a town and a village; only the town name has a getter.
 */
package com.example.k.convenience.entity;

/**
 * 村镇: 镇(z_) 与 村(c_)
 */
public class Town {
    public String z_id;
    public String c_id;
    public String z_name;
    public String c_name;

    public Town() {
    }

    public String getZ_name() {
        return z_name;
    }
}
