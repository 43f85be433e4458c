/*
 * Read-only record for one coupon: its ID, amount, owning user name, and creation and expiry times
 * held as longs. There are only getters, so callers cannot change values through this class.
 */
package com.common.vpn.ui.bean;

/*
 * <可使用的优惠券信息实体类>
 */
public class Coupon {
    private int CouponID;
    private double Amount;
    private String UserName;
    private long CreateTime;
    private long ExpireTime;
    public int getCouponID() {
        return CouponID;
    }
    public double getAmount() {
        return Amount;
    }
    public String getUserName() {
        return UserName;
    }
    public long getCreateTime() {
        return CreateTime;
    }
    public long getExpireTime() {
        return ExpireTime;
    }
}
