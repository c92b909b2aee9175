/*
 * Callback pair: one receives an id string, the other a map of account details.
 */
package com.dranevo.etc.listener;

import java.util.Map;

public interface CardInfoCallback {
    void onReceived(String id);

    void onAccountReceived(Map<String, Object> accountInfo);
}
