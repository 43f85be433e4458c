/*
 * Plain mutable row for the plan list, built in MainActivity from each Pay with prices cut to
 * whole numbers.
 */
package com.common.vpn.ui.enumeration;

/**
 * A plan: its days of use, its price and its original price in yuan.
 */
public class PayItemModel {
    public int days;
    public int price;
    public int originalPrice;

    public PayItemModel(int days, int price, int originalPrice) {
        this.days = days;
        this.price = price;
        this.originalPrice = originalPrice;
    }
}
