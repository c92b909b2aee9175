/*
 * Plain click hook whose onClick does nothing unless a subclass overrides it.
 */
package com.dranevo.etc.listener;

public class ListenerObject {
    public void onClick() {
    }

    ;
}
