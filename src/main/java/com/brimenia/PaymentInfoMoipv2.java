/*
 * Holds three strings (a card hash, a security-code hash and its id) as an immutable Parcelable.
 * It is embedded inside PaymentInfo's parcel, so its writeToParcel and Parcel constructor must
 * handle exactly three strings, in the same order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentInfoMoipv2 implements Parcelable {
    final String mCcHash;
    final String mCvcHash;
    final String mCvcHashId;

    public PaymentInfoMoipv2(String ccHash, String cvcHash, String cvcHashId) {
        mCcHash = ccHash;
        mCvcHash = cvcHash;
        mCvcHashId = cvcHashId;
    }

    public String getCcHash() {
        return mCcHash;
    }

    public String getCvcHash() {
        return mCvcHash;
    }

    public String getCvcHashId() {
        return mCvcHashId;
    }

    @Override
    public String toString() {
        return "PaymentInfoMoipv2{" +
                "mCcHash=" + mCcHash + "," +
                "mCvcHash=" + mCvcHash + "," +
                "mCvcHashId=" + mCvcHashId +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null and readString returns it as null, so unset hashes round-trip
        // unchanged.
        out.writeString(mCcHash);
        out.writeString(mCvcHash);
        out.writeString(mCvcHashId);
    }

    public static final Parcelable.Creator<PaymentInfoMoipv2> CREATOR
            = new Parcelable.Creator<PaymentInfoMoipv2>() {
        @Override
        public PaymentInfoMoipv2 createFromParcel(Parcel in) {
            return new PaymentInfoMoipv2(in);
        }

        @Override
        public PaymentInfoMoipv2[] newArray(int size) {
            return new PaymentInfoMoipv2[size];
        }
    };

    /**
     * Called by PaymentInfo's Parcel constructor as well as by CREATOR, and reads from the
     * parcel's current position.
     */
    public PaymentInfoMoipv2(Parcel in) {
        mCcHash = in.readString();
        mCvcHash = in.readString();
        mCvcHashId = in.readString();
    }
}
