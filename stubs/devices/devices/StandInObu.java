/*
 * Stand-in for an ETC OBU with a user card in it (not the vendors' hardware): the device the app
 * finds and talks to over Bluetooth, put on Robolectric's Bluetooth shadows by the tests (and the
 * start). Inside are an EtcCard and an ObuEsam; outside, one of the four brands' links:
 * - JY (金溢): name JY000001, AirSync on FEE7 with JY device frames (JyLink);
 * - WQ (握奇): name WD01700001, frames on FEE9 (WqLink);
 * - ATS (埃特斯): name ArtcOBU-0001, AirSync on FEE7 with ATS commands (AtsLink);
 * - CG (成谷): name ETCBOX001234 ("12" at 8-9), packets on FFF0 (CgLink).
 * It advertises until a phone connects and again after the link ends (Air).
 */
package devices;

import android.bluetooth.BluetoothAdapter;

public final class StandInObu {

    /** The brands, in the app's SDK order (0 JY, 1 WQ, 2 ATS, 3 CG). */
    public enum Brand {
        JY("JY000001", "11:22:33:44:55:01"),
        WQ("WD01700001", "11:22:33:44:55:02"),
        ATS("ArtcOBU-0001", "11:22:33:44:55:03"),
        CG("ETCBOX001234", "11:22:33:44:55:04");

        final String name;
        final String address;

        Brand(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    public final Brand brand;
    public final EtcCard card;
    public final ObuEsam esam;
    Air air;

    public StandInObu(Brand brand, EtcCard card, ObuEsam esam) {
        this.brand = brand;
        this.card = card;
        this.esam = esam;
    }

    /** Switches the device on next to the phone: it advertises on the default adapter's shadows. */
    public StandInObu install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Air.Link link;
        java.util.UUID service;
        switch (brand) {
            case JY:
                link = new JyLink(this);
                service = JyLink.SERVICE;
                break;
            case WQ:
                link = new WqLink(this);
                service = WqLink.SERVICE;
                break;
            case ATS:
                link = new AtsLink(this);
                service = AtsLink.SERVICE;
                break;
            default:
                link = new CgLink(this);
                service = CgLink.SERVICE;
                break;
        }
        air = new Air(adapter, brand.address, brand.name, service, link);
        air.start();
        return this;
    }

    /** Switches the device off (a connection is dropped). */
    public void remove() {
        if (air != null) air.stop();
    }

    /** Whether a phone is connected now. */
    public boolean connected() {
        return air != null && air.connected();
    }

    public String name() {
        return brand.name;
    }

    public String address() {
        return brand.address;
    }

    /** The device's own serial number, as it reports it. */
    String serialNumber() {
        return "OBU" + esam.obuId().substring(8);
    }
}
