/*
 * Pairs a payment type and amount with an optional PaymentInfoMoipv2 payload and parcels all
 * three. The type goes out as an ordinal and the payload is guarded by a presence byte, so a null
 * payload survives the round trip as null.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentInfo implements Parcelable {
    final PaymentType mType;
    final float mPayAmount;
    final PaymentInfoMoipv2 mMoipv2;

    public PaymentInfo(PaymentType type, float payAmount, PaymentInfoMoipv2 moipv2) {
        mType = type;
        mPayAmount = payAmount;
        mMoipv2 = moipv2;
    }

    public PaymentType getType() {
        return mType;
    }

    public float getPayAmount() {
        return mPayAmount;
    }

    public PaymentInfoMoipv2 getMoipv2() {
        return mMoipv2;
    }

    @Override
    public String toString() {
        return "PaymentInfo{" +
                "mType=" + mType + "," +
                "mPayAmount=" + mPayAmount + "," +
                "mMoipv2=" + mMoipv2 +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mType.ordinal());
        out.writeFloat(mPayAmount);
        // A byte of 1 means the nested fields follow inline, and 0 means nothing follows. The
        // nested object is written directly, without its class name, so the reader must already
        // know its type.
        if (mMoipv2 != null) {
            out.writeByte((byte) 1);
            mMoipv2.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<PaymentInfo> CREATOR
            = new Parcelable.Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public PaymentInfo(Parcel in) {
        // The ordinal indexes PaymentType.values(), so a stored 1 gives CC.
        mType = PaymentType.values()[in.readInt()];
        mPayAmount = in.readFloat();
        // Any nonzero byte is taken to mean the payload is present.
        if (in.readByte() == 0) {
            mMoipv2 = null;
        } else {
            mMoipv2 = new PaymentInfoMoipv2(in);
        }
    }
}
