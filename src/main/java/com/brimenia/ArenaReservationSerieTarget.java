/*
 * Holds an optional pitch and an optional asset as the target of a reservation entry. Each field
 * goes into the parcel behind a presence byte: 1 followed by the object's own data, or a lone 0
 * for null. The Parcel constructor mirrors that order, pitch first.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArenaReservationSerieTarget implements Parcelable {
    final ArenaPitch mPitch;

    final ArenaAsset mAsset;

    public ArenaReservationSerieTarget(ArenaPitch pitch, ArenaAsset asset) {
        this.mPitch = pitch;

        this.mAsset = asset;
    }

    public ArenaPitch getPitch() {
        return mPitch;
    }

    public ArenaAsset getAsset() {
        return mAsset;
    }

    @Override
    public String toString() {
        return "ArenaReservationSerieTarget" + "{" +
                "mPitch=" + mPitch +
                "," + "mAsset=" + mAsset +
                "}";
    }

    public static final Creator<ArenaReservationSerieTarget> CREATOR = new Creator<ArenaReservationSerieTarget>() {
        @Override
        public ArenaReservationSerieTarget createFromParcel(Parcel in) {
            return new ArenaReservationSerieTarget(in);
        }

        @Override
        public ArenaReservationSerieTarget[] newArray(int size) {
            return new ArenaReservationSerieTarget[size];
        }
    };

    public ArenaReservationSerieTarget(Parcel in) {
        // A zero byte means the writer had null, so nothing more is read for this field; any other
        // value means the pitch's data follows immediately.
        if (in.readByte() == 0) {
            this.mPitch = null;
        } else {
            this.mPitch = new ArenaPitch(in);
        }

        if (in.readByte() == 0) {
            this.mAsset = null;
        } else {
            this.mAsset = new ArenaAsset(in);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Example: a set pitch and a null asset give byte 1, the pitch data, then byte 0, which
        // the constructor decodes back into the same pair.
        if (mPitch != null) {
            out.writeByte((byte) 1);

            mPitch.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mAsset != null) {
            out.writeByte((byte) 1);

            mAsset.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }
}
