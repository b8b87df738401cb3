/*
 * Hospital entry with public fields and a read-only getter for each of them; there are no setters,
 * so values are set on the fields directly.
 */
package com.example.k.convenience.entity;

/**
 * 医院
 */
public class Hospitals {
    public String hospitalId;
    public String hospitalName;
    public String address;
    public String information;
    public String telephoneNo;

    public Hospitals() {
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAddress() {
        return address;
    }

    public String getInformation() {
        return information;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }
}
