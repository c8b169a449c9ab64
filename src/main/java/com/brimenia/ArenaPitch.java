/*
 * Carries a pitch's id and name as two strings, id first and then name, and the Parcel constructor
 * restores them in that order. Either string may be null, because Parcel records a null string and
 * reads it back as null.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pitch of an arena, parcelled inline inside ArenaReservationSerieTarget.
 */
public final class ArenaPitch implements Parcelable {
    final String mId;
    final String mName;

    public ArenaPitch(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "ArenaPitch{" +
                "mId=" + mId + "," +
                "mName=" + mName +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These two writes and the two reads below form one record. Adding a field means adding it
        // at the same position on both sides, or every later value shifts.
        out.writeString(mId);
        out.writeString(mName);
    }

    public static final Parcelable.Creator<ArenaPitch> CREATOR
            = new Parcelable.Creator<ArenaPitch>() {
        @Override
        public ArenaPitch createFromParcel(Parcel in) {
            return new ArenaPitch(in);
        }

        @Override
        public ArenaPitch[] newArray(int size) {
            return new ArenaPitch[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public ArenaPitch(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }
}
