/*
 * Immutable record of an arena's amenities that can be sent through an Android Parcel. Most
 * amenities pair a boolean "has" flag with an optional Integer count. Private security, snack bars
 * and wifi have only the flag. Each boolean is written as one byte, 1 or 0. Each count is written
 * as a presence byte, then the int only if it is present. No check ties a count to its flag:
 * hasParkingLot false with 40 slots is stored and parcelled exactly as given.
 */
package com.brimenia;

public final class ArenaFeatures implements android.os.Parcelable {

    /**
     * Stores every argument as given; counts may be null, and flags and counts are not checked
     * against each other.
     */
    public ArenaFeatures(
            boolean hasBarbequePits,
            Integer mBarbequePits,
            boolean hasChangingRooms,
            Integer mChangingRooms,
            boolean hasWomenChangingRooms,
            Integer mWomenChangingRooms,
            boolean hasIndividualLockers,
            Integer mIndividualLockers,
            boolean hasPrivateSecurity,
            boolean hasParkingLot,
            Integer mParkingLotSlots,
            boolean hasPaidParkingLotCars,
            Integer mPaidParkingLotCarsSlots,
            boolean hasPaidParkingLotMotorcycles,
            Integer mPaidParkingLotMotorcyclesSlots,
            boolean hasSnackbars,
            boolean hasWifi) {
        this.mHasBarbequePits = hasBarbequePits;
        this.mBarbequePits = mBarbequePits;
        this.mHasChangingRooms = hasChangingRooms;
        this.mChangingRooms = mChangingRooms;
        this.mHasWomenChangingRooms = hasWomenChangingRooms;
        this.mWomenChangingRooms = mWomenChangingRooms;
        this.mHasIndividualLockers = hasIndividualLockers;
        this.mIndividualLockers = mIndividualLockers;
        this.mHasPrivateSecurity = hasPrivateSecurity;
        this.mHasParkingLot = hasParkingLot;
        this.mParkingLotSlots = mParkingLotSlots;
        this.mHasPaidParkingLotCars = hasPaidParkingLotCars;
        this.mPaidParkingLotCarsSlots = mPaidParkingLotCarsSlots;
        this.mHasPaidParkingLotMotorcycles = hasPaidParkingLotMotorcycles;
        this.mPaidParkingLotMotorcyclesSlots = mPaidParkingLotMotorcyclesSlots;
        this.mHasSnackbars = hasSnackbars;
        this.mHasWifi = hasWifi;
    }

    /**
     * Package-private final fields, readable directly within the package and fixed after
     * construction.
     */
    final boolean mHasBarbequePits;
    /**
     * Null means no count was given, which is kept separate from a count of zero.
     */
    final Integer mBarbequePits;
    final boolean mHasChangingRooms;
    final Integer mChangingRooms;
    final boolean mHasWomenChangingRooms;
    final Integer mWomenChangingRooms;
    final boolean mHasIndividualLockers;
    final Integer mIndividualLockers;
    final boolean mHasPrivateSecurity;
    final boolean mHasParkingLot;
    final Integer mParkingLotSlots;
    final boolean mHasPaidParkingLotCars;
    final Integer mPaidParkingLotCarsSlots;
    final boolean mHasPaidParkingLotMotorcycles;
    final Integer mPaidParkingLotMotorcyclesSlots;
    final boolean mHasSnackbars;
    final boolean mHasWifi;

    public boolean getHasBarbequePits() {
        return mHasBarbequePits;
    }

    public Integer getBarbequePits() {
        return mBarbequePits;
    }

    public boolean getHasChangingRooms() {
        return mHasChangingRooms;
    }

    public Integer getChangingRooms() {
        return mChangingRooms;
    }

    public boolean getHasWomenChangingRooms() {
        return mHasWomenChangingRooms;
    }

    public Integer getWomenChangingRooms() {
        return mWomenChangingRooms;
    }

    public boolean getHasIndividualLockers() {
        return mHasIndividualLockers;
    }

    public Integer getIndividualLockers() {
        return mIndividualLockers;
    }

    public boolean getHasPrivateSecurity() {
        return mHasPrivateSecurity;
    }

    public boolean getHasParkingLot() {
        return mHasParkingLot;
    }

    public Integer getParkingLotSlots() {
        return mParkingLotSlots;
    }

    public boolean getHasPaidParkingLotCars() {
        return mHasPaidParkingLotCars;
    }

    public Integer getPaidParkingLotCarsSlots() {
        return mPaidParkingLotCarsSlots;
    }

    public boolean getHasPaidParkingLotMotorcycles() {
        return mHasPaidParkingLotMotorcycles;
    }

    public Integer getPaidParkingLotMotorcyclesSlots() {
        return mPaidParkingLotMotorcyclesSlots;
    }

    public boolean getHasSnackbars() {
        return mHasSnackbars;
    }

    public boolean getHasWifi() {
        return mHasWifi;
    }

    @Override
    public String toString() {
        return "ArenaFeatures{" +
                "mHasBarbequePits=" + mHasBarbequePits +
                ",mBarbequePits=" + mBarbequePits +
                ",mHasChangingRooms=" + mHasChangingRooms +
                ",mChangingRooms=" + mChangingRooms +
                ",mHasWomenChangingRooms=" + mHasWomenChangingRooms +
                ",mWomenChangingRooms=" + mWomenChangingRooms +
                ",mHasIndividualLockers=" + mHasIndividualLockers +
                ",mIndividualLockers=" + mIndividualLockers +
                ",mHasPrivateSecurity=" + mHasPrivateSecurity +
                ",mHasParkingLot=" + mHasParkingLot +
                ",mParkingLotSlots=" + mParkingLotSlots +
                ",mHasPaidParkingLotCars=" + mHasPaidParkingLotCars +
                ",mPaidParkingLotCarsSlots=" + mPaidParkingLotCarsSlots +
                ",mHasPaidParkingLotMotorcycles=" + mHasPaidParkingLotMotorcycles +
                ",mPaidParkingLotMotorcyclesSlots=" + mPaidParkingLotMotorcyclesSlots +
                ",mHasSnackbars=" + mHasSnackbars +
                ",mHasWifi=" + mHasWifi +
                "}";
    }

