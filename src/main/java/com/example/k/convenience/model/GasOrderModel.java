/*
 * Database row for a gas payment order, stored in the gas_order table. The base class uses orderNo
 * as the order number and money as the amount directly, with no unit conversion.
 */
package com.example.k.convenience.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "gas_order")
public class GasOrderModel extends BaseOrderModel {
    @Column(name = "sysNo")
    public String sysNo;
    @Column(name = "userId")
    public String userId;
    @Column(name = "orderNo")
    public String orderNo;
    @Column(name = "userName")
    public String userName;
    @Column(name = "addr")
    public String addr;
    @Column(name = "money")
    public float money;
    @Column(name = "userPhone")
    public String userPhone;
    @Column(name = "selectchecbox")
    public String selectchecbox;
}
