/*
 * Read-only product record holding a goods ID and name, a number of effective days and two prices.
 * costprice and amount are separate doubles, and nothing here derives one from the other.
 */
package com.common.vpn.ui.bean;

/**
 * <实体类>
 */
public class Pay {
    private String goodsID;
    private String goodsName;
    private double costprice;//促销价
    private double amount;//现价
    private int effectDays;
    
     public String getGoodsID() {
         return goodsID;
     }
    public String getGoodsName() {
        return goodsName;
    }
    public int getEffectDays() {
        return effectDays;
    }
    public double getCostprice() {
        return costprice;
    }
    public double getAmount() {
        return amount;
    }
}
