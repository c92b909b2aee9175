/*
 * Stand-in for an ETC card held to the phone's NFC antenna (not a vendor's hardware): an
 * ISO 14443-4 (IsoDep) tag whose APDUs the card answers (StandInIsoDep, put on Robolectric's
 * IsoDep by robolectric.properties). discovered() is what the system hands the activity that
 * asked for IsoDep tags in the foreground when the card touches the phone. hold() puts the card
 * on the phone: StandInNfcAdapter hands it once to the activity listening for it, at once or as
 * soon as one listens; to be read again it is put on again.
 */
package devices;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInTag {

    /** The cards on the antenna, by tag id (hex). */
    static final Map<String, Chip> HELD = new ConcurrentHashMap<>();
    /** The card put on the phone and not yet discovered, if any. */
    static volatile StandInTag lying;

    public final EtcCard card;
    private final Tag tag;

    public StandInTag(EtcCard card) {
        this.card = card;
        // the chip's UID: the last four bytes of the card's serial
        byte[] id = Hex.bytes(card.serial().substring(8));
        tag = Tag.createMockTag(id, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        HELD.put(Hex.of(id), card);
    }

    /** The card is put on the phone. */
    public StandInTag hold() {
        lying = this;
        StandInNfcAdapter.offer();
        return this;
    }

    /** The card leaves the antenna: the tag's link is lost. */
    public void remove() {
        HELD.remove(Hex.of(tag.getId()));
        if (lying == this) lying = null;
    }

    /** The ACTION_TECH_DISCOVERED intent with the tag and its id. */
    public Intent discovered() {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, tag.getId());
    }
}
