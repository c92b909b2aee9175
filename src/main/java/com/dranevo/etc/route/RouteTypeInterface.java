package com.dranevo.etc.route;

import android.content.Context;

import com.dranevo.etc.bean.AppModule;

/**
 * 跳转接口，所有跳转类型类，都要实现此接口。
 */
public interface RouteTypeInterface {
    // 抽象方法
    void route(AppModule appModule, Context context);
}
