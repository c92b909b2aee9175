/*
 * Part of the stand-in NFC card (StandInTag): Robolectric's IsoDep shadow, with transceive()
 * passing each APDU to the card held on the antenna under the tag's id instead of canned answers.
 * A tag whose card has left, or an unconnected one, loses its link as a real tag does.
 */
package devices;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class StandInIsoDep extends ShadowIsoDep {

    private Tag tag;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        Chip card = tag == null ? null : StandInTag.HELD.get(Hex.of(tag.getId()));
        // Here an unconnected tag throws TagLostException, but Android's IsoDep throws
        // IllegalStateException when connect() was not called.
        if (card == null || !isConnected()) {
            throw new TagLostException("Tag was lost.");
        }
        return Hex.bytes(card.process(Hex.of(data)));
    }
}
