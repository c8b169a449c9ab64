/*
 * Parcelable type with no fields: it writes nothing to a parcel and reads nothing back, so it
 * takes up no bytes when nested inside another parcel.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class DatabulkInformalMatchDeal implements Parcelable {
    public DatabulkInformalMatchDeal() {
    }

    @Override
    public String toString() {
        return "DatabulkInformalMatchDeal" + "{" + "}";
    }

    public static final Creator<DatabulkInformalMatchDeal> CREATOR = new Creator<DatabulkInformalMatchDeal>() {
        @Override
        public DatabulkInformalMatchDeal createFromParcel(Parcel in) {
            return new DatabulkInformalMatchDeal(in);
        }

        @Override
        public DatabulkInformalMatchDeal[] newArray(int size) {
            return new DatabulkInformalMatchDeal[size];
        }
    };

    /**
     * Must read nothing, matching the empty writeToParcel, or later fields in a shared parcel
     * would be read from the wrong position.
     */
    public DatabulkInformalMatchDeal(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
