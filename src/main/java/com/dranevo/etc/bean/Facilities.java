/*
 * Describes a station with its coordinates, entry and exit status, the places around it, its
 * directions, the sort group it falls in and the search type that found it.
 */
package com.dranevo.etc.bean;

public class Facilities {
    public String name;
    public String sk;
    public String address;
    public double lng;
    public double lat;

    public int sort;// 0:所属站,1:邻近站,2:其他站
    public int rkstatus;

    public int ckstatus;

    public int stationid;
    public String lxbm;

    public String out_place;
    public String last_place;
    public String next_place;

    public String url;
    public String start_direction;
    public String end_direction;

    public int searchType;// 搜索类型 1:入口站 2:出口站
}
