/*
 * Implements DES and 3DES helpers over hex text on top of single-block ECB from javax.crypto.
 * TripleDes chains blocks itself for ECB or zero-IV CBC. CalcSingleMac runs a CBC MAC with a 3DES
 * final block for double-length keys. DesDiversify encrypts a factor and its complement. All three
 * share blockCipher, which picks DES or DESede by key length, and return upper-case hex, or null
 * on any bad input or cipher failure.
 */
package com.android.recharge;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES / 3DES 运算（十六进制文本进出），用于圈存、消费的过程密钥、MAC 计算与子密钥分散。
 * 输入不是合法十六进制或长度不符时返回 null。
 */
public class DES {

    /**
     * 数据加解密。
     * @param mode 0 加密，1 解密
     * @param chain 0 ECB，1 CBC（初始值全 0）
     * @param data 数据，长度为 8 字节的整数倍
     * @param key 8 字节（单 DES）、16 字节（双倍长 3DES）或 24 字节密钥
     * @return 结果十六进制文本
     */
    public static String TripleDes(byte mode, byte chain, String data, String key) {
        byte[] in = hexToBytes(data);
        byte[] k = hexToBytes(key);
        // Empty, odd-length or non-hex text, or data that is not whole 8-byte blocks, gives null
        // before any cipher call.
        if (in == null || k == null || in.length == 0 || (in.length % 8) != 0) return null;
        if (k.length != 8 && k.length != 16 && k.length != 24) return null;

        byte[] out = new byte[in.length];
        byte[] prev = new byte[8];
        byte[] block = new byte[8];
        for (int pos = 0; pos < in.length; pos += 8) {
            System.arraycopy(in, pos, block, 0, 8);
            byte[] res;
            if (mode == 0) {
                // For CBC encryption the plaintext block is XORed with the previous ciphertext
                // (zeros at first), and the new ciphertext becomes the next chaining value.
                if (chain == 1) xor(block, prev);
                res = blockCipher(true, block, k);
                if (res == null) return null;
                if (chain == 1) System.arraycopy(res, 0, prev, 0, 8);
            } else {
                res = blockCipher(false, block, k);
                if (res == null) return null;
                if (chain == 1) {
                    // For CBC decryption the XOR uses the previous ciphertext, and this block's
                    // ciphertext is copied from the input only afterwards, so the order of these
                    // two steps matters.
                    xor(res, prev);
                    System.arraycopy(in, pos, prev, 0, 8);
                }
            }
            System.arraycopy(res, 0, out, pos, 8);
        }
        return bytesToHex(out);
    }

    /**
     * PBOC 式 MAC：数据后补 80 及若干 00 至 8 字节整数倍，与初始值异或后逐块以单倍长或双倍长密钥做 CBC，
     * 双倍长密钥时仅最后一块做 3DES。返回 8 字节 MAC 的十六进制文本（调用者取前 4 字节）。
     */
    public static String CalcSingleMac(String key, String initData, String data) {
        byte[] k = hexToBytes(key);
        byte[] iv = hexToBytes(initData);
        // An empty data string is allowed here, unlike in hexToBytes, and gives a MAC over the
        // padding block alone.
        byte[] in = data == null ? null : (data.length() == 0 ? new byte[0] : hexToBytes(data));
        if (k == null || iv == null || in == null || iv.length != 8) return null;
        if (k.length != 8 && k.length != 16) return null;

        // At least one padding byte is always added. 5 data bytes pad to 8, while 8 data bytes pad
        // to 16.
        int len = (in.length / 8 + 1) * 8;
        byte[] padded = new byte[len];
        System.arraycopy(in, 0, padded, 0, in.length);
        padded[in.length] = (byte) 0x80;

        byte[] left = new byte[8];
        System.arraycopy(k, 0, left, 0, 8);
        byte[] mac = new byte[8];
        System.arraycopy(iv, 0, mac, 0, 8);
        byte[] block = new byte[8];
        for (int pos = 0; pos < len; pos += 8) {
            System.arraycopy(padded, pos, block, 0, 8);
            xor(mac, block);
            boolean last = (pos + 8 == len);
            // With a 16-byte key every block but the last uses its left 8 bytes as single DES, and
            // only the final block uses the full key.
            byte[] res = blockCipher(true, mac, (last && k.length == 16) ? k : left);
            if (res == null) return null;
            mac = res;
        }
        return bytesToHex(mac);
    }

    /**
     * 子密钥分散：以分散因子（8 字节）及其取反分别做 3DES 加密，拼成 16 字节子密钥。
     */
    public static String DesDiversify(String data, String key) {
        byte[] in = hexToBytes(data);
        byte[] k = hexToBytes(key);
        if (in == null || k == null || in.length != 8) return null;
        if (k.length != 16 && k.length != 24) return null;

        byte[] inv = new byte[8];
        // The second half comes from encrypting the bitwise complement of the factor.
        for (int i = 0; i < 8; i++) inv[i] = (byte) ~in[i];
        byte[] left = blockCipher(true, in, k);
        byte[] right = blockCipher(true, inv, k);
        if (left == null || right == null) return null;
        return bytesToHex(left) + bytesToHex(right);
    }

    private static byte[] blockCipher(boolean encrypt, byte[] block, byte[] key) {
        try {
            Cipher cipher;
            SecretKeySpec spec;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                spec = new SecretKeySpec(key, "DES");
            } else {
                // A 16-byte key is expanded to K1 K2 K1, while a 24-byte key is used as given.
                byte[] k24 = new byte[24];
                System.arraycopy(key, 0, k24, 0, 16);
                System.arraycopy(key, key.length == 24 ? 16 : 0, k24, 16, 8);
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                spec = new SecretKeySpec(k24, "DESede");
            }
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
            // NoPadding means the block must be exactly 8 bytes, which every caller here supplies.
            return cipher.doFinal(block);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void xor(byte[] target, byte[] with) {
        for (int i = 0; i < 8; i++) target[i] ^= with[i];
    }

    private static byte[] hexToBytes(String hex) {
        // Returns null instead of throwing, which is how every public method turns bad hex into a
        // null result.
        if (hex == null || hex.length() == 0 || (hex.length() % 2) != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) return null;
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
