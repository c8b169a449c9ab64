/*
 * Wraps an optional Match and sends it through a Parcel. A presence byte comes first, and the
 * Match's own fields follow only when the Match is present.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class InviteTarget.
 */
final public class InviteTarget implements Parcelable {

    /**
     * May be null; both parcel methods handle that case.
     */
    final Match mMatch;

    /**
     * Instantiates a new invite target.
     */
    public InviteTarget(
        Match match
        ) {
        this.mMatch = match;
    }

    /**
     * Gets the match.
     * 
     * @return the match
     */
    public Match getMatch() {
        return mMatch;
    }

    @Override
    public String toString() {
        return "InviteTarget{" +
            "mMatch=" + mMatch +
            "}";
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<InviteTarget> CREATOR =
        new Parcelable.Creator<InviteTarget>() {
            public InviteTarget createFromParcel(Parcel in) {
                return new InviteTarget(in);
            }

            public InviteTarget[] newArray(int size) {
                return new InviteTarget[size];
            }
        };

    /**
     * Instantiates a new invite target from a parcel.
     */
    public InviteTarget(Parcel in) {

        // A zero byte means no Match was written; any other value means Match's fields come next
        // in the parcel.
        if (in.readByte() == 0) {
            this.mMatch =
                null;
        } else {
            this.mMatch =
                new Match(in);
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes 1 followed by the Match fields, or a lone 0, which is exactly what the Parcel
        // constructor expects.
        if (mMatch != null) {
            out.writeByte(
                (byte)1);
            mMatch.writeToParcel(
                out,
                flags);
        } else {
            out.writeByte(
                (byte)0);
        }
    }
}
