// Stand-in for com.google.protobuf.nano.android.ParcelableMessageNanoCreator (protobuf-javanano's
// Android add-on, not in the served 3.1.0 jar): rebuilds a nano message from the serialized bytes
// that ParcelableMessageNano wrote.
package com.google.protobuf.nano.android;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {

    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        // No class name is read first; the class comes from the constructor, where the library
        // reads the name written ahead of the bytes.
        byte[] bytes = in.createByteArray();
        T message;
        try {
            message = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new BadParcelableException(e);
        }
        if (bytes != null) {
            try {
                MessageNano.mergeFrom(message, bytes);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new BadParcelableException(e);
            }
        }
        return message;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }
}
