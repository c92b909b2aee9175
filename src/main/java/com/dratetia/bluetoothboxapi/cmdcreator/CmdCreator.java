/*
 * Base of the box commands: each subclass sets channel and command in its constructor with these
 * static builders, and callers read them through the getters. apdus writes the count and every
 * length as one byte through Utils.intToByteString, taking each length as half the number of hex
 * characters, so APDUs are passed as even-length hex with no spaces.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dranevo.etc.utils.Utils;

/**
 * One box command: the channel it goes out on and its data, both as hex text. The box layer sends
 * channel + command as one message.
 * <p>
 * On the APDU channels (a3 user card, a4 ESAM) the data is a batch of APDUs:
 * [count][len1][APDU1]...[lenN][APDUN]. The box runs them in order and answers
 * [status 00][count run][len1][reply1]..., each reply being the card's data plus its status word;
 * it stops after the first APDU whose status word is neither 90 00 nor 61 xx.
 */
public abstract class CmdCreator {

    /**
     * Both stay null unless a subclass constructor sets them.
     */
    protected String channel;
    protected String command;

    public String getChannel() {
        return channel;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Packs APDUs into the batch layout, e.g. ("00A40000023F00") gives "010700A40000023F00".
     */
    protected static String apdus(String... apdus) {
        StringBuilder sb = new StringBuilder();
        sb.append(Utils.intToByteString(apdus.length));
        for (String apdu : apdus) {
            // Counts bytes, not characters: the 14-character "00A40000023F00" is 7 bytes, written
            // "07".
            sb.append(Utils.intToByteString(apdu.length() / 2));
            sb.append(apdu);
        }
        return sb.toString();
    }

    /**
     * VERIFY PIN for the given PIN digits, e.g. "888888" gives "0020000003888888".
     */
    protected static String verifyPin(String pin) {
        // The length byte is half the digit count, so a PIN is passed as an even number of hex
        // digits, two per byte.
        return "00200000" + Utils.intToByteString(pin.length() / 2) + pin;
    }

    /**
     * A record number as one hex byte, e.g. 10 gives "0A".
     */
    protected static String recordNo(int index) {
        return Utils.intToByteString(index);
    }
}
