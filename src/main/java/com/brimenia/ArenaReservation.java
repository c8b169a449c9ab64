/*
 * Immutable reservation made of an id, a type and a series, parcelled in that field order. The
 * type travels as its enum ordinal, and the series writes and reads its own bytes inline in the
 * same parcel, so both sides depend on ArenaReservationSeries keeping a matching layout.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArenaReservation implements Parcelable {
    final String mId;

    final ArenaReservationType mType;

    final ArenaReservationSeries mSeries;

    public ArenaReservation(String id, ArenaReservationType type,
                            ArenaReservationSeries series) {
        this.mId = id;

        this.mType = type;

        this.mSeries = series;
    }

    public String getId() {
        return mId;
    }

    public ArenaReservationType getType() {
        return mType;
    }

    public ArenaReservationSeries getSeries() {
        return mSeries;
    }

    @Override
    public String toString() {
        return "ArenaReservation" + "{" + "mId=" + mId + "," + "mType=" + mType + "," + "mSeries=" + mSeries + "}";
    }

    public static final Creator<ArenaReservation> CREATOR = new Creator<ArenaReservation>() {
        @Override
        public ArenaReservation createFromParcel(Parcel in) {
            return new ArenaReservation(in);
        }

        @Override
        public ArenaReservation[] newArray(int size) {
            return new ArenaReservation[size];
        }
    };

    public ArenaReservation(Parcel in) {
        this.mId = in.readString();

        // The int indexes ArenaReservationType.values(), so reordering the constants changes how
        // an int decodes, and an index outside the array throws.
        this.mType = ArenaReservationType.values()[in.readInt()];

        this.mSeries = new ArenaReservationSeries(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);

        out.writeInt(mType.ordinal());

        // The series is written inline with no presence byte, so mSeries must be non-null when
        // writing.
        mSeries.writeToParcel(out, flags);
    }
}