    public ArenaFeatures(android.os.Parcel in) {
        // Any nonzero byte reads as true, though the writer only ever writes 0 or 1.
        mHasBarbequePits = in.readByte() != 0;
        if (in.readByte() == 0) {
            mBarbequePits = null;
        } else {
            // The int is boxed into an Integer; it is read only when the presence byte was
            // nonzero.
            mBarbequePits = in.readInt();
        }
        mHasChangingRooms = in.readByte() != 0;
        if (in.readByte() == 0) {
            mChangingRooms = null;
        } else {
            mChangingRooms = in.readInt();
        }
        mHasWomenChangingRooms = in.readByte() != 0;
        if (in.readByte() == 0) {
            mWomenChangingRooms = null;
        } else {
            mWomenChangingRooms = in.readInt();
        }
        mHasIndividualLockers = in.readByte() != 0;
        if (in.readByte() == 0) {
            mIndividualLockers = null;
        } else {
            mIndividualLockers = in.readInt();
        }
        // Private security has no count, so the next byte is the parking-lot flag, not a presence
        // byte.
        mHasPrivateSecurity = in.readByte() != 0;
        // Reading continues with the parking-lot flag, then that count's presence byte.
        mHasParkingLot = in.readByte() != 0;
        if (in.readByte() == 0) {
            mParkingLotSlots = null;
        } else {
            mParkingLotSlots = in.readInt();
        }
        // Paid car and motorcycle parking each follow the same flag, presence byte, optional int
        // layout.
        mHasPaidParkingLotCars = in.readByte() != 0;
        if (in.readByte() == 0) {
            mPaidParkingLotCarsSlots = null;
        } else {
            mPaidParkingLotCarsSlots = in.readInt();
        }
        mHasPaidParkingLotMotorcycles = in.readByte() != 0;
        if (in.readByte() == 0) {
            mPaidParkingLotMotorcyclesSlots = null;
        } else {
            mPaidParkingLotMotorcyclesSlots = in.readInt();
        }
        // The last two fields are single flag bytes with no count after them.
        mHasSnackbars = in.readByte() != 0;
        mHasWifi = in.readByte() != 0;
    }

    /**
     * Must write fields in the same order the parcel constructor reads them. For example,
     * hasBarbequePits true with a null count writes bytes 1, 0, while false with 3 pits writes 0,
     * 1, then the int 3.
     */
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeByte((byte) (mHasBarbequePits ? 1 : 0));
        if (mBarbequePits != null) {
            out.writeByte((byte) 1);
            // The count is unboxed only after the null check, so a null count is never converted
            // to an int.
            out.writeInt(mBarbequePits);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeByte((byte) (mHasChangingRooms ? 1 : 0));
        if (mChangingRooms != null) {
            out.writeByte((byte) 1);
            out.writeInt(mChangingRooms);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeByte((byte) (mHasWomenChangingRooms ? 1 : 0));
        if (mWomenChangingRooms != null) {
            out.writeByte((byte) 1);
            out.writeInt(mWomenChangingRooms);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeByte((byte) (mHasIndividualLockers ? 1 : 0));
        if (mIndividualLockers != null) {
            out.writeByte((byte) 1);
            out.writeInt(mIndividualLockers);
        } else {
            out.writeByte((byte) 0);
        }
        // Security writes only its flag byte; parking follows at once with its flag and then its
        // count.
        out.writeByte((byte) (mHasPrivateSecurity ? 1 : 0));
        out.writeByte((byte) (mHasParkingLot ? 1 : 0));
        if (mParkingLotSlots != null) {
            out.writeByte((byte) 1);
            out.writeInt(mParkingLotSlots);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeByte((byte) (mHasPaidParkingLotCars ? 1 : 0));
        if (mPaidParkingLotCarsSlots != null) {
            out.writeByte((byte) 1);
            out.writeInt(mPaidParkingLotCarsSlots);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeByte((byte) (mHasPaidParkingLotMotorcycles ? 1 : 0));
        if (mPaidParkingLotMotorcyclesSlots != null) {
            out.writeByte((byte) 1);
            out.writeInt(mPaidParkingLotMotorcyclesSlots);
        } else {
            out.writeByte((byte) 0);
        }
        // Snack bars and wifi end the layout as bare flag bytes.
        out.writeByte((byte) (mHasSnackbars ? 1 : 0));
        out.writeByte((byte) (mHasWifi ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable framework uses this static field to rebuild ArenaFeatures objects
     * from a parcel.
     */
    public static final android.os.Parcelable.Creator<com.brimenia.ArenaFeatures> CREATOR
            = new android.os.Parcelable.Creator<com.brimenia.ArenaFeatures>() {
        @Override
        public com.brimenia.ArenaFeatures createFromParcel(android.os.Parcel in) {
            return new com.brimenia.ArenaFeatures(in);
        }

        @Override
        public com.brimenia.ArenaFeatures[] newArray(int size) {
            return new com.brimenia.ArenaFeatures[size];
        }
    };

}
