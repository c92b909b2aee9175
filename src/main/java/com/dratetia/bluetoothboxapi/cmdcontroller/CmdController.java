/*
 * Constants and helpers that tell replies from the box apart from unsolicited data, keyed by a
 * one-byte channel written in hex. RESPONSE_CHANNELS is built once from the request channels
 * through responseOf, and isResponse checks against that list.
 */
package com.dratetia.bluetoothboxapi.cmdcontroller;

/**
 * Channels of the box protocol. Every message starts with a one-byte channel; the box answers a
 * request on channel X on channel X + 0x10:
 * <pre>
 *   71 mode switch      -> 81
 *   b1 sleep control    -> c1
 *   a3 user card APDUs  -> b3
 *   a4 ESAM APDUs       -> b4
 * </pre>
 * Any other channel the box sends on is unsolicited data for the global receiver.
 */
public class CmdController {

    public static final String CHANNEL_MODE = "71";
    public static final String CHANNEL_SLEEP = "b1";
    public static final String CHANNEL_CARD = "a3";
    public static final String CHANNEL_ESAM = "a4";

    /**
     * Built during class initialisation, so it holds 81, c1, b3 and b4.
     */
    private static final String[] RESPONSE_CHANNELS = {
            responseOf(CHANNEL_MODE),
            responseOf(CHANNEL_SLEEP),
            responseOf(CHANNEL_CARD),
            responseOf(CHANNEL_ESAM)};

    private CmdController() {
    }

    /**
     * The channel the box answers a request channel on, in lower-case hex, e.g. "a3" gives "b3".
     */
    public static String responseOf(String requestChannel) {
        // parseInt throws NumberFormatException on text that is not hex. Example: "b1" is 177,
        // plus 16 gives 193, written "c1"; the mask wraps "f5" to "05".
        int value = (Integer.parseInt(requestChannel, 16) + 0x10) & 0xFF;
        // %02x pads to two lower-case digits, so 5 becomes "05".
        return String.format("%02x", value);
    }

    /**
     * Whether data received on this channel answers a request (and so belongs to the sender's
     * receiver rather than the global one). Case is ignored.
     */
    public static boolean isResponse(String channel) {
        if (channel == null) {
            return false;
        }
        // Compares against all four reply channels in turn.
        for (String response : RESPONSE_CHANNELS) {
            if (response.equalsIgnoreCase(channel)) {
                return true;
            }
        }
        return false;
    }
}
