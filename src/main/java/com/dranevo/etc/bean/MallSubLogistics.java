/*
 * One logistics flow step, with its update time and description both kept as strings.
 */
package com.dranevo.etc.bean;

public class MallSubLogistics {
    public String updateTime;
    public String updateDesc;
}
