/*
 * Holds a buyer's birthdate and a document string as an immutable value that Android can pass
 * between components through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: the birthdate as epoch milliseconds, then the string.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class PaymentBuyer implements Parcelable {
    final Date mClientBirthdate;
    final String mClientBrCpfcnpj;

    public PaymentBuyer(Date clientBirthdate, String clientBrCpfcnpj) {
        mClientBirthdate = clientBirthdate;
        mClientBrCpfcnpj = clientBrCpfcnpj;
    }

    public Date getClientBirthdate() {
        return mClientBirthdate;
    }

    public String getClientBrCpfcnpj() {
        return mClientBrCpfcnpj;
    }

    @Override
    public String toString() {
        return "PaymentBuyer{" +
                "mClientBirthdate=" + mClientBirthdate + "," +
                "mClientBrCpfcnpj=" + mClientBrCpfcnpj +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The birthdate must be non-null here, because getTime is called on it. It travels as its
        // millisecond value, so a Date of 1000 ms comes back as new Date(1000).
        out.writeLong(mClientBirthdate.getTime());
        out.writeString(mClientBrCpfcnpj);
    }

    public static final Parcelable.Creator<PaymentBuyer> CREATOR
            = new Parcelable.Creator<PaymentBuyer>() {
        @Override
        public PaymentBuyer createFromParcel(Parcel in) {
            return new PaymentBuyer(in);
        }

        @Override
        public PaymentBuyer[] newArray(int size) {
            return new PaymentBuyer[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR uses this constructor to
     * rebuild the object.
     */
    public PaymentBuyer(Parcel in) {
        mClientBirthdate = new Date(in.readLong());
        mClientBrCpfcnpj = in.readString();
    }
}
