/*
 * Immutable entry that pairs an id with a timezone-aware date and a target, and serves as the list
 * element inside ArenaReservationSeries. Parcelling writes the id and then calls the date's and
 * the target's own writeToParcel; the Parcel constructor reads them back in the same order through
 * their Parcel constructors.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArenaReservationSerie implements Parcelable {
    final String mId;

    final TimezoneDate mWhen;

    final ArenaReservationSerieTarget mTarget;

    public ArenaReservationSerie(String id, TimezoneDate when,
                                 ArenaReservationSerieTarget target) {
        this.mId = id;

        this.mWhen = when;

        this.mTarget = target;
    }

    public String getId() {
        return mId;
    }

    public TimezoneDate getWhen() {
        return mWhen;
    }

    public ArenaReservationSerieTarget getTarget() {
        return mTarget;
    }

    @Override
    public String toString() {
        return "ArenaReservationSerie" + "{" +
                "mId=" + mId +
                "," + "mWhen=" + mWhen +
                "," + "mTarget=" + mTarget +
                "}";
    }

    public static final Creator<ArenaReservationSerie> CREATOR = new Creator<ArenaReservationSerie>() {
        @Override
        public ArenaReservationSerie createFromParcel(Parcel in) {
            return new ArenaReservationSerie(in);
        }

        @Override
        public ArenaReservationSerie[] newArray(int size) {
            return new ArenaReservationSerie[size];
        }
    };

    public ArenaReservationSerie(Parcel in) {
        this.mId = in.readString();

        // The date and the target each consume their own bytes from the shared parcel, so they
        // must be read right after the id and in this order.
        this.mWhen = new TimezoneDate(in);

        this.mTarget = new ArenaReservationSerieTarget(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);

        // Neither mWhen nor mTarget has a presence byte, so both must be set before writing.
        mWhen.writeToParcel(out, flags);

        mTarget.writeToParcel(out, flags);
    }
}
