/*
 * Carries a notification id and its type string, writing id then type and reading them back in
 * that order. PushNotification embeds it by calling the Parcel constructor directly after its own
 * presence byte, so this layout is shared with that class.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notification record: its id and its type, such as "informalmatchnotgoing".
 */
public final class Notification implements Parcelable {
    final String mId;
    final String mType;

    public Notification(String id, String type) {
        mId = id;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "mId=" + mId + "," +
                "mType=" + mType +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Changing the order or count of these writes also changes the bytes that PushNotification
        // expects to follow its flag.
        out.writeString(mId);
        out.writeString(mType);
    }

    public static final Parcelable.Creator<Notification> CREATOR
            = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Notification(Parcel in) {
        mId = in.readString();
        mType = in.readString();
    }
}
