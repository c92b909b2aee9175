/*
 * Pairs an int type with a string value; the no-argument constructor leaves value null.
 */
package com.dranevo.etc.bean;

public class BaseLkBean {
    public int type;
    public String value;

    public BaseLkBean(){}

    public BaseLkBean(int type, String value){
        this.type = type;
        this.value = value;
    }

}
