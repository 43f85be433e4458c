package com.common.vpn.ui.bean;

/**
 * <城市信息实体类>
 */
public class City
{
    /** 城市名。 */
    public String cityName;

    /** 城市名所对应的首字母。*/
    public String firstPinYin;
    /** 城市名的拼音。 */
    public String cityPinYin;
    
    /**
     * Both flags default to false, meaning hidden, and are set independently.
     */
    public boolean hideEnable;//true 可见，false 不可见
    public boolean GVhideEnable;//true 可见，false 不可见
}
