/*
 * Holds a key, value, param and checked flag; toString returns the value after passing it through
 * StringUtil.removeNull.
 */
package com.dranevo.etc.bean;

import com.dranevo.etc.utils.StringUtil;

import java.io.Serializable;

public class KVBean implements Serializable {

    public String key;

    public String value;

    public String param;

    // 兼容处理
    @Override
    public String toString() {
        return StringUtil.removeNull(value);
    }

    public boolean isChecked;

}
