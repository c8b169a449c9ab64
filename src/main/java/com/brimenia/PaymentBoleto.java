/*
 * Holds one float amount to be paid and sends it through an Android Parcel as a single four-byte
 * float.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pay via boleto.
 */
final public class PaymentBoleto implements Parcelable {

    /**
     * A float keeps about seven significant digits, so a value such as 12345.67 may be stored only
     * approximately.
     */
    final float mPayAmount;

    public PaymentBoleto(
        float payAmount
        ) {
        this.mPayAmount = payAmount;
    }

    /**
     * Amount.
     * 
     * Amount of money that will be paid.
     */
    public float getPayAmount() {
        return mPayAmount;
    }

    @Override
    public String toString() {
        return "PaymentBoleto{" +
            "mPayAmount=" + mPayAmount +
            "}";
    }

    public static final Parcelable.Creator<PaymentBoleto> CREATOR =
        new Parcelable.Creator<PaymentBoleto>() {
            public PaymentBoleto createFromParcel(Parcel in) {
                return new PaymentBoleto(in);
            }

            public PaymentBoleto[] newArray(int size) {
                return new PaymentBoleto[size];
            }
        };

    public PaymentBoleto(Parcel in) {

        // The whole parcel payload is this one float, which matches the single write in
        // writeToParcel.
        this.mPayAmount =
            in.readFloat();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    out.writeFloat(
            mPayAmount);
    }
}
