/*
 * Paged result envelope for PayLog entries. It holds a status code and message, the total count,
 * the current page, the page size, the total page count and the entry list. The class only returns
 * these values and computes none of them.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;

public class PayLogs {
    private int code;
    private String msg;
    private int total;
    private int page;
    private int epage;//页面大小
    private int total_page;
    private ArrayList<PayLog> list;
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
    public ArrayList<PayLog> getList() {
        return list;
    }
}
