/*
 * Callback that filter invokes when a module is neither Weex nor H5.
 */
package com.dranevo.etc.route;

public interface NativeLinstener {

    public void  routeNative();
}
