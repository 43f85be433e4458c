/*
 * Read-only table of request addresses with one string field per endpoint or page, such as user
 * info, coupon list, shop, SMS codes, usage and recharge logs, payments, help and the product
 * list. Each getter returns its field unchanged, so any entry that was never filled comes back
 * null. Callers must check for null before building a request from it.
 */
package com.common.vpn.ui.bean;

/**
 * <请求的网址实体类>
 */
public class WebUrl {
    private String user_info;
    private String coupon_list;
    private String shop;//商城
    private String getPhoneCode;// API请求：获取登沦注册验证码
    private String usagelog;// API请求：查看使用记录
    private String rechargeList;// API请求：查看充值与缴费记录
    private String information;//学习资料
    private String help;//帮助
    private String about;//关于
    private String coupon;//优惠券
    /**
     * The two payment addresses are separate fields, read through getPay_alipay_app and
     * getPay_wx_app, and neither falls back to the other.
     */
    private String pay_alipay_app;
    private String pay_wx_app;
    private String checksms;
    private String protocol;//IP泄露协议
    private String goods_list;//产品列表
    private String sendsms_zhilian;//验证码
    
    /**
     * Returns sendsms_zhilian unchanged; this entry is separate from getPhoneCode and checksms,
     * and none of the three falls back to another.
     */
    public String getSendsms_zhilian() {
        return sendsms_zhilian;
    }
    public String getUser_info() {
        return user_info;
    }
    public String getCoupon_list() {
        return coupon_list;
    }
    public String getShop() {
        return shop;
    }
    public String getGetPhoneCode() {
        return getPhoneCode;
    }
    public String getUsagelog() {
        return usagelog;
    }
    public String getRechargeList() {
        return rechargeList;
    }
    public String getInformation() {
        return information;
    }
    public String getHelp() {
        return help;
    }
    public String getAbout() {
        return about;
    }
    
    public String getCoupon() {
        return coupon;
    }
    public String getPay_alipay_app() {
        return pay_alipay_app;
    }
    public String getPay_wx_app() {
        return pay_wx_app;
    }
    public String getChecksms() {
        return checksms;
    }
    public String getProtocol() {
        return protocol;
    }
    public String getGoods_list() {
        return goods_list;
    }
    
}
