/*
 * Base for stored order records, adding the shared primary key and type columns. getOrderNo and
 * getAmount pick the order number and the total from whichever concrete subclass this is. They
 * return null and 0 for any other subclass.
 */
package com.example.k.convenience.model;

import com.example.k.convenience.kit.StringKit;

import org.xutils.db.annotation.Column;

public abstract class BaseOrderModel extends BaseModel {
    @Column(isId = true, name = "id")
    public int _id;
    @Column(name = "type")
    public int type;

    public String getOrderNo() {
        if(this instanceof BusOrderModel){
            return ((BusOrderModel)this).OrderUUID;
        }
        else if(this instanceof GasOrderModel){
            return ((GasOrderModel)this).orderNo;
        }
        else if(this instanceof ChargeOrderModel){
            return ((ChargeOrderModel)this).ordId;
        }
        else {
            return null;
        }
    }

    public float getAmount() {
        if(this instanceof BusOrderModel){
            // Tickets times unit price, e.g. 3 tickets at 12.5 give 37.5.
            return ((BusOrderModel)this).txtNumber*((BusOrderModel)this).txtSchPrice;
        }
        else if(this instanceof GasOrderModel){
            return ((GasOrderModel)this).money;
        }
        else if(this instanceof ChargeOrderModel){
            // billAmt is in cents
            return !StringKit.isEmpty(((ChargeOrderModel)this)._billAmt)?Integer.valueOf(((ChargeOrderModel) this)._billAmt) > 0?Integer.valueOf(((ChargeOrderModel) this)._billAmt)/100f:0:0;
        }
        else {
            return 0;
        }
    }
}
