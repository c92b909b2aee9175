/*
 * Encodes and decodes the framing of four OBU brands and the APDUs ActivationUtil builds, all
 * checked against hand-built hex with no device present. Each brand test pushes bytes through that
 * brand's pack or TLV calls. It then checks the length fields and control bytes, and checks that
 * payloads come back unchanged, so every expected string can be traced byte by byte. The
 * activation tests build ActivationUtil through the util helper, which sends every card and ESAM
 * APDU to in-memory EtcCard and ObuEsam objects. Results can therefore be checked against the
 * commands the ESAM logged and the state it now holds.
 */
package com.dranevo.etc.obu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altator.development.blefinaledition.tools.ArtcNationSendData;
import com.altator.development.blefinaledition.tools.ArtcNationValueHandler;
import com.altator.development.blefinaledition.tools.ArtcTools;
import com.altator.development.blefinaledition.tools.ArtcValueHandlerCallBack;
import com.dranevo.etc.bean.ActivationObuInfo;
import com.dranevo.etc.bean.ActivationWriteInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bluetooth.VlifeObuInterface;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.ActivationUtil;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.garbebex.obusdk.obubluetooth.b.ObuProtocol;
import com.lannovio.bluetooth.manage.BleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devices.EtcCard;
import devices.IssuerKeys;
import devices.ObuEsam;

/** The frame codecs of the four brands and the APDUs the activation builds and parses (ActivationUtil). */
@RunWith(RobolectricTestRunner.class)
public class ObuCodecTest {

