/*
 * Command kind whose only content is the fixed name "LoadCreditGetMac1".
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * 钱包加载 1（取 MAC1）
 */
public final class LoadCreditGetMac1Command extends ObuCommand {

    public LoadCreditGetMac1Command() {
        super("LoadCreditGetMac1");
    }
}
