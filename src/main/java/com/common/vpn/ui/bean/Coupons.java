/*
 * Result envelope with a status code, a message and a list of Coupon entries. getData returns the
 * stored list itself, so changing that list changes this object.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;

/*
 * <可使用的优惠券信息实体类>
 */
public class Coupons {
    private int code;
    private String msg;
    private ArrayList<Coupon> data;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public ArrayList<Coupon> getData() {
        return data;
    }
}
