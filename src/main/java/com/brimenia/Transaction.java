/*
 * Holds a transaction's id, type, status and amount and carries them through an Android Parcel.
 * writeToParcel writes the id, the type ordinal, the status ordinal and the amount, in that order.
 * The Parcel constructor reads them back in the same order, so a new field has to go in at the
 * same position on both sides.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class Transaction implements Parcelable {

    final String mId;
    final TransactionType mType;
    final TransactionStatus mStatus;
    /**
     * A float holds binary approximations, so an amount such as 0.1 is not stored exactly.
     */
    final float mAmount;

    public Transaction(String id, TransactionType type, TransactionStatus status, float amount) {
        mId = id;
        mType = type;
        mStatus = status;
        mAmount = amount;
    }

    public String getId() {
        return mId;
    }

    public TransactionType getType() {
        return mType;
    }

    public TransactionStatus getStatus() {
        return mStatus;
    }

    public float getAmount() {
        return mAmount;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "mId=" + mId +
                ",mType=" + mType +
                ",mStatus=" + mStatus +
                ",mAmount=" + mAmount +
        "}";
    }

    public Transaction(Parcel in) {

        mId = in.readString();
        // Enums come back from their ordinals through values(); an int outside the range throws
        // ArrayIndexOutOfBoundsException.
        mType = TransactionType.values()[in.readInt()];
        mStatus = TransactionStatus.values()[in.readInt()];
        mAmount = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(mId);
        out.writeInt(mType.ordinal());
        out.writeInt(mStatus.ordinal());
        out.writeFloat(mAmount);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild a Transaction from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<Transaction> CREATOR
            = new Parcelable.Creator<Transaction>() {
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
