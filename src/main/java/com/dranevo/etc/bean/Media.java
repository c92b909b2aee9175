package com.dranevo.etc.bean;

public class Media {
    public String id;
    public String name;
    public String path; // String	路径
    public String url; // {string}	路径
    /**
     * 0 picture, 1 video; time is filled only for video.
     */
    public int type;    // {int}	0:图片 1:视频
    public String thumbnail; // {String}	缩略图路径
    public String time; // 时长(视频)
    public String refid; // {string}	关联Id 用于回显
    public int source;
    public String location; // {string}	采集的位置信息
    public double lng;
    public double lat;
}
