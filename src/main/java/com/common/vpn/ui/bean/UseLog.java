/*
 * Read-only record of one usage session: user name, client IP, VPN node IP and name, device ID,
 * start and end times, and online duration. Every value, the duration included, is a string, so
 * callers must parse it before doing any arithmetic.
 */
package com.common.vpn.ui.bean;

/**
 * <使用记录实体类>
 */
public class UseLog {
    private String UserName;//：用户名称
    private String LoginIp;//：连接客户端IP
    private String VpnServerIp;//：连接VPN节点IP
    private String VpnServerName;//：VPN节点名称
    private String VpnDeviceID;//：登陆账号设备号
    private String StartTime;//：开始时间
    private String EndTime;//：结束时间
    private String timelong;//：在线时长
    public String getUserName() {
        return UserName;
    }
    public String getLoginIp() {
        return LoginIp;
    }
    public String getVpnServerIp() {
        return VpnServerIp;
    }
    public String getVpnServerName() {
        return VpnServerName;
    }
    public String getVpnDeviceID() {
        return VpnDeviceID;
    }
    public String getStartTime() {
        return StartTime;
    }
    public String getEndTime() {
        return EndTime;
    }
    public String getTimelong() {
        return timelong;
    }
    
}
