/*
 * Pairs a provider type with a key string. It parcels the type as its enum ordinal, an int,
 * followed by the key string, and the Parcel constructor reads them back in that order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment provider and its public key. The type is parcelled by ordinal and must be non-null.
 */
public final class PaymentProvider implements Parcelable {
    final PaymentProviderType mType;
    final String mPubKey;

    public PaymentProvider(PaymentProviderType type, String pubKey) {
        mType = type;
        mPubKey = pubKey;
    }

    public PaymentProviderType getType() {
        return mType;
    }

    public String getPubKey() {
        return mPubKey;
    }

    @Override
    public String toString() {
        return "PaymentProvider{" +
                "mType=" + mType + "," +
                "mPubKey=" + mPubKey +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcelled number depends on the order of PaymentProviderType's constants. Reordering
        // or inserting constants makes an older parcel decode to a different type.
        out.writeInt(mType.ordinal());
        out.writeString(mPubKey);
    }

    public static final Parcelable.Creator<PaymentProvider> CREATOR
            = new Parcelable.Creator<PaymentProvider>() {
        @Override
        public PaymentProvider createFromParcel(Parcel in) {
            return new PaymentProvider(in);
        }

        @Override
        public PaymentProvider[] newArray(int size) {
            return new PaymentProvider[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public PaymentProvider(Parcel in) {
        // values() is indexed by the stored ordinal: for example, 1 maps to the second constant,
        // and a number outside the range throws ArrayIndexOutOfBoundsException.
        mType = PaymentProviderType.values()[in.readInt()];
        mPubKey = in.readString();
    }
}
