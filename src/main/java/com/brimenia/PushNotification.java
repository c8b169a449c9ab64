/*
 * Wraps an optional Notification and parcels it inline behind a presence byte: either 1 followed
 * by the Notification's own two strings, or a lone 0 when it is null. The Parcel constructor
 * mirrors this by reading the byte and, when it is nonzero, building the Notification from the
 * same parcel.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push notification as read by the notification manager, with its optional Notification.
 */
public final class PushNotification implements Parcelable {
    final Notification mNotification;

    public PushNotification(Notification notification) {
        mNotification = notification;
    }

    public Notification getNotification() {
        return mNotification;
    }

    @Override
    public String toString() {
        return "PushNotification{" +
                "mNotification=" + mNotification +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (mNotification != null) {
            out.writeByte((byte) 1);
            // Calling writeToParcel directly writes no class name, so the reader must know the
            // type and call new Notification(in), as the Parcel constructor does.
            mNotification.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<PushNotification> CREATOR
            = new Parcelable.Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public PushNotification(Parcel in) {
        if (in.readByte() == 0) {
            mNotification = null;
        } else {
            mNotification = new Notification(in);
        }
    }
}
