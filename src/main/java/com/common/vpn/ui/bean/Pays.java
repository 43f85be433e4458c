/*
 * Result envelope with a status code, a message and a map of Pay products keyed by string; getData
 * returns the map itself.
 */
package com.common.vpn.ui.bean;

import java.util.Map;

/**
 * <接口请求返回产品实体类>
 */
public class Pays {
    private int code;
    private String msg;
    private Map<String, Pay> data;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public Map<String, Pay> getData() {
        return data;
    }
    
}
