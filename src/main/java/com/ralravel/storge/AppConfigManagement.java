/*
 * Exposes the application configuration held by the shared ApplicationProfileContext as typed
 * getters, so callers never touch the protobuf message directly. Every getter reads apc.appConfig
 * at call time, so a configuration installed by update is seen at once, except the API and storage
 * URLs, which are cached. update is the only writer: it swaps in the new message, persists it and
 * clears both URL caches. The string-table getters turn a null collection or a missing entry into
 * an empty string.
 */
package com.ralravel.storge;

import com.ralravel.model.protobuf.composite.nano.AppConfiguration;
import com.ralravel.model.protobuf.plain.nano.ConfigurationTab;

/**
 * 应用程序信息管理
 */
public class AppConfigManagement {

    /**
     * Created lazily by getInstance; volatile so a thread that passes the unlocked null check sees
     * a fully constructed instance.
     */
    private static volatile AppConfigManagement INSTANCE = null;

    /**
     * Captured once at construction; the context is itself a singleton, so this is the same object
     * every other manager reads and writes.
     */
    private ApplicationProfileContext apc = ApplicationProfileContext.getInstance();

    private AppConfigManagement(){

    }

    /**
     * Double-checked creation. The lock is ApplicationProfileContext.class, the same monitor the
     * context and LocalProfileManagement use, so their first creations never run at the same time.
     */
    public static AppConfigManagement getInstance(){
        if (INSTANCE != null){
            return INSTANCE;
        }else{
            synchronized (ApplicationProfileContext.class){
                if (INSTANCE != null){
                    return INSTANCE;
                }else{
                    INSTANCE = new AppConfigManagement();
                    return INSTANCE;
                }
            }
        }
    }

