/*
 * Command kind whose only content is the fixed name "ReadCardConsumeRecord".
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * 消费记录（0019）
 */
public final class ReadCardConsumeRecordCommand extends ObuCommand {

    public ReadCardConsumeRecordCommand() {
        super("ReadCardConsumeRecord");
    }
}
