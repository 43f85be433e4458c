/*
 * Mutable holder for three strings, Uid, UserName and Sid, each with a plain getter and setter.
 * All three stay null until they are set.
 */
package com.common.vpn.ui.bean;

public class WebInfo {
    private String Uid;
    private String UserName;
    private String Sid;

    public String getSid() {
        return Sid;
    }

    public String getUid() {
        return Uid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

}
