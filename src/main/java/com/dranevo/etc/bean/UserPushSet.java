/*
 * Plain holder of one push setting; settingVal is an int, so a value that is never set reads as 0,
 * the off state.
 */
package com.dranevo.etc.bean;

/**
 * One push setting of the signed-in user (getCustomSetting): its key, e.g. "PUSH_FLAG_ALL", and
 * its value, 1 on and 0 off.
 */
public class UserPushSet {

    private String customKey;
    private int settingVal;

    public String getCustomKey() {
        return customKey;
    }

    public void setCustomKey(String customKey) {
        this.customKey = customKey;
    }

    public int getSettingVal() {
        return settingVal;
    }

    public void setSettingVal(int settingVal) {
        this.settingVal = settingVal;
    }
}
