/*
 * Holds four immutable boolean flags, one per accepted payment kind, and moves them across Android
 * parcels. The Parcel constructor reads the flags back in the same order that writeToParcel writes
 * them, one byte each, so the two methods must change together.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArenaPaymentmethods implements Parcelable {
    final boolean mCash;

    final boolean mCheck;

    final boolean mCreditcard;

    final boolean mDebitcard;

    public ArenaPaymentmethods(boolean cash,
                               boolean check,
                               boolean creditcard,
                               boolean debitcard) {
        this.mCash = cash;

        this.mCheck = check;

        this.mCreditcard = creditcard;

        this.mDebitcard = debitcard;
    }

    public boolean getCash() {
        return mCash;
    }

    public boolean getCheck() {
        return mCheck;
    }

    public boolean getCreditcard() {
        return mCreditcard;
    }

    public boolean getDebitcard() {
        return mDebitcard;
    }

    @Override
    public String toString() {
        return "ArenaPaymentmethods" + "{" +
                "mCash=" + mCash +
                "," + "mCheck=" + mCheck +
                "," + "mCreditcard=" + mCreditcard +
                "," + "mDebitcard=" + mDebitcard +
                "}";
    }

    /**
     * Lets Android rebuild single instances and arrays from a parcel; createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<ArenaPaymentmethods> CREATOR = new Creator<ArenaPaymentmethods>() {
        @Override
        public ArenaPaymentmethods createFromParcel(Parcel in) {
            return new ArenaPaymentmethods(in);
        }

        @Override
        public ArenaPaymentmethods[] newArray(int size) {
            return new ArenaPaymentmethods[size];
        }
    };

    /**
     * Reads one byte per flag in field order, and any nonzero byte becomes true, so a byte of 2
     * also reads as true.
     */
    public ArenaPaymentmethods(Parcel in) {
        this.mCash = in.readByte() != 0;

        this.mCheck = in.readByte() != 0;

        this.mCreditcard = in.readByte() != 0;

        this.mDebitcard = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each flag becomes a single byte, 1 for true and 0 for false, in the order cash, check,
        // credit card, debit card that the Parcel constructor expects.
        out.writeByte((byte) (mCash ? 1 : 0));

        out.writeByte((byte) (mCheck ? 1 : 0));

        out.writeByte((byte) (mCreditcard ? 1 : 0));

        out.writeByte((byte) (mDebitcard ? 1 : 0));
    }
}
