/*
 * Parcelable pair of ints, invoice-to-due-date and due-date-to-renovation, written and read as two
 * ints in that order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class DealTerms implements Parcelable {

    final int mInvoiceToDueDate;
    final int mDueDateToRenovation;

    /**
     * There is no range check, so negative or zero values are stored as given.
     */
    public DealTerms(int invoiceToDueDate,
                     int dueDateToRenovation) {
        this.mInvoiceToDueDate = invoiceToDueDate;
        this.mDueDateToRenovation = dueDateToRenovation;
    }
    
    public int getInvoiceToDueDate() {
        return this.mInvoiceToDueDate;
    }
    
    public int getDueDateToRenovation() {
        return this.mDueDateToRenovation;
    }
    
    @Override
    public String toString() {
        return "DealTerms{" +
                "mInvoiceToDueDate=" + mInvoiceToDueDate + "," + 
                "mDueDateToRenovation=" + mDueDateToRenovation + "" +
                "}";
    }

    public static final Parcelable.Creator<DealTerms> CREATOR = new Parcelable.Creator<DealTerms>() {
        @Override
        public DealTerms createFromParcel(Parcel in) {
            return new DealTerms(in);
        }

        @Override
        public DealTerms[] newArray(int size) {
            return new DealTerms[size];
        }
    };

    public DealTerms(Parcel in) {
        // The order must match writeToParcel, with invoice-to-due-date first; because both are
        // plain ints, swapping them would silently exchange the two values.
        mInvoiceToDueDate = in.readInt();
        mDueDateToRenovation = in.readInt();
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.mInvoiceToDueDate);
    out.writeInt(this.mDueDateToRenovation);

    }
}
