package com.common.vpn.ui.bean;

public class LineInfo
{
    /**
     * All fields are public strings with no checks; any may be null.
     */
    public String ServerName;//服务器名
    public String Protocols;//通信协议
    public String City;//城市
    public String Province;//省份
    public String CurrentIP;//当前连接的IP地址
    public String DeviceID;//终端的标识ID
}
