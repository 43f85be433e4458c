/*
 * Mutable item pairing a server ID with a line name, plus a top name and two flags for display and
 * selection. Both flags start false until set. The two-argument constructor leaves TopName null,
 * and the no-argument one leaves every string null.
 */
package com.common.vpn.ui.bean;

public class GridBean {
    /**
     * The field is final and initialized in place, so getID returns -1 for every instance.
     */
    private final int ID=-1;
    private String ServerID;
    private String TopName;
    private String LineName;
    private boolean isShow;//判断是否显示此条数据
    /**
     * Selection flag, kept apart from isShow; nothing here ensures that only one item in a group
     * is selected.
     */
    private boolean isSelect;
    
    public GridBean(){
        super();
    }
    public GridBean(String LineName, String ServerID){
        this.LineName = LineName;
        this.ServerID = ServerID;
    }
    public int getID() {
        return ID;
    }
    public String getServerID() {
        return ServerID;
    }
    public void setServerID(String serverID) {
        ServerID = serverID;
    }
    public String getTopName() {
        return TopName;
    }
    public void setTopName(String topName) {
        TopName = topName;
    }
    public String getLineName() {
        return LineName;
    }
    public void setLineName(String lineName) {
        LineName = lineName;
    }
    public boolean isShow() {
        return isShow;
    }
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
