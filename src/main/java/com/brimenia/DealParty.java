/*
 * Parcelable value object bundling the parties of a deal: an optional profile, user, arena and
 * BRIMENIA flag. writeToParcel and the Parcel constructor form a matched pair in which each field
 * is prefixed by a presence byte, so any field may be null and the two methods must keep the same
 * order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class DealParty implements Parcelable {

    /**
     * All four fields are final, and the constructor accepts null for each.
     */
    final UserProfile mSProfile;
    final User mUser;
    final Arena mArena;
    /**
     * Boxed so it can be null; null, true and false all survive a parcel round trip.
     */
    final Boolean mBRIMENIA;

    public DealParty(UserProfile sProfile,
                     User user,
                     Arena arena,
                     Boolean BRIMENIA) {
        this.mSProfile = sProfile;
        this.mUser = user;
        this.mArena = arena;
        this.mBRIMENIA = BRIMENIA;
    }
    
    public UserProfile getSProfile() {
        return this.mSProfile;
    }
    
    public User getUser() {
        return this.mUser;
    }
    
    public Arena getArena() {
        return this.mArena;
    }
    
    public Boolean getBRIMENIA() {
        return this.mBRIMENIA;
    }
    
    @Override
    public String toString() {
        return "DealParty{" +
                "mSProfile=" + mSProfile + "," + 
                "mUser=" + mUser + "," + 
                "mArena=" + mArena + "," + 
                "mBRIMENIA=" + mBRIMENIA + "" +
                "}";
    }

    public static final Parcelable.Creator<DealParty> CREATOR = new Parcelable.Creator<DealParty>() {
        @Override
        public DealParty createFromParcel(Parcel in) {
            return new DealParty(in);
        }

        @Override
        public DealParty[] newArray(int size) {
            return new DealParty[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them: profile, user, arena, then the BRIMENIA
     * flag. Nested objects are inlined without a class name, so their position alone fixes their
     * type.
     */
    public DealParty(Parcel in) {
        if (in.readByte() == 0) {
        mSProfile = null;
        } else {
        mSProfile = new UserProfile(in);
        }
        if (in.readByte() == 0) {
        mUser = null;
        } else {
        mUser = new User(in);
        }
        if (in.readByte() == 0) {
        mArena = null;
        } else {
        mArena = new Arena(in);
        }
        if (in.readByte() == 0) {
        mBRIMENIA = null;
        } else {
        // Any nonzero value byte reads back as true.
        mBRIMENIA = in.readByte() != 0;
        }
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // Presence byte 1 then the nested object's own fields, or a lone 0 byte; for example a null
    // user writes one 0 and nothing else, which the reader maps back to null.
    if (mSProfile != null) {
        out.writeByte((byte)1);
        mSProfile.writeToParcel(out, flags);
    } else {
        out.writeByte((byte)0);
    }
    if (mUser != null) {
        out.writeByte((byte)1);
        mUser.writeToParcel(out, flags);
    } else {
        out.writeByte((byte)0);
    }
    if (mArena != null) {
        out.writeByte((byte)1);
        mArena.writeToParcel(out, flags);
    } else {
        out.writeByte((byte)0);
    }
    // When set, the flag takes two bytes: presence 1, then 1 for true or 0 for false; null takes a
    // single 0.
    if (mBRIMENIA != null) {
        out.writeByte((byte)1);
        out.writeByte(mBRIMENIA ? (byte) 1 : (byte) 0);
    } else {
        out.writeByte((byte)0);
    }

    }
}
