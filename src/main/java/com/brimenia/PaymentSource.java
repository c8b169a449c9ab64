/*
 * Describes a stored payment source: an id, its type, provider and source kind, plus the first six
 * and last four characters of a card number. Three enum fields go into the parcel as ordinals
 * between the id and the two strings. The Parcel constructor reads them back in that exact
 * sequence.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentSource implements Parcelable {
    final String mId;
    final PaymentType mType;
    final PaymentProviderType mProvider;
    final PaymentSourceSrc mSrc;
    final String mFirst6;
    final String mLast4;

    public PaymentSource(String id, PaymentType type, PaymentProviderType provider, PaymentSourceSrc src, String first6, String last4) {
        mId = id;
        mType = type;
        mProvider = provider;
        mSrc = src;
        mFirst6 = first6;
        mLast4 = last4;
    }

    public String getId() {
        return mId;
    }

    public PaymentType getType() {
        return mType;
    }

    public PaymentProviderType getProvider() {
        return mProvider;
    }

    public PaymentSourceSrc getSrc() {
        return mSrc;
    }

    public String getFirst6() {
        return mFirst6;
    }

    public String getLast4() {
        return mLast4;
    }

    @Override
    public String toString() {
        return "PaymentSource{" +
                "mId=" + mId + "," +
                "mType=" + mType + "," +
                "mProvider=" + mProvider + "," +
                "mSrc=" + mSrc + "," +
                "mFirst6=" + mFirst6 + "," +
                "mLast4=" + mLast4 +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        // Type, provider and src must all be non-null, because ordinal() is called on each.
        // Reordering the constants in any of these three enums changes what previously written
        // parcels decode to.
        out.writeInt(mType.ordinal());
        out.writeInt(mProvider.ordinal());
        out.writeInt(mSrc.ordinal());
        out.writeString(mFirst6);
        out.writeString(mLast4);
    }

    public static final Parcelable.Creator<PaymentSource> CREATOR
            = new Parcelable.Creator<PaymentSource>() {
        @Override
        public PaymentSource createFromParcel(Parcel in) {
            return new PaymentSource(in);
        }

        @Override
        public PaymentSource[] newArray(int size) {
            return new PaymentSource[size];
        }
    };

    public PaymentSource(Parcel in) {
        mId = in.readString();
        // For example, a parcel holding 2 here yields CCSAVED, and a 1 in the provider slot yields
        // IGNORED.
        mType = PaymentType.values()[in.readInt()];
        mProvider = PaymentProviderType.values()[in.readInt()];
        mSrc = PaymentSourceSrc.values()[in.readInt()];
        // The two strings follow the three integers, matching the write order.
        mFirst6 = in.readString();
        mLast4 = in.readString();
    }
}
