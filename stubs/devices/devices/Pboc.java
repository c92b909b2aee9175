/*
 * Part of the stand-in OBU and card devices (not the vendors' hardware): the PBOC DES arithmetic
 * that the issuer's cards, ESAMs and key server share (key diversification, session keys, MACs
 * and the encryption of the OBU's vehicle data), on javax.crypto.
 */
package devices;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Pboc {

    private Pboc() {
    }

    /** Single DES (8-byte key) or 3DES (16-byte key, K1 K2 K1) of whole 8-byte blocks, ECB. */
    public static byte[] encrypt(byte[] key, byte[] data) {
        return cipher(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) {
        return cipher(Cipher.DECRYPT_MODE, key, data);
    }

    /**
     * A card's or ESAM's own 16-byte key: the issuer's master key diversified by the chip's 8-byte
     * serial (its left half encrypts the serial, its right half the inverted serial).
     */
    public static byte[] diversify(byte[] master, byte[] serial) {
        byte[] inverted = new byte[8];
        for (int i = 0; i < 8; i++) inverted[i] = (byte) ~serial[i];
        return Hex.concat(encrypt(master, serial), encrypt(master, inverted));
    }

    /**
     * PBOC MAC, 4 bytes: the data padded with 80 00.. to whole blocks, chained from the initial
     * value with single DES under the key's left half and, for a 16-byte key, 3DES on the last block.
     */
    public static byte[] mac(byte[] key, byte[] iv, byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        byte[] left = Arrays.copyOf(key, 8);
        byte[] block = iv.clone();
        for (int at = 0; at < padded.length; at += 8) {
            for (int i = 0; i < 8; i++) block[i] ^= padded[at + i];
            boolean last = at + 8 == padded.length;
            block = encrypt(last ? key : left, block);
        }
        return Arrays.copyOf(block, 4);
    }

    /** An 8-byte initial value from a challenge: the random followed by zeros. */
    static byte[] iv(byte[] random) {
        return Arrays.copyOf(random, 8);
    }

    private static byte[] cipher(int mode, byte[] key, byte[] data) {
        try {
            Cipher c;
            if (key.length == 8) {
                c = Cipher.getInstance("DES/ECB/NoPadding");
                c.init(mode, new SecretKeySpec(key, "DES"));
            } else {
                byte[] k = Hex.concat(key, Arrays.copyOf(key, 8));
                c = Cipher.getInstance("DESede/ECB/NoPadding");
                c.init(mode, new SecretKeySpec(k, "DESede"));
            }
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
