/*
 * Immutable arena record that can be sent through an Android Parcel. The parcel constructor and
 * writeToParcel must handle fields in the same order. The id, shorty and name strings are written
 * directly. Every other field gets a leading presence byte: 0 means null, 1 means the value
 * follows. Nested objects write and read their own fields at the current parcel position, so their
 * formats become part of this one.
 */
package com.brimenia;

public final class Arena implements android.os.Parcelable {

    /**
     * Stores every argument as given without checks; any field may be null.
     */
    public Arena(
            String id,
            String shorty,
            String name,
            Address mAddress,
            ArenaDescription mDescription,
            PublicContacts mContacts,
            ArenaFeatures mFeatures,
            ArenaFieldsavailable mFieldsAvailable,
            ArenaPaymentmethods mPaymentMethods,
            String mWebsite) {
        this.mId = id;
        this.mShorty = shorty;
        this.mName = name;
        this.mAddress = mAddress;
        this.mDescription = mDescription;
        this.mContacts = mContacts;
        this.mFeatures = mFeatures;
        this.mFieldsAvailable = mFieldsAvailable;
        this.mPaymentMethods = mPaymentMethods;
        this.mWebsite = mWebsite;
    }

    /**
     * Package-private and final, so code in this package can read the fields directly but nothing
     * can reassign them after construction.
     */
    final String mId;
    final String mShorty;
    final String mName;
    final Address mAddress;
    final ArenaDescription mDescription;
    final PublicContacts mContacts;
    final ArenaFeatures mFeatures;
    final ArenaFieldsavailable mFieldsAvailable;
    final ArenaPaymentmethods mPaymentMethods;
    final String mWebsite;

    public String getId() {
        return mId;
    }

    public String getShorty() {
        return mShorty;
    }

    public String getName() {
        return mName;
    }

    public Address getAddress() {
        return mAddress;
    }

    public ArenaDescription getDescription() {
        return mDescription;
    }

    public PublicContacts getContacts() {
        return mContacts;
    }

    public ArenaFeatures getFeatures() {
        return mFeatures;
    }

    public ArenaFieldsavailable getFieldsAvailable() {
        return mFieldsAvailable;
    }

    public ArenaPaymentmethods getPaymentMethods() {
        return mPaymentMethods;
    }

    public String getWebsite() {
        return mWebsite;
    }

    @Override
    public String toString() {
        return "Arena{" +
                "mId=" + mId +
                ",mShorty=" + mShorty +
                ",mName=" + mName +
                ",mAddress=" + mAddress +
                ",mDescription=" + mDescription +
                ",mContacts=" + mContacts +
                ",mFeatures=" + mFeatures +
                ",mFieldsAvailable=" + mFieldsAvailable +
                ",mPaymentMethods=" + mPaymentMethods +
                ",mWebsite=" + mWebsite +
                "}";
    }

    /**
     * Must consume the parcel exactly as writeToParcel produced it; a single missing or extra read
     * shifts every later field.
     */
    public Arena(android.os.Parcel in) {
        mId = in.readString();
        mShorty = in.readString();
        mName = in.readString();
        // A 0 flag means only that byte was written, so the nested constructor is skipped and the
        // field stays null.
        if (in.readByte() == 0) {
            mAddress = null;
        } else {
            // The nested constructor continues reading from the same parcel position and leaves it
            // just after the address data.
            mAddress = new com.brimenia.Address(in);
        }
        if (in.readByte() == 0) {
            mDescription = null;
        } else {
            mDescription = new com.brimenia.ArenaDescription(in);
        }
        if (in.readByte() == 0) {
            mContacts = null;
        } else {
            mContacts = new com.brimenia.PublicContacts(in);
        }
        if (in.readByte() == 0) {
            mFeatures = null;
        } else {
            mFeatures = new com.brimenia.ArenaFeatures(in);
        }
        if (in.readByte() == 0) {
            mFieldsAvailable = null;
        } else {
            mFieldsAvailable = new com.brimenia.ArenaFieldsavailable(in);
        }
        if (in.readByte() == 0) {
            mPaymentMethods = null;
        } else {
            mPaymentMethods = new com.brimenia.ArenaPaymentmethods(in);
        }
        // The website is flagged like the nested objects, unlike the three leading strings, so
        // this branch must mirror the writer's flag.
        if (in.readByte() == 0) {
            mWebsite = null;
        } else {
            mWebsite = in.readString();
        }
    }

    /**
     * For example, with a null address and a non-null description, this writes the three strings,
     * then byte 0, then byte 1 followed by the description's own fields.
     */
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mShorty);
        out.writeString(mName);
        if (mAddress != null) {
            out.writeByte((byte) 1);
            // The nested writer appends directly to this parcel; nothing marks where it ends, so
            // its reader must consume exactly what it writes.
            mAddress.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mDescription != null) {
            out.writeByte((byte) 1);
            mDescription.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mContacts != null) {
            out.writeByte((byte) 1);
            mContacts.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mFeatures != null) {
            out.writeByte((byte) 1);
            mFeatures.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mFieldsAvailable != null) {
            out.writeByte((byte) 1);
            mFieldsAvailable.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mPaymentMethods != null) {
            out.writeByte((byte) 1);
            mPaymentMethods.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
        if (mWebsite != null) {
            out.writeByte((byte) 1);
            out.writeString(mWebsite);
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
     * The Android Parcelable framework looks up this static field to rebuild Arena objects and
     * arrays from a parcel.
     */
    public static final android.os.Parcelable.Creator<com.brimenia.Arena> CREATOR
            = new android.os.Parcelable.Creator<com.brimenia.Arena>() {
        @Override
        public com.brimenia.Arena createFromParcel(android.os.Parcel in) {
            return new com.brimenia.Arena(in);
        }

        @Override
        public com.brimenia.Arena[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new com.brimenia.Arena[size];
        }
    };

}
