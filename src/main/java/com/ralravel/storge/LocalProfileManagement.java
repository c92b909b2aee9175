/*
 * Manages the device-wide local profile held by the shared ApplicationProfileContext: it tracks
 * which app version was last opened and keeps a map of known users. Every change is written
 * through saveLocalProfile at once, and save errors are only printed.
 */
package com.ralravel.storge;

import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.util.Map;

/**
 * 本地用户信息管理
 */
public class LocalProfileManagement {

    private static volatile LocalProfileManagement INSTANCE = null;

    private ApplicationProfileContext apc = ApplicationProfileContext.getInstance();

    private LocalProfileManagement(){

    }

    public static LocalProfileManagement getInstance(){
        if (INSTANCE != null){
            return INSTANCE;
        }else{
            synchronized (ApplicationProfileContext.class){
                if (INSTANCE != null){
                    return INSTANCE;
                }else{
                    INSTANCE = new LocalProfileManagement();
                    return INSTANCE;
                }
            }
        }
    }

    /**
     * Stays null until recordLocalVersion has run, then holds whether this launch is the first at
     * the given version.
     */
    Boolean isFirstOpenAtTheVersion;

    /**
     * 记录版本号(当前记录的版本与要记录的不一样时标记为该版本第一次打开)
     * @param version
     */
    public void recordLocalVersion(int version){
        // For example, a stored version of 3 and a passed version of 4 mark the launch as first
        // and save 4; passing 4 again later yields false. With no stored version, the launch also
        // counts as first.
        if (!apc.localProfile.hasVersion() || apc.localProfile.getVersion() != version){
            isFirstOpenAtTheVersion = true; //第一次打开版本
            apc.localProfile.setVersion(version);
            try {
                apc.saveLocalProfile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            isFirstOpenAtTheVersion = false;
        }
    }

    /**
     * 列出本地所有的本地描述用户
     * @return
     */
    public Map<String, UserDescription> listUsers(){
        return apc.localProfile.users;
    }

    /**
     * 增加本地用户
     * @param user
     */
    public void addLocalUser(UserDescription user){
        try {
            // put keys the user by id, so adding an existing id replaces the earlier entry.
            apc.localProfile.users.put(user.getId(),user);
            apc.saveLocalProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除本地用户
     * @param userId
     */
    public void removeLocalUser(String userId){
        try {
            // Removing an unknown id leaves the map unchanged, but the profile is still saved.
            apc.localProfile.users.remove(userId);
            apc.saveLocalProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
