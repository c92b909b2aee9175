/*
 * Command kind whose only content is the fixed name "LoadCreditWriteCard".
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * 钱包加载 2（写 MAC2）
 */
public final class LoadCreditWriteCardCommand extends ObuCommand {

    public LoadCreditWriteCardCommand() {
        super("LoadCreditWriteCard");
    }
}
