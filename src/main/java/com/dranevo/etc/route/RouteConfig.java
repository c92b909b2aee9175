/*
 * String keys for routing. Community, Home and Mall name module codes, H5 and Weex name module or
 * reference types, and the rest name native pages. RouteManager uses many of them as routeMap
 * keys, matched exactly against a module's moduleCd. A value changed here must still equal the
 * string the server sends, or the module will no longer find its handler.
 */
package com.dranevo.etc.route;

/**
 * 跳转参数配置
 */
public class RouteConfig {

    /*跳转类型*/
    public static final  String  Community  = "Community";
    public static final  String  Home  = "Home";
    public static final  String  Mall  = "Mall";

    /**
     * H5 and Weex serve both as routeMap keys and as values compared against refType and
     * moduleType, in BaseRouteType.filter and in the h5Url checks of RouteManager.
     */
    public static final  String  H5  = "H5";
    public static final  String  Weex  = "Weex";

    /*跳转 页面对应*/
    public static final  String  Profile  = "Profile";
    public static final  String  Message  = "Message";
    public static final  String  OnlineCard  = "OnlineCard";
    public static final  String  ObuActivity  = "ObuActivity";
    public static final  String  Recharge  = "Recharge";
    public static final  String  Bill  = "Bill";
    public static final  String  EtcFillCard  = "EtcFillCard";
    public static final  String  EtcAccountChange  = "EtcAccountChange";
    public static final  String  ServiceNetwork  = "ServiceNetwork";
    public static final  String  EtcCustomerService  = "EtcCustomerService";
    public static final  String  Faq  = "Faq";
    public static final  String  PlateNumberAppeal  = "PlateNumberAppeal";
    public static final  String  CardRenewal  = "CardRenewal";
    public static final  String  DepositerFault  = "DepositerFault";

    public static final  String  RateCalc  = "RateCalc";
    public static final  String  MicroPay  = "MicroPay";
    public static final  String EtcTeachVideo  = "EtcTeachVideo";
    public static final  String FeeScale  = "FeeScale";
    public static final  String  CustomerService  = "CustomerService";
    public static final  String  Coupon  = "Coupon";

    public static final  String  BacklistDel  = "BacklistDel";
    public static final  String  IntegralMall  = "IntegralMall";

    public static final  String  MaterialAdd  = "MaterialAdd";
    public static final  String  Protocol  = "Protocol";
    public static final  String  Carousel  = "Carousel";
}
