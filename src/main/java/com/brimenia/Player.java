/*
 * Represents a player with an id, shorty, name and optional Scout statistics. It parcels them as
 * three strings followed by a presence byte. When the byte is set, the Scout's own fields follow
 * inline, so Scout's write and read order is also part of this format.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class Player implements Parcelable {
    final String mId;
    final String mShorty;
    final String mName;
    final Scout mScout;

    public Player(String id, String shorty, String name, Scout scout) {
        mId = id;
        mShorty = shorty;
        mName = name;
        mScout = scout;
    }

    public String getId() {
        return mId;
    }

    public String getShorty() {
        return mShorty;
    }

    public String getName() {
        return mName;
    }

    public Scout getScout() {
        return mScout;
    }

    @Override
    public String toString() {
        return "Player{" +
                "mId=" + mId + "," +
                "mShorty=" + mShorty + "," +
                "mName=" + mName + "," +
                "mScout=" + mScout +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mShorty);
        out.writeString(mName);
        // Writes 1 followed by the Scout's fields when a Scout is present, or just 0 when it is
        // null.
        if (mScout != null) {
            out.writeByte((byte) 1);
            mScout.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<Player> CREATOR
            = new Parcelable.Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public Player(Parcel in) {
        mId = in.readString();
        mShorty = in.readString();
        mName = in.readString();
        // A zero byte restores a null Scout. Otherwise Scout's Parcel constructor consumes its
        // fields from the current position.
        if (in.readByte() == 0) {
            mScout = null;
        } else {
            mScout = new Scout(in);
        }
    }
}
