/*
 * Holder for an answer's code and message, readable only through its getters.
 */
package com.common.vpn.ui.bean;

/**
 * <接口请求返回结果实体类>
 */
public class CodeResult {
    private int code;
    private String msg;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
}
