/*
 * Command kind whose only content is the fixed name "CardInformation".
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * 卡基本信息
 */
public final class CardInformationCommand extends ObuCommand {

    public CardInformationCommand() {
        super("CardInformation");
    }
}
