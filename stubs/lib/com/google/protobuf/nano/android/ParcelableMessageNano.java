// Stand-in for com.google.protobuf.nano.android.ParcelableMessageNano (protobuf-javanano's Android
// add-on, which the served protobuf-javanano 3.1.0 jar does not carry): a nano message that travels
// through a Parcel as its own serialized bytes.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the message's wire bytes; ParcelableMessageNanoCreator parses them back into a new
     * instance of the class it was made for.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the bytes are written, where protobuf-javanano writes the message's class name
        // ahead of them.
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
