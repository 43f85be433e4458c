/*
 * Wrapper holding one WebUrl under url_list, with a getter and a setter; the value is null until
 * set.
 */
package com.common.vpn.ui.bean;

/**
 * <请求的网址实体类>
 */
public class WebUrls {
    private WebUrl url_list;
    public WebUrl getUrl_list() {
        return url_list;
    }
    public void setUrl_list(WebUrl url_list) {
        this.url_list = url_list;
    }
    
}
