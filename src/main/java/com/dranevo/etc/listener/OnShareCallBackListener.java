/*
 * Share-result callback that takes any number of arguments and returns a boolean.
 */
package com.dranevo.etc.listener;

public interface OnShareCallBackListener {
    boolean onShareCallBack(Object... ob);

}
