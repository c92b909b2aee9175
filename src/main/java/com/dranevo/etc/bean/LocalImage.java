/*
 * Holds an image's local id, its data string and whether it is a network image.
 */
package com.dranevo.etc.bean;

public class LocalImage {
    public String localId;
    public String imgData;
    public boolean isWeb; //是否为网络图片
}
