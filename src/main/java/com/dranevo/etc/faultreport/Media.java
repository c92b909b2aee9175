/*
 * A data-only holder for a media item, with id, type, url, path, thumbnail, name, location, time,
 * coordinates, source and refid fields.
 */
package com.dranevo.etc.faultreport;

public class Media {
    public String id;
    public int type;
    public String url;
    public String path;
    public String thumbnail;
    public String name;
    public String location;
    public String time;
    public double lat;//纬度
    public double lng;//经度
    public int source;
    public String refid;
}
