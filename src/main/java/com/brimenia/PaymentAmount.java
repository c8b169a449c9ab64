package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An amount that can be paid and its kind. The type is parcelled by ordinal and must be non-null.
 * Also Serializable, because lists of amounts are saved with putSerializable.
 */
public final class PaymentAmount implements Parcelable, Serializable {
    final PaymentAmountType mType;
    final float mAmount;

    public PaymentAmount(PaymentAmountType type, float amount) {
        mType = type;
        mAmount = amount;
    }

    public PaymentAmountType getType() {
        return mType;
    }

    public float getAmount() {
        return mAmount;
    }

    @Override
    public String toString() {
        return "PaymentAmount{" +
                "mType=" + mType + "," +
                "mAmount=" + mAmount +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mType.ordinal());
        out.writeFloat(mAmount);
    }

    public static final Parcelable.Creator<PaymentAmount> CREATOR
            = new Parcelable.Creator<PaymentAmount>() {
        @Override
        public PaymentAmount createFromParcel(Parcel in) {
            return new PaymentAmount(in);
        }

        @Override
        public PaymentAmount[] newArray(int size) {
            return new PaymentAmount[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public PaymentAmount(Parcel in) {
        mType = PaymentAmountType.values()[in.readInt()];
        mAmount = in.readFloat();
    }
}
