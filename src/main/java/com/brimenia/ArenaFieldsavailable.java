/*
 * Immutable count of an arena's fields that can be sent through an Android Parcel. The total is a
 * required int and is always written first. It is followed by four optional per-type counts, each
 * with a presence byte. The total is not checked against the other counts: a total of 5 with
 * society 2 and the rest null is kept as given.
 */
package com.brimenia;

public final class ArenaFieldsavailable implements android.os.Parcelable {

    public ArenaFieldsavailable(
            int total,
            Integer mSociety,
            Integer mFull,
            Integer mFutsal,
            Integer mBeach) {
        this.mTotal = total;
        this.mSociety = mSociety;
        this.mFull = mFull;
        this.mFutsal = mFutsal;
        this.mBeach = mBeach;
    }

    /**
     * A primitive, so it is never null and needs no presence byte in the parcel.
     */
    final int mTotal;
    /**
     * Null means no count was given for this type, which is different from zero.
     */
    final Integer mSociety;
    final Integer mFull;
    final Integer mFutsal;
    final Integer mBeach;

    public int getTotal() {
        return mTotal;
    }

    public Integer getSociety() {
        return mSociety;
    }

    public Integer getFull() {
        return mFull;
    }

    public Integer getFutsal() {
        return mFutsal;
    }

    public Integer getBeach() {
        return mBeach;
    }

    @Override
    public String toString() {
        return "ArenaFieldsavailable{" +
                "mTotal=" + mTotal +
                ",mSociety=" + mSociety +
                ",mFull=" + mFull +
                ",mFutsal=" + mFutsal +
                ",mBeach=" + mBeach +
                "}";
    }

    public ArenaFieldsavailable(android.os.Parcel in) {
        // The total is read first with no flag, matching the writer.
        mTotal = in.readInt();
        // Each optional count reads a presence byte and then the int only when that byte is
        // nonzero.
        if (in.readByte() == 0) {
            mSociety = null;
        } else {
            mSociety = in.readInt();
        }
        if (in.readByte() == 0) {
            mFull = null;
        } else {
            mFull = in.readInt();
        }
        if (in.readByte() == 0) {
            mFutsal = null;
        } else {
            mFutsal = in.readInt();
        }
        if (in.readByte() == 0) {
            mBeach = null;
        } else {
            mBeach = in.readInt();
        }
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        // For example, total 5 with society 2 and the rest null writes the int 5, then byte 1 and
        // int 2, then three 0 bytes.
        out.writeInt(mTotal);
        if (mSociety != null) {
            out.writeByte((byte) 1);
            out.writeInt(mSociety);
        } else {
            out.writeByte((byte) 0);
        }
        if (mFull != null) {
            out.writeByte((byte) 1);
            out.writeInt(mFull);
        } else {
            out.writeByte((byte) 0);
        }
        if (mFutsal != null) {
            out.writeByte((byte) 1);
            out.writeInt(mFutsal);
        } else {
            out.writeByte((byte) 0);
        }
        if (mBeach != null) {
            out.writeByte((byte) 1);
            out.writeInt(mBeach);
        } else {
            out.writeByte((byte) 0);
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable framework uses this static field to rebuild the object from a parcel.
     */
    public static final android.os.Parcelable.Creator<ArenaFieldsavailable> CREATOR
            = new android.os.Parcelable.Creator<ArenaFieldsavailable>() {
        @Override
        public ArenaFieldsavailable createFromParcel(android.os.Parcel in) {
            return new ArenaFieldsavailable(in);
        }

        @Override
        public ArenaFieldsavailable[] newArray(int size) {
            return new ArenaFieldsavailable[size];
        }
    };

}
