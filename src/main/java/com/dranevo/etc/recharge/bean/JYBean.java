/*
 * Bean of six private string fields, each with a plain getter and setter that store and return the
 * value unchanged; nothing is checked, so unset fields read as null.
 */
package com.dranevo.etc.recharge.bean;

public class JYBean {
    /**
     * Fields start null, and no setter rejects null or empty input.
     */
    private String a_cid;
    private String a_pt;
    private String a_rnd;
    private String a_cbb;
    private String a_m1;
    private String a_on;

    public String getA_cid() {
        return a_cid;
    }

    public void setA_cid(String a_cid) {
        this.a_cid = a_cid;
    }

    public String getA_pt() {
        return a_pt;
    }

    public void setA_pt(String a_pt) {
        this.a_pt = a_pt;
    }

    public String getA_rnd() {
        return a_rnd;
    }

    public void setA_rnd(String a_rnd) {
        this.a_rnd = a_rnd;
    }

    public String getA_cbb() {
        return a_cbb;
    }

    public void setA_cbb(String a_cbb) {
        this.a_cbb = a_cbb;
    }

    public String getA_m1() {
        return a_m1;
    }

    public void setA_m1(String a_m1) {
        this.a_m1 = a_m1;
    }

    public String getA_on() {
        return a_on;
    }

    public void setA_on(String a_on) {
        this.a_on = a_on;
    }
}
