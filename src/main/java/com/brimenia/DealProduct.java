/*
 * Parcelable value object describing what a deal sells: its type, price and optional arena,
 * reservation and match list. The type is stored by enum ordinal and the price is written inline
 * with no presence byte, so both must be non-null to write. The other three fields carry a
 * presence byte and may be null.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class DealProduct implements Parcelable {

    final DealProductType mType;
    final DealProductPrice mPrice;
    final Arena mArena;
    final ArenaReservation mReservation;
    final ArrayList<Match> mMatches;

    public DealProduct(DealProductType type,
                       DealProductPrice price,
                       Arena arena,
                       ArenaReservation reservation,
                       ArrayList<Match> matches) {
        this.mType = type;
        this.mPrice = price;
        this.mArena = arena;
        this.mReservation = reservation;
        this.mMatches = matches;
    }
    
    public DealProductType getType() {
        return this.mType;
    }
    
    public DealProductPrice getPrice() {
        return this.mPrice;
    }
    
    public Arena getArena() {
        return this.mArena;
    }
    
    public ArenaReservation getReservation() {
        return this.mReservation;
    }
    
    public ArrayList<Match> getMatches() {
        return this.mMatches;
    }
    
    @Override
    public String toString() {
        return "DealProduct{" +
                "mType=" + mType + "," + 
                "mPrice=" + mPrice + "," + 
                "mArena=" + mArena + "," + 
                "mReservation=" + mReservation + "," + 
                "mMatches=" + mMatches + "" +
                "}";
    }

    public static final Parcelable.Creator<DealProduct> CREATOR = new Parcelable.Creator<DealProduct>() {
        @Override
        public DealProduct createFromParcel(Parcel in) {
            return new DealProduct(in);
        }

        @Override
        public DealProduct[] newArray(int size) {
            return new DealProduct[size];
        }
    };

    public DealProduct(Parcel in) {
        // The int is an index into DealProductType.values(); reordering the enum changes what
        // earlier parcels mean, and an index out of range throws.
        mType = DealProductType.values()[in.readInt()];
        // No presence byte precedes the price, matching writeToParcel, which always writes it.
        mPrice = new DealProductPrice(in);
        if (in.readByte() == 0) {
        mArena = null;
        } else {
        mArena = new Arena(in);
        }
        if (in.readByte() == 0) {
        mReservation = null;
        } else {
        mReservation = new ArenaReservation(in);
        }
        if (in.readByte() == 0) {
        mMatches = null;
        } else {
        mMatches = new ArrayList<Match>();
        // The list reads back its elements by the type tags that writeList stored, resolving
        // classes through this class's loader.
        in.readList(mMatches, getClass().getClassLoader());
        }
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // For example, RESERVATION is written as 0 and INFORMALMATCHMANAGEMENT as 1.
    out.writeInt(this.mType.ordinal());
    mPrice.writeToParcel(out, flags);
    if (mArena != null) {
        out.writeByte((byte)1);
        mArena.writeToParcel(out, flags);
    } else {
        out.writeByte((byte)0);
    }
    if (mReservation != null) {
        out.writeByte((byte)1);
        mReservation.writeToParcel(out, flags);
    } else {
        out.writeByte((byte)0);
    }
    if (mMatches != null) {
        out.writeByte((byte)1);
        // writeList stores a size and then each element with a type tag, so every Match must be a
        // type that Parcel can write.
        out.writeList(mMatches);
    } else {
        out.writeByte((byte)0);
    }

    }
}
