/*
 * Carries a custom message's module, ref type, app id and H5 address, with four source flags that
 * all start false.
 */
package com.dranevo.etc.bean;

/**
 * 自定义消息
 */

public class CustomMsg {
    public String custom_module_cd;
    public String custom_ref_type;
    public String custom_app_bid;
    public String h5Url;
    public boolean isPush = false;
    public boolean isBrowser = false;
    public boolean isMLink = false;
    public boolean isSplash = false;
}
