/*
 * Groups GridBean items under a string LID; the list starts empty and grows through addGridBean.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class ListGridBean {
    /**
     * The field is a constant, so getID returns 1 for every group.
     */
    private final int ID = 1;
    private String LID;
    
    private List<GridBean> gridBeanList = new ArrayList<GridBean>();
    public void addGridBean(GridBean gridBean){
        gridBeanList.add(gridBean);
    }
    public List<GridBean> getGridBeanList() {
        return gridBeanList;
    }
    /**
     * Stores the given list reference, so later addGridBean calls append to the caller's list.
     */
    public void setGridBeanList(List<GridBean> gridBeanList) {
        this.gridBeanList = gridBeanList;
    }
    /**
     * Swaps in a new empty list instead of clearing the old one, so a list fetched earlier keeps
     * its old items.
     */
    public void resetGridBeanList(){
        gridBeanList = new ArrayList<GridBean>();
    }
    public int getID() {
        return ID;
    }
    public String getLID() {
        return LID;
    }
    public void setLID(String LID) {
        this.LID = LID;
    }
}
