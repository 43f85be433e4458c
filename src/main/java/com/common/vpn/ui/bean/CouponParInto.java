/*
 * Record for a coupon request holding a user name, coupon ID, amount and two times. The times are
 * kept as strings rather than the longs used by Coupon. The constructor sets every value once, and
 * the class only reads them after that.
 */
package com.common.vpn.ui.bean;

/**
 * <请求可使用的优惠券信息实体类>
 */
public class CouponParInto {
    private String UserName;
    private int CouponID;
    private double Amount;
    private String ExpireTime;
    private String CreateTime;
    
    /**
     * Arguments are stored unchanged. ExpireTime comes before CreateTime here, so swapping the two
     * String arguments still compiles and silently stores each time in the other's field.
     */
    public CouponParInto(String UserName, int CouponID, double Amount, String ExpireTime, String CreateTime) {
        this.UserName = UserName;
        this.CouponID = CouponID;
        this.Amount = Amount;
        this.ExpireTime = ExpireTime;
        this.CreateTime = CreateTime;
    }

    public double getAmount() {
        return Amount;
    }

    public int getCouponID() {
        return CouponID;
    }
    
    public String getCreateTime() {
        return CreateTime;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public String getUserName() {
        return UserName;
    }
}
