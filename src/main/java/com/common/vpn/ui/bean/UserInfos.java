/*
 * Result envelope holding a status code, a message and a CodeResult payload, exposed only through
 * getters.
 */
package com.common.vpn.ui.bean;

/**
 * <客户端当前账号信息实体类>
 */
public class UserInfos {
    private int code;
    private String msg;
    private CodeResult data;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public CodeResult getData() {
        return data;
    }
    
}
