/*
 * Read-only coupon entry with an integer id and a money value, exposed only through getters.
 */
package com.common.vpn.ui.bean;

/**
 * <一级优惠券实体类>
 */
public class PayCoupon {
    private int id;
    private double money;
    public int getId() {
        return id;
    }
    public double getMoney() {
        return money;
    }
    
}
