/*
 * Read-only entry for one payment record: the product name, the days added, the amount paid and
 * the creation time, kept as a string.
 */
package com.common.vpn.ui.bean;

/**
 * <充值缴费列表实体类>
 */
public class PayLog {
    private String GoodsName;//：产品名称
    private int EffectDays;//：新增天数
    private double Amount;//：支付金额
    private String CreateTime;//：添加时间
    public String getGoodsName() {
        return GoodsName;
    }
    public int getEffectDays() {
        return EffectDays;
    }
    public double getAmount() {
        return Amount;
    }
    public String getCreateTime() {
        return CreateTime;
    }
}
