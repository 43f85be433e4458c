/*
 * Holds ListGridBean groups and finds them by their LID string. A lookup scans the whole list in
 * order. getLIDlist reports every group's LID in insertion order.
 */
package com.common.vpn.ui.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListPackageGirdBeans {
    private List<ListGridBean> gridList = new ArrayList<ListGridBean>();
    public void addListGridBean(ListGridBean ListGridBean) {
        gridList.add(ListGridBean);
    }
    public List<ListGridBean> getGridList() {
        return gridList;
    }
    
    public void setGridList(List<ListGridBean> gridList) {
        this.gridList = gridList;
    }
    /**
     * Compares with Objects.equals, so a null LID matches groups that have no LID. If several
     * groups match, the last one wins. If none match, it returns a new empty group that is not
     * added to the list, never null.
     */
    public ListGridBean getGridBeanList(String LID) {
        ListGridBean listGBean = new ListGridBean();
        for(int i=0; i< gridList.size(); i++){
            if(Objects.equals(gridList.get(i).getLID(), LID)){
                listGBean =gridList.get(i);
            }
        }
        return listGBean;
    }
    /**
     * Builds a new list with one entry per group, keeping duplicates and nulls; groups with LIDs
     * A, null, A give [A, null, A].
     */
    public List<String> getLIDlist(){
        List<String> LIDlist = new ArrayList<String>();
        for(int i=0;i<gridList.size();i++){
            LIDlist.add(gridList.get(i).getLID());
        }
        return LIDlist;
    }
}
