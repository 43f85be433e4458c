/*
 * Result envelope pairing a status code and message with a PayCoupons payload, exposed only
 * through getters.
 */
package com.common.vpn.ui.bean;

/*
 * <可使用的优惠券信息结果实体类>
 */
public class CouponResult {
    private int code;
    private String msg;
    private PayCoupons data;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public PayCoupons getData() {
        return data;
    }
}
