/*
 * Database row for a charge order, stored in the charge_order table. Gson's SerializedName maps
 * the JSON keys onto the underscore-prefixed fields, e.g. JSON billAmt fills _billAmt, which is
 * stored in column billAmt. ordId carries no SerializedName, so Gson matches it by its own field
 * name. The base class reads ordId as the order number and _billAmt, in cents, as the amount.
 */
package com.example.k.convenience.model;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "charge_order")
public class ChargeOrderModel extends BaseOrderModel {
    @Column(name = "sysNo")
    public String sysNo = "888888888";
    @SerializedName("billDate")
    @Column(name = "billDate")
    public String _billDate;
    @SerializedName("merId")
    @Column(name = "merId")
    public String _merId;
    @SerializedName("branchId")
    @Column(name = "branchId")
    public String _branchId;
    @SerializedName("ordStat")
    @Column(name = "ordStat")
    public String _ordStat;
    @SerializedName("billNo")
    @Column(name = "billNo")
    public String _billNo;
    @Column(name = "ordId")
    public String ordId;
    @SerializedName("userId")
    @Column(name = "userId")
    public String _userId;
    @SerializedName("resSeqId")
    @Column(name = "resSeqId")
    public String _resSeqId;
    @SerializedName("billAmt")
    @Column(name = "billAmt")
    public String _billAmt;
    @SerializedName("ordDate")
    @Column(name = "ordDate")
    public String _ordDate;
    @SerializedName("individualArea")
    @Column(name = "individualArea")
    public String _individualArea;
    @SerializedName("reqTransDate")
    @Column(name = "reqTransDate")
    public String _reqTransDate;
    @SerializedName("scBillStat")
    @Column(name = "scBillStat")
    public String _scBillStat;
    @SerializedName("resTransDate")
    @Column(name = "resTransDate")
    public String _resTransDate;
    @SerializedName("merSysId")
    @Column(name = "merSysId")
    public String _merSysId;
    @SerializedName("merAccount")
    @Column(name = "merAccount")
    public String _merAccount;
    @SerializedName("reqSeqId")
    @Column(name = "reqSeqId")
    public String _reqSeqId;
    @Column(name = "resv1")
    public String resv1;
    @SerializedName("resv1")
    @Column(name = "resv1")
    public String _resv1;
}
