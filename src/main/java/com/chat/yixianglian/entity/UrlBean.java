/*
 * Mutable settings holder whose getters and setters substitute defaults. The url and ping setters
 * turn null into an empty string, the show flag never reads as null, and ping reads as "300" when
 * empty.
 */
package com.chat.yixianglian.entity;

import android.text.TextUtils;

public class UrlBean {

    /**
     * Assigns url directly instead of through setUrl, so a null argument stays null here rather
     * than becoming "".
     */
    public static UrlBean getUrlBean(String u){
        UrlBean bean=new UrlBean();
        bean.url = u;
        return bean;
    }
    private String name;
    private String url;
    private Boolean isShow;
    private String appversion;
    private String downurl;
    private String kefu;
    private String newcontent;
    private String ping;

    public String getAppversion() {
        return appversion;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getKefu() {
        return kefu;
    }

    public String getName() {
        return name;
    }

    public String getNewcontent() {
        return newcontent;
    }

    public String getPing() {
        // TextUtils.isEmpty is true for null and for "", so a value cleared by setPing(null) still
        // reads back as "300", while a blank " " is returned as is.
        if (TextUtils.isEmpty(ping)){
            return "300";
        }
        return ping;
    }

    public Boolean getShow() {
        return isShow==null?false:isShow;
    }

    public String getUrl() {
        return url;
    }


    public void setAppversion(String app) {
        this.appversion = app;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewcontent(String newcontent) {
        this.newcontent = newcontent;
    }

    public void setPing(String ping) {
        this.ping=ping==null?"":ping;
    }

    public void setShow(Boolean show) {
        isShow = show==null?false:show;
    }

    public void setUrl(String url) {
        this.url = url==null?"":url;
    }
}
