/*
 * Command kind whose only content is the fixed name "ReadCardOwnerRecord".
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * 车主信息（0016）
 */
public final class ReadCardOwnerRecordCommand extends ObuCommand {

    public ReadCardOwnerRecordCommand() {
        super("ReadCardOwnerRecord");
    }
}
