/*
 * Carries a card payment request (amount, network, number, holder name, expiry month and year, and
 * security code) as an immutable Parcelable. Fields are written and read back in one fixed order,
 * with the network stored as its enum ordinal. Any change to the field order, or to the constant
 * order of PaymentCreditCardNetwork, has to be made on both the write and the read side.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentCreditCard implements Parcelable {
    final float mPayAmount;
    final PaymentCreditCardNetwork mNetwork;
    final String mNumber;
    final String mName;
    final int mValidthruMonth;
    final int mValidthruYear;
    final String mSecurityCode;

    public PaymentCreditCard(float payAmount, PaymentCreditCardNetwork network, String number, String name, int validthruMonth, int validthruYear, String securityCode) {
        mPayAmount = payAmount;
        mNetwork = network;
        mNumber = number;
        mName = name;
        mValidthruMonth = validthruMonth;
        mValidthruYear = validthruYear;
        mSecurityCode = securityCode;
    }

    public float getPayAmount() {
        return mPayAmount;
    }

    public PaymentCreditCardNetwork getNetwork() {
        return mNetwork;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getName() {
        return mName;
    }

    public int getValidthruMonth() {
        return mValidthruMonth;
    }

    public int getValidthruYear() {
        return mValidthruYear;
    }

    public String getSecurityCode() {
        return mSecurityCode;
    }

    @Override
    public String toString() {
        return "PaymentCreditCard{" +
                "mPayAmount=" + mPayAmount + "," +
                "mNetwork=" + mNetwork + "," +
                "mNumber=" + mNumber + "," +
                "mName=" + mName + "," +
                "mValidthruMonth=" + mValidthruMonth + "," +
                "mValidthruYear=" + mValidthruYear + "," +
                "mSecurityCode=" + mSecurityCode +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(mPayAmount);
        // The network must be non-null. Only its position is written, so VISA goes out as 1.
        out.writeInt(mNetwork.ordinal());
        out.writeString(mNumber);
        out.writeString(mName);
        // Month and year are written exactly as given, with no range check.
        out.writeInt(mValidthruMonth);
        out.writeInt(mValidthruYear);
        out.writeString(mSecurityCode);
    }

    public static final Parcelable.Creator<PaymentCreditCard> CREATOR
            = new Parcelable.Creator<PaymentCreditCard>() {
        @Override
        public PaymentCreditCard createFromParcel(Parcel in) {
            return new PaymentCreditCard(in);
        }

        @Override
        public PaymentCreditCard[] newArray(int size) {
            return new PaymentCreditCard[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step; a parcel written with a different field order would
     * shift every later read.
     */
    public PaymentCreditCard(Parcel in) {
        mPayAmount = in.readFloat();
        // Looks up the constant by position, so an integer outside 0 to 2 makes the values() index
        // throw ArrayIndexOutOfBoundsException.
        mNetwork = PaymentCreditCardNetwork.values()[in.readInt()];
        mNumber = in.readString();
        mName = in.readString();
        mValidthruMonth = in.readInt();
        mValidthruYear = in.readInt();
        mSecurityCode = in.readString();
    }
}