    /**
     * The 0xFF mask turns each signed byte into 0 to 255, so a byte such as 0x82 prints as 82 and
     * not as a negative value.
     */
    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }

    /**
     * Reads two hex digits per byte in either case, and halves the length rounding down, so an odd
     * trailing digit is ignored. The cast wraps values above 7F; for example, "82" becomes -126.
     */
    private static byte[] bin(String h) {
        byte[] o = new byte[h.length() / 2];
        for (int i = 0; i < o.length; i++) o[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return o;
    }

    /**
     * Concatenates n copies of s; an n of zero or less appends nothing.
     */
    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    // ---- ATS (AirSync frames, TLV of APDUs) ----

    @Test
    public void atsApduListsUseShortAndLongLengths() {
        // The APDU is 245 bytes: a 5-byte header, 0xF0 - 4 = 236 filler bytes and 4 trailing
        // bytes. That is above 127, so its length needs the long form.
        String longApdu = "04D68100F0" + repeat("AB", 0xF0 - 4) + "11223344";
        // Uppercased so the prefix check does not depend on the case makeTLV emits.
        String tlv = ArtcTools.makeTLV(Arrays.asList("00A40000023F00", longApdu)).toUpperCase();
        // outer length 2+7 + 3+245 = 257 -> 82 0101; the long item 245 -> 81 F5
        assertTrue(tlv.startsWith("8082010101" + "0700A40000023F00" + "0281F5"));

        // Tag 81 with 0x0C = 12 bytes holds item 01 with 2 bytes and item 02 with 6 (2+2 + 2+6 =
        // 12). The values come back in item order and in lowercase.
        List<String> replies = ArtcTools.resolveTPDUs("81" + "0C" + "01" + "02" + "9000" + "02" + "06" + "1A2B3C4D9000");
        assertEquals(Arrays.asList("9000", "1a2b3c4d9000"), replies);
        // A lone tag with no length byte yields an empty list rather than an exception.
        assertTrue(ArtcTools.resolveTPDUs("81").isEmpty());
    }

    @Test
    public void atsCommandsGoOutAsRecvDataPushPackets() {
        // The frame is rebuilt by concatenating the packets in order, and the test asserts each
        // one carries at most 20 bytes.
        List<byte[]> packets = ArtcNationSendData.make82SendData("20", ArtcTools.makeTLV(Arrays.asList("0084000004")));
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (byte[] p : packets) {
            assertTrue(p.length <= 20);
            frame.write(p, 0, p.length);
        }
        byte[] f = frame.toByteArray();
        // Header layout: the fixed FE01 start, then the whole frame length big-endian in bytes
        // 2-3, then command 30001 = 0x7531 in bytes 4-5.
        assertEquals("FE01", hex(Arrays.copyOf(f, 2)));
        assertEquals(f.length, ((f[2] & 0xFF) << 8) | (f[3] & 0xFF));
        // In the tail below, 0D = 13 counts 82, 000A, 20, 8007, 0105 and the 5-byte APDU
        // (1+2+1+2+2+5). The inner 000A = 10 counts everything after the 20 byte.
        assertEquals(30001, ((f[4] & 0xFF) << 8) | (f[5] & 0xFF));
        // RecvDataPush{1: base, 2: [82][00 0A][20][80 07 {01 05 0084000004}], 3: 0}
        assertTrue(hex(f).endsWith("0A00" + "120D" + "82" + "000A" + "20" + "8007" + "0105" + "0084000004" + "1800"));
    }

    @Test
    public void atsRepliesAreJoinedFromNotifications() {
        // Each callback appends a tag to seen, so the test checks both which callbacks fired and
        // in what order.
        final List<String> seen = new ArrayList<>();
        ArtcValueHandlerCallBack callBack = new ArtcValueHandlerCallBack() {
            public void onHandlerFinshValue(String value) {
                seen.add("data " + value);
            }

            public void onAuthRequest() {
                seen.add("auth");
            }

            public void onInitRequest() {
                seen.add("init");
            }

            public void onHandlerError(String errorMessage) {
                seen.add("error");
            }
        };
        // This 8-byte frame has no body and command 0x2711 = 10001; the handler answers it with
        // onAuthRequest alone.
        ArtcNationValueHandler.handleValue("fe01000827110001", callBack);
        // SendDataRequest{2: [92][01][0008][10][81 05 {01 03 6A8200}], 3: 0}: 24 bytes, in two packets
        String data = "92" + "01" + "0008" + "10" + "8105" + "0103" + "6A8200";
        // The body is key 12 with length 0x0C = 12 and the data, then key 18 with value 0: 2 + 12
        // + 2 = 16 bytes.
        String body = "12" + String.format("%02x", data.length() / 2) + data + "1800";
        // 8 header bytes plus the 16-byte body give 24 = 0x18, the value written into the frame's
        // length field.
        int len = 8 + body.length() / 2;
        String frame = "fe01" + String.format("%04x", len) + "2712" + "0002" + body;
        // The first 40 hex digits are 20 bytes, 4 short of the announced 24. The handler must keep
        // them and fire no data callback yet.
        ArtcNationValueHandler.handleValue(frame.substring(0, 40), callBack);
        assertEquals(Arrays.asList("auth"), seen);
        ArtcNationValueHandler.handleValue(frame.substring(40), callBack);
        // Once the last 4 bytes arrive, the whole payload is passed on in lowercase, starting at
        // its 92 byte and not just the 6A82 status word.
        assertEquals(Arrays.asList("auth", "data " + data.toLowerCase()), seen);
    }

    // ---- JY (TLV inside its device frames) ----

    @Test
    public void jyApduListsAndStatusWords() {
        // Two APDUs of 7 and 5 bytes give 2+7 + 2+5 = 16 = 0x10 after the outer tag 80.
        byte[] tlv = BleApi.composeTLV(2, new String[]{"00A40000023F00", "00B095002B"});
        assertEquals("8010" + "0107" + "00A40000023F00" + "0205" + "00B095002B", hex(tlv));

        String[] replies = new String[2];
        // Replies arrive under tag 81 with 8 bytes, two items of 2+2 each. decomposeTLV fills the
        // array in item order and returns true.
        assertTrue(BleApi.decomposeTLV("8108" + "01029000" + "02026A82", 2, replies));
        assertEquals("9000", replies[0]);
        assertEquals("6A82", replies[1]);
        // With a count of 2, judgeResp reaches the second word, 6A82. With a count of 1 it only
        // sees the first, 9000, so the count decides how many replies are judged.
        assertEquals(0x6A82, BleApi.judgeResp(2, replies));
        assertEquals(0x9000, BleApi.judgeResp(1, replies));
        // A header that announces 10 bytes but carries none is refused with false.
        assertFalse(BleApi.decomposeTLV("800A", 1, new String[1]));
    }

    // ---- CG (control byte + 19, BCC) ----

    @Test
    public void cgMessagesArePackedWithCountdownAndBcc() {
        // The message is 40 bytes: 3 lead bytes, a 7-byte APDU and 30 zero bytes. With the BCC
        // appended it is 41 bytes, which split 19 + 19 + 3 across packets of one control byte plus
        // at most 19.
        byte[] message = bin("a3" + "01" + "07" + "00A40000021001" + repeat("00", 30));
        List<byte[]> packets = BluetoothObuHandler.pack(message);
        assertEquals(3, packets.size());
        // Control bytes count down the packets still to follow. The first also has 0x80 set,
        // giving 0x82, then 0x01 and 0x00.
        assertEquals(0x82, packets.get(0)[0] & 0xFF);
        assertEquals(0x01, packets.get(1)[0] & 0xFF);
        assertEquals(0x00, packets.get(2)[0] & 0xFF);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] p : packets) {
            assertTrue(p.length <= 20);
            // Skipping each packet's control byte rejoins the payload stream.
            stream.write(p, 1, p.length - 1);
        }
        byte[] s = stream.toByteArray();
        assertArrayEquals(message, Arrays.copyOf(s, message.length));
        // The BCC is the XOR of every message byte and must be the final byte of the joined
        // stream.
        byte bcc = 0;
        for (byte b : message) bcc ^= b;
        assertEquals(bcc, s[s.length - 1]);
    }

    // ---- WQ (33 frames of up to 95 bytes) ----

    @Test
    public void wqFramesSplitAt95BytesAndAreReadBack() throws Exception {
        ObuProtocol protocol = new ObuProtocol();
        // Bytes 0 to 199 need three frames: 95 + 95 + 10.
        byte[] raw = new byte[200];
        for (int i = 0; i < raw.length; i++) raw[i] = (byte) i;
        byte[] packed = protocol.pack(raw);
        // Each frame adds 5 bytes, four before its data and one after, so 200 + 3 * 5 = 215.
        assertEquals(200 + 3 * 5, packed.length);
        assertEquals(0x33, packed[0]);
        // Frames start at 0, 100 (5 + 95) and 200. Byte 2 of each is the countdown (0x82, 0x01,
        // 0x00) and byte 3 is the data length (95, then 10).
        assertEquals(0x82, packed[2] & 0xFF);
        assertEquals(95, packed[3]);
        assertEquals(0x01, packed[100 + 2]);
        assertEquals(0x00, packed[200 + 2]);
        assertEquals(10, packed[200 + 3]);

        // a one-frame reply arriving in notification-sized pieces
        byte[] reply = new ObuProtocol().pack(bin("A200" + "0B00" + "80" + "09" + "0001" + "06" + "1A2B3C4D9000"));
        // The reply payload is 15 bytes, so it packs into one 20-byte frame. Its 0B00 is 11 read
        // little-endian (the bytes after it), and 09 counts 0001, 06 and the six reply bytes.
        // receive is private, so it is reached by reflection.
        Method receive = ObuProtocol.class.getDeclaredMethod("receive", byte[].class);
        receive.setAccessible(true);
        ObuProtocol in = new ObuProtocol();
        // receive returns false while the frame is incomplete and true once all 20 bytes are in.
        // takeFrame then returns the payload without the 5 frame bytes.
        assertFalse((Boolean) receive.invoke(in, (Object) Arrays.copyOfRange(reply, 0, 10)));
        assertTrue((Boolean) receive.invoke(in, (Object) Arrays.copyOfRange(reply, 10, reply.length)));
        assertEquals("A2000B0080090001061A2B3C4D9000", hex(in.takeFrame()));
    }

    // ---- the activation's APDUs (ActivationUtil) ----

    /** ActivationUtil on a device that passes the APDUs straight to a card and an ESAM. */
    private static ActivationUtil util(final EtcCard card, final ObuEsam esam) {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivationUtil util = new ActivationUtil(activity, -1);
        // Replacing vlifeObuInterface sends every card and ESAM APDU to the in-memory objects.
        // Methods the activation path should not call throw, so a test that reaches one fails
        // instead of carrying on with invented data.
        util.vlifeObuInterface = new VlifeObuInterface() {
            public String cardCommand(String command) {
                return card.process(command);
            }

            public String esamCommand(String command) {
                return esam.process(command);
            }

            public int getSdkBrand() {
                return -1;
            }

            public boolean connectDeviceVlife() {
                return true;
            }

            public boolean disconnectDeviceVlife() {
                return true;
            }

            public VlifeServiceState getCardInformation() {
                throw new UnsupportedOperationException();
            }

            public int getBALANCE() {
                throw new UnsupportedOperationException();
            }

            public String getDeviceSN() {
                throw new UnsupportedOperationException();
            }

            public VlifeServiceState loadCreditGetMac1(String stationNo, String amount) {
                throw new UnsupportedOperationException();
            }

            public VlifeServiceState loadCreditWriteCard(Mac2 mac2Model) {
                throw new UnsupportedOperationException();
            }

            public VlifeServiceState readCardTransactionRecord() {
                throw new UnsupportedOperationException();
            }

            public EtcCardRecord getLastCardRecord(String orderNumber) {
                throw new UnsupportedOperationException();
            }

            public VlifeServiceState commandGetMac1(String stationNo, String amount) {
                throw new UnsupportedOperationException();
            }

            public VlifeServiceState commandWriteCard(Mac2 mac) {
                throw new UnsupportedOperationException();
            }
        };
        return util;
    }

    @Test
    public void obuInformationIsReadFromTheEsamSystemFile() throws Exception {
        ObuEsam esam = new ObuEsam("3401231900000009").vehicle("皖A12345", 0, "小型普通客车", "ENG0012345");
        // The ESAM serial is expected back as the OBU id, and the ESAM starts out not activated.
        ActivationUtil util = util(ObuDriver.card9(), esam);
        ActivationObuInfo info = util.getObuInfo();
        assertEquals("3401231900000009", info.obuId);
        assertFalse(info.isActivation);
        // yz is the OBU id followed by the same 4 bytes twice.
        assertEquals("3401231900000009" + "B0B2BBD5" + "B0B2BBD5", info.yz);
        // The challenge is 4 random bytes padded with 4 zero bytes to 8.
        assertTrue(info.challenge.matches("[0-9A-F]{8}00000000"));
        // the vehicle data handed out encrypted, without its status word
        assertEquals("皖A12345", new String(IssuerKeys.obuVehicleData(info.obuId, info.cpmw), 0, 8, Charset.forName("GBK")));
        // The plate fills the first 8 decrypted bytes: one 2-byte GBK character plus 6 ASCII ones.
        // The ESAM log shows a READ BINARY (00 B0) of 0x1B = 27 bytes from short file 1.
        assertTrue(esam.commands().contains("00B081001B"));

        // isActivition asks the ESAM again, so flipping the flag afterwards is seen without a new
        // ActivationUtil.
        esam.activated(true);
        assertTrue(util.isActivition());
    }

    @Test
    public void activationWriteCarriesTheDatesAndTheFlag() throws Exception {
        ObuEsam esam = new ObuEsam("3401231900000009");
        ActivationUtil util = util(ObuDriver.card9(), esam);
        ObuOrCardActivation v = new ObuOrCardActivation();
        v.obuStartTime = "20240801";
        v.obuEndTime = "20340801";
        ActivationWriteInfo w = util.getWriteObuActivation(v);
        // This is UPDATE BINARY with secure messaging (CLA 04) at offset 0x12 of short file 1. Lc
        // 0x0D = 13 covers two 4-byte dates, one flag byte and a 4-byte MAC still to be appended.
        assertEquals("04D681120D" + "20240801" + "20340801" + "01", w.cmd);
        assertEquals("3401231900000009", w.obuId);
        // The OBU id is handed out as the factor as well.
        assertEquals("3401231900000009", w.obufactor);
        // The random value is the 4-byte challenge padded to 8 bytes with zeros.
        assertTrue(w.random.endsWith("00000000"));

        // the key server's MAC for another challenge is refused by the ESAM
        String stale = IssuerKeys.writeMac(IssuerKeys.Key.OBU_MF_MAINTAIN, w.obuId, "0102030400000000", w.cmd);
        // A MAC computed over a different challenge makes the ESAM answer 6988, which getErrorInfo
        // maps to its message.
        String reply = util.vlifeObuInterface.esamCommand(w.cmd + stale);
        assertEquals("6988", reply);
        assertEquals("MAC 不正确", ActivationUtil.getErrorInfo(reply));

        // A new call draws a new challenge, and the MAC has to be computed over w.random from this
        // latest call.
        w = util.getWriteObuActivation(v);
        String mac = IssuerKeys.writeMac(IssuerKeys.Key.OBU_MF_MAINTAIN, w.obuId, w.random, w.cmd);
        assertEquals("9000", util.vlifeObuInterface.esamCommand(w.cmd + mac));
        assertTrue(util.isActivition());
        // contractDates returns the two dates written, showing the data reached the ESAM and not
        // only the flag.
        assertEquals("20240801" + "20340801", esam.contractDates());
    }

    @Test
    public void cardAndVehicleWritesHaveTheirFixedLayouts() throws Exception {
        EtcCard card = ObuDriver.card9();
        ActivationUtil util = util(card, new ObuEsam("3401231900000012"));
        ObuOrCardActivation v = new ObuOrCardActivation();
        v.username = "李四";
        v.idcardnum = "340102198502023456";
        v.plateNumber = "皖D22222";
        v.ecardStartTime = "20240701";
        v.ecardEndTime = "20340701";
        v.vehicleLength = 4700;
        v.vehicleApprovedCount = 5;
        v.vehicletype = "小型普通客车";
        v.vehicleenginenum = "ENG0022222";

        ActivationWriteInfo holder = util.getWriteEtcCard0016Info(v);
        // P1 0x96 selects file 0x16 and Lc 0x3B = 59 covers 55 data bytes plus a MAC. The data
        // opens with two zero bytes and the 4-byte GBK name, padded with 16 zero bytes: 10 + 4 + 8
        // + 32 = 54 digits checked.
        assertEquals("04D696003B" + "0000" + "C0EECBC4" + repeat("0", 32), holder.cmd.substring(0, 54));
        // 10 header digits plus 110 data digits (55 bytes); the MAC is not part of cmd.
        assertEquals(10 + 110, holder.cmd.length());
        assertTrue(holder.cmd.endsWith("00"));

        VlifeServiceState issue = util.getEtcCard0015Info();
        assertEquals(9000, issue.serviceCode);
        // serviceInfo is read from the card, and its first 20 bytes are copied unchanged into the
        // vehicle write below.
        assertEquals("B0B2BBD534010001", issue.serviceInfo.substring(0, 16));
        ActivationWriteInfo vehicle = util.getWriteEtcCard0015Info(v, issue.serviceInfo);
        // P1 0x95 selects file 0x15. Lc 0x2F = 47 covers 43 data bytes and the MAC: 20 copied
        // bytes, two 4-byte dates, the 8-byte plate, 4 zero bytes, one zero byte and two more.
        assertEquals("04D695002F" + issue.serviceInfo.substring(0, 40) + "20240701" + "20340701" + "CDEE443232323232" + "00000000" + "00" + "0000",
                vehicle.cmd);

        ActivationWriteInfo obu = util.getWriteOBUVehicle(v);
        // Short file 1 from offset 0; Lc 0x3F = 63 covers 59 data bytes (118 digits) plus the MAC.
        assertEquals("04D681003F", obu.cmd.substring(0, 10));
        assertEquals(10 + 118, obu.cmd.length());
        // length 4700 cm is written in metres, 47 = 2f
        assertEquals("002f", obu.cmd.substring(10 + 24 + 4 + 2 + 2, 10 + 24 + 4 + 2 + 2 + 4));
    }
}