    /**
     * 更新
     * @param appConfig
     */
    public void update(AppConfiguration appConfig) {
        // The in-memory config is replaced before the save. If writing fails, the error is only
        // printed and the new values stay in use for the rest of the process without being
        // persisted.
        apc.appConfig = appConfig;
        try {
            apc.saveAppConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the caches makes the next getApiUrl or getStorageUrl rebuild from the new
        // urlDomain; without this they would keep returning the previous addresses.
        apiUrl = null;
        storageUrl = null;
    }

    /**
     * Cache for getApiUrl; null means it has not been built since the last update.
     */
    private String apiUrl;

    /**
     * 获取API地址
     * @return
     */
    public String getApiUrl(){
        if (apiUrl == null){
            apiUrl = new StringBuilder(apc.appConfig.urlDomain.getApiScheme())
                    .append("://")
                    .append(apc.appConfig.urlDomain.getApi())
                    .toString();
        }
        return apiUrl;
    }

    /**
     * Cache for getStorageUrl; it may hold the fixed fallback value rather than a configured
     * address.
     */
    private String storageUrl;

    /**
     * 获取存储地址
     * @return
     */
    public String getStorageUrl(){
        if (storageUrl == null){
            try {
                storageUrl = new StringBuilder(apc.appConfig.urlDomain.getStorageScheme())
                        .append("://")
                        .append(apc.appConfig.urlDomain.getStorage())
                        .toString();
            } catch (Exception e) {
                // Any failure while building, such as a null urlDomain, yields a fixed fallback
                // address. That fallback is cached like a real value and is kept until update
                // clears it.
                storageUrl = "http://storage.example/";
            }
        }
        return storageUrl;
    }

    /**
     * 获取存储bucket
     * @return
     */
    public String getBucket(){
        String bucket;
        try {
            // Not cached, so it is read on every call; if reading throws, the fixed bucket name
            // "vlife" is returned instead.
            bucket = apc.appConfig.urlDomain.getBucket();
        } catch (Exception e) {
            bucket = "vlife";
        }
        return bucket;
    }

    /**
     * 获取存储bucket endPoint
     * @return
     */
    public String getBucketEndPoint(){
        // Unlike getBucket there is no fallback here; a null urlDomain throws to the caller.
        return apc.appConfig.urlDomain.getBucketEndPoint();
    }

    /**
     * 获取APP支持的最低版本
     * @return
     */
    public Integer getSupportVersion(){
        // The version getters read the android sub-message directly and throw if it is null.
        return apc.appConfig.android.getSupportVersion();
    }

    /**
     * 获取APP最新版本
     * @return
     */
    public Integer getLastVersion(){
        return apc.appConfig.android.getLastVersion();
    }

    /**
     * 获取APP版本名称
     * @return
     */
    public String getLastVersionName(){
        return apc.appConfig.android.getLastVersionName();
    }

    /**
     * 获取APP更新下载地址
     * @return
     */
    public String getLastVersionUrl(){
        return apc.appConfig.android.getLastVersionUrl();
    }

    /**
     * 获取APP 版本更新信息
     * @return
     */
    public String getLastVersionMessage(){
        return apc.appConfig.android.getLastVersionMessage();
    }

    /**
     * 获取个人中心Tab
     * @return
     */
    public ConfigurationTab getCenterTab(){

        try {
            // A clone is returned so callers can edit the tab without changing the shared config.
            // If cloning throws, the shared instance itself is returned, and edits to it then
            // alter apc.appConfig.
            return (ConfigurationTab)apc.appConfig.centerTab.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apc.appConfig.centerTab;
    }

    /**
     * 获取用户协议 URL
     * @return
     */
    public String getUserAgreement(){
        return apc.appConfig.getUserAgreement();
    }

    /**
     * 获取隐私协议 URL
     * @return
     */
    public String getOwnerNotice(){
        return apc.appConfig.getOwnerNotice();
    }

    /**
     * 获取FAQs URL
     * @return
     */
    public String getFaq(){
        return apc.appConfig.getFaq();
    }

    /**
     * 获取LEAN_CLOUD 配置新key
     * @return
     */
    public String getLeanCloudAppId(){
        return apc.appConfig.getLeanCloudAppId();

    }

    /**
     * 获取LEAN_CLOUD 配置新key
     * @return
     */
    public String getLeanCloudAppKey(){
        return apc.appConfig.getLeanCloudAppKey();
    }

    /**
     * 获取ALI_CLOUD 配置新key
     * @return
     */
    public String getAliPushAppId(){
        return apc.appConfig.getAliPushAppId();
    }

    /**
     * 获取ALI_CLOUD 配置新key
     * @return
     */
    public String getAliPushAppKey(){
        return apc.appConfig.getAliPushAppKey();

    }


    /**
     * 获取XM 配置新key
     * @return
     */
    public String getXmPushAppId(){
        return apc.appConfig.getXmPushAppId();
    }

    /**
     * 获取XM 配置新key
     * @return
     */
    public String getXmPushAppKey(){
        return apc.appConfig.getXmPushAppKey();

    }

    /**
     * 获取HW 配置新key
     * @return
     */
    public String getHwPushAppId(){
        return apc.appConfig.getHwPushAppId();
    }

    /**
     * 获取首页Tab配置
     * @return
     */
    public ConfigurationTab[] getConfigurtionTabs(){
        // This is the only getter that guards every level and returns null instead of throwing.
        // The shared array is returned, not a copy, so writes to its elements reach the stored
        // config.
        if(apc==null||apc.appConfig==null||apc.appConfig.homeTabs==null){
            return null;
        }
        return apc.appConfig.homeTabs;
    }

    /**
     * 获取HW 配置新key
     * @return
     */
    public String getHwPushAppKey(){
        return apc.appConfig.getHwPushAppKey();
    }

    /**
     * 获取小秘客服号
     * @return
     */
    public String getXcmContacts(){
        // A null collection and a null entry 1 both map to "", so callers never receive null.
        if(apc.appConfig.specialContacts==null){
            return "";
        }
        if(apc.appConfig.specialContacts.get(1)==null){
            return "";
        }
        return apc.appConfig.specialContacts.get(1);
    }

    /**
     * Each of the following getters reads serviceDialects under its own fixed key and returns ""
     * when the collection or that entry is null; on success get is called twice.
     */
    public String getPageLoading(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(1)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(1);
    }

    public String getPageLoadError(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(2)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(2);
    }

    public String getEmptyChannel(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(11)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(11);
    }

    public String getEmptyHome(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(12)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(12);
    }

    public String getEmptySense(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(13)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(13);
    }

    public String getEmptyReply(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(14)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(14);
    }

    public String getPhotoLoading(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(21)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(21);
    }

    public String getPhotoLoadError(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(22)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(22);
    }

    public String getVideoLoading(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(23)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(23);
    }

    public String getVideoLoadError(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(24)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(24);
    }

    public String getAudioLoading(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(25)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(25);
    }

    public String getAudioLoadError(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(26)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(26);
    }

    public String getDragUpDown(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(31)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(31);
    }

    public String getNetBroken(){
        if(apc.appConfig.serviceDialects==null){
            return "";
        }
        if(apc.appConfig.serviceDialects.get(32)==null){
            return "";
        }
        return apc.appConfig.serviceDialects.get(32);
    }
}
