/*
 * Immutable asset record with an id, a name and an optional list of tags, sent through an Android
 * Parcel. The two strings are written directly. The tag list is preceded by a presence byte: 0
 * means null, 1 means the list follows.
 */
package com.brimenia;

public final class ArenaAsset implements android.os.Parcelable {

    public ArenaAsset(
            String mId,
            String mName,
            java.util.ArrayList<ArenaAssetTag> mTags) {
        this.mId = mId;
        this.mName = mName;
        this.mTags = mTags;
    }

    final String mId;
    final String mName;
    /**
     * The caller's list is stored as given and getTags returns that same list, so changes to it
     * are visible through this object.
     */
    final java.util.ArrayList<ArenaAssetTag> mTags;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public java.util.ArrayList<ArenaAssetTag> getTags() {
        return mTags;
    }

    @Override
    public String toString() {
        return "ArenaAsset{" +
                "mId=" + mId +
                ",mName=" + mName +
                ",mTags=" + mTags +
                "}";
    }

    public ArenaAsset(android.os.Parcel in) {
        mId = in.readString();
        mName = in.readString();
        // An empty but non-null list still writes flag 1 and comes back empty, not null.
        if (in.readByte() == 0) {
            mTags = null;
        } else {
            mTags = new java.util.ArrayList<ArenaAssetTag>();
            // the list is only written when the tags are present
            in.readList(this.mTags, getClass().getClassLoader());
        }
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
        if (mTags != null) {
            out.writeByte((byte) 1);
            // The elements are written through Parcel's generic value writing; the reader's class
            // loader must be able to resolve ArenaAssetTag.
            out.writeList(mTags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<ArenaAsset> CREATOR
            = new android.os.Parcelable.Creator<ArenaAsset>() {
        @Override
        public ArenaAsset createFromParcel(android.os.Parcel in) {
            return new ArenaAsset(in);
        }

        @Override
        public ArenaAsset[] newArray(int size) {
            return new ArenaAsset[size];
        }
    };

}
