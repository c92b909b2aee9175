/*
 * Holds the payment order data for one top-up as plain getters and setters, with no checks on any
 * value. The payment code reads the group of fields that matches the chosen way: tn for UnionPay,
 * aliUrl for Alipay, and appid through sign plus extData for WeChat.
 */
package com.dranevo.etc.bean;

/**
 * The payment order the recharge server makes for one top-up: the UnionPay serial (tn), the Alipay
 * order text (aliUrl) or the WeChat prepaid order (appid ... sign, extData), by the pay way asked for.
 */
public class TnBean {
    private String tn;// 银联支付流水号
    private String aliUrl;// 支付宝支付的订单信息
    private String appid;// 微信应用id
    private String partnerid;// 微信商户号
    private String prepayid;// 微信预支付单号
    private String noncestr;// 随机串
    /**
     * Kept as the text it arrives as, not as a number.
     */
    private String timestamp;// 时间戳
    /**
     * Carries the WeChat "package" value; package is a reserved word in Java, so the field cannot
     * use that name.
     */
    private String packageClone;// 微信 package 值
    private String sign;// 签名
    private String extData;// 附加数据

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageClone() {
        return packageClone;
    }

    public void setPackageClone(String packageClone) {
        this.packageClone = packageClone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
