/*
 * Hands callers a VlifeObuInterface chosen by brand code. Each SDK service is created lazily, once
 * per instance, with the stored context, and the last one handed out is remembered. getInstance
 * keeps one shared instance built from the context of its first call.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

/**
 * 添加蓝牙兼容新方案
 */
public class BlueToothNewUtil {
    /**
     * 捷亿obu sdk
     */
    JYSdkService jySdkService;

    /**
     * 维谦obu sdk
     */
    WQSdkService wqSdkService;

    /**
     * 单例对象
     */
    private static BlueToothNewUtil instance;

    /**
     * 上下文
     */
    Context mContext;

    /**
     * Holds the last interface returned. An unknown brand code returns it unchanged, which is null
     * before any call with 0 or 1.
     */
    VlifeObuInterface vlifeObuInterface;

    /**
     * UI界面及其他页面调用的obu对象
     * <p/>
     * 页面层通过该接口进行obu交互处理
     *
     * @param obuBrand 0为捷亿，1为维谦
     * @return 获取的object，其他取值时返回上一次的对象
     */
    public VlifeObuInterface getVlifeObuInterface(int obuBrand) throws NullPointerException {
        switch (obuBrand) {
            case 0:
                if (jySdkService == null) {
                    jySdkService = new JYSdkService(mContext);
                }
                vlifeObuInterface = jySdkService;
                break;
            case 1:
                if (wqSdkService == null) {
                    wqSdkService = new WQSdkService(mContext);
                }
                vlifeObuInterface = wqSdkService;
                break;
        }
        return vlifeObuInterface;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BlueToothNewUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 获取单例对象
     *
     * @param context 上下文
     * @return 单例对象
     */
    public static BlueToothNewUtil getInstance(Context context) {
        // Once the instance exists, the contexts of later calls are ignored.
        if (instance == null) {
            synchronized (BlueToothNewUtil.class) {
                if (instance == null) {
                    instance = new BlueToothNewUtil(context);
                }
                return instance;
            }
        }
        return instance;
    }

}
