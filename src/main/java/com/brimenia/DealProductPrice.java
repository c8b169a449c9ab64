/*
 * Parcelable pair of a price type and a float amount, written as the type's ordinal followed by
 * the amount and read back in the same order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class DealProductPrice implements Parcelable {

    final DealProductPriceType mType;
    /**
     * Stored as a float, so amounts carry float precision and rounding.
     */
    final float mAmount;

    public DealProductPrice(DealProductPriceType type,
                            float amount) {
        this.mType = type;
        this.mAmount = amount;
    }
    
    public DealProductPriceType getType() {
        return this.mType;
    }
    
    public float getAmount() {
        return this.mAmount;
    }
    
    @Override
    public String toString() {
        return "DealProductPrice{" +
                "mType=" + mType + "," + 
                "mAmount=" + mAmount + "" +
                "}";
    }

    public static final Parcelable.Creator<DealProductPrice> CREATOR = new Parcelable.Creator<DealProductPrice>() {
        @Override
        public DealProductPrice createFromParcel(Parcel in) {
            return new DealProductPrice(in);
        }

        @Override
        public DealProductPrice[] newArray(int size) {
            return new DealProductPrice[size];
        }
    };

    public DealProductPrice(Parcel in) {
        // Index into DealProductPriceType.values(): 0 is ONCE, 1 is MONTHLY and 2 is IGNORED; any
        // other int throws.
        mType = DealProductPriceType.values()[in.readInt()];
        mAmount = in.readFloat();
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // Needs a non-null type, since its ordinal is taken directly.
    out.writeInt(this.mType.ordinal());
    out.writeFloat(this.mAmount);

    }
}
