/*
 * Keeps a single id string and can be saved two ways. It can be parcelled as that one string, or
 * serialized by Java through its final field mId, which needs nothing beyond the Serializable
 * marker.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Media record. Also Serializable, because lists of media are saved with putSerializable.
 */
public final class Media implements Parcelable, Serializable {
    final String mId;

    public Media(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "Media{" +
                "mId=" + mId +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel form is just this string, possibly null, with nothing written before or after
        // it. An outer parcel that reads it inline consumes exactly one string.
        out.writeString(mId);
    }

    public static final Parcelable.Creator<Media> CREATOR
            = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Media(Parcel in) {
        mId = in.readString();
    }
}
