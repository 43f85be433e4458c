/*
 * Paged result envelope for UseLog entries, laid out like PayLogs: status code, message, total,
 * page, epage, total_page and the entry list. Values are only read back, and no paging is computed
 * here.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;

/**
 * <使用记录>
 */
public class UseLogs {
    private int code;
    private String msg;
    private int total;
    private int page;
    private int epage;//页面总条数
    private int total_page;//页面总数
    private ArrayList<UseLog> list;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public int getTotal() {
        return total;
    }
    public int getPage() {
        return page;
    }
    public int getEpage() {
        return epage;
    }
    public int getTotal_page() {
        return total_page;
    }
    public ArrayList<UseLog> getList() {
        return list;
    }
}
