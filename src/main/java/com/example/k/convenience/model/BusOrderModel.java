/*
 * Database row for a bus ticket order, stored in the bus_order table with one column per field
 * under the field's own name. getAmount in the base class multiplies txtNumber by txtSchPrice, and
 * getOrderNo returns OrderUUID, so these fields identify and price the order.
 */
package com.example.k.convenience.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "bus_order")
public class BusOrderModel extends BaseOrderModel {
    @Column(name = "OrderUUID")
    public String OrderUUID;
    @Column(name = "sys_id")
    public String sys_id;
    @Column(name = "txtName")
    public String txtName;
    @Column(name = "txtRemark")
    public String txtRemark;
    @Column(name = "txtSchDate")
    public String txtSchDate;
    @Column(name = "txtSchDstNode")
    public String txtSchDstNode;
    @Column(name = "txtSchLocalCode")
    public String txtSchLocalCode;
    @Column(name = "txtSchStationName")
    public String txtSchStationName;
    @Column(name = "txtSchPrice")
    public float txtSchPrice;
    @Column(name = "txtNumber")
    public int txtNumber;
    @Column(name = "txtSchTime")
    public String txtSchTime;
    @Column(name = "txtSchWaitingRoom")
    public String txtSchWaitingRoom;
    @Column(name = "txtPhone")
    public String txtPhone;
    @Column(name = "txtSchDstNodeName")
    public String txtSchDstNodeName;
    @Column(name = "txtSchWaitStCode")
    public String txtSchWaitStCode;
    @Column(name = "txtSchWaitStName")
    public String txtSchWaitStName;
    @Column(name = "txtCustCerType")
    public String txtCustCerType;
    @Column(name = "txtCustCerNo")
    public String txtCustCerNo;
}
