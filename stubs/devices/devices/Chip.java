/*
 * Part of the stand-in OBU and card devices (not the vendors' hardware): a chip behind a reader,
 * the user card or the OBU's ESAM, answering one command APDU at a time.
 */
package devices;

import java.security.SecureRandom;

public interface Chip {

    /** The reply to one command (hex): its data followed by the status word, upper case. */
    String process(String command);

    /** n random bytes, as a chip's generator gives them. */
    static byte[] random(int n) {
        byte[] out = new byte[n];
        Holder.RANDOM.nextBytes(out);
        return out;
    }

    /** The generator, made once. */
    final class Holder {
        static final SecureRandom RANDOM = new SecureRandom();

        private Holder() {
        }
    }
}
