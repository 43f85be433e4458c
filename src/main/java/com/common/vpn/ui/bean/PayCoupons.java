/*
 * Coupon list payload: the PayCoupon entries plus a separately stored total that nothing here
 * checks against the list size.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;

/**
 * <优惠券列表>
 */
public class PayCoupons {
    private ArrayList<PayCoupon> data;
    private int total;
    public ArrayList<PayCoupon> getData() {
        return data;
    }
    public int getTotal() {
        return total;
    }
    
}
