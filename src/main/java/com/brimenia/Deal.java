/*
 * Immutable deal record covering its parties, amounts, terms, products, upcoming dates, split and
 * role, moved between components as an Android parcel. writeToParcel emits the fields in
 * declaration order, and the Parcel constructor reads them back in exactly that order, so the two
 * must stay aligned field by field. The first nine fields are always written, with enums as
 * ordinals and nested objects inline; each of the last six sits behind a presence byte.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Deal implements Parcelable {
    final String mId;

    final DealType mType;

    final DealState mState;

    final DealParty mBuyer;

    final DealParty mSeller;

    /**
     * The amounts are single-precision floats and pass through writeFloat and readFloat unchanged.
     */
    final float mAmount;

    final float mBalance;

    final DealTerms mTerms;

    /**
     * The constructor stores the given list itself, so changes made through getProducts are seen
     * by this deal.
     */
    final ArrayList<DealProduct> mProducts;

    final TimezoneDate mNextInvoiceDate;

    final TimezoneDate mNextDueDate;

    final TimezoneDate mNextRenovationDate;

    final Split mSplit;

    final String mSDescription;

    final DealRole mSRole;

    public Deal(String id, DealType type, DealState state,
                DealParty buyer, DealParty seller,
                float amount, float balance, DealTerms terms,
                ArrayList<DealProduct> products,
                TimezoneDate nextInvoiceDate,
                TimezoneDate nextDueDate,
                TimezoneDate nextRenovationDate,
                Split split, String sDescription,
                DealRole sRole) {
        this.mId = id;

        this.mType = type;

        this.mState = state;

        this.mBuyer = buyer;

        this.mSeller = seller;

        this.mAmount = amount;

        this.mBalance = balance;

        this.mTerms = terms;

        this.mProducts = products;

        this.mNextInvoiceDate = nextInvoiceDate;

        this.mNextDueDate = nextDueDate;

        this.mNextRenovationDate = nextRenovationDate;

        this.mSplit = split;

        this.mSDescription = sDescription;

        this.mSRole = sRole;
    }

    public String getId() {
        return mId;
    }

    public DealType getType() {
        return mType;
    }

    public DealState getState() {
        return mState;
    }

    public DealParty getBuyer() {
        return mBuyer;
    }

    public DealParty getSeller() {
        return mSeller;
    }

    public float getAmount() {
        return mAmount;
    }

    public float getBalance() {
        return mBalance;
    }

    public DealTerms getTerms() {
        return mTerms;
    }

    public ArrayList<DealProduct> getProducts() {
        return mProducts;
    }

    public TimezoneDate getNextInvoiceDate() {
        return mNextInvoiceDate;
    }

    public TimezoneDate getNextDueDate() {
        return mNextDueDate;
    }

    public TimezoneDate getNextRenovationDate() {
        return mNextRenovationDate;
    }

    public Split getSplit() {
        return mSplit;
    }

    public String getSDescription() {
        return mSDescription;
    }

    public DealRole getSRole() {
        return mSRole;
    }

    @Override
    public String toString() {
        return "Deal" + "{" +
                "mId=" + mId +
                "," + "mType=" + mType +
                "," + "mState=" + mState +
                "," + "mBuyer=" + mBuyer +
                "," + "mSeller=" + mSeller +
                "," + "mAmount=" + mAmount +
                "," + "mBalance=" + mBalance +
                "," + "mTerms=" + mTerms +
                "," + "mProducts=" + mProducts +
                "," + "mNextInvoiceDate=" + mNextInvoiceDate +
                "," + "mNextDueDate=" + mNextDueDate +
                "," + "mNextRenovationDate=" + mNextRenovationDate +
                "," + "mSplit=" + mSplit +
                "," + "mSDescription=" + mSDescription +
                "," + "mSRole=" + mSRole +
                "}";
    }

    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    /**
     * Reading relies on the writer's fixed order: id, type ordinal, state ordinal, buyer, seller,
     * amount, balance, terms, products, then six optional fields, each prefixed by a presence
     * byte.
     */
    public Deal(Parcel in) {
        this.mId = in.readString();

        // The int indexes DealType.values(), so it must come from ordinal() on the same constant
        // order; an index outside the array throws.
        this.mType = DealType.values()[in.readInt()];

        this.mState = DealState.values()[in.readInt()];

        // Buyer and seller each consume their own DealParty bytes, buyer first, matching
        // writeToParcel.
        this.mBuyer = new DealParty(in);

        this.mSeller = new DealParty(in);

        this.mAmount = in.readFloat();

        this.mBalance = in.readFloat();

        this.mTerms = new DealTerms(in);

        // Unlike the optional fields, products has no presence byte: a list is always created and
        // readList fills it, so an empty list that was written comes back empty rather than null.
        this.mProducts = new ArrayList<DealProduct>();
        in.readList(this.mProducts, getClass().getClassLoader());

        // Example: with only mNextDueDate set, the reader sees 0, then 1 and the date, then four
        // zeros for the remaining optional fields.
        if (in.readByte() == 0) {
            this.mNextInvoiceDate = null;
        } else {
            this.mNextInvoiceDate = new TimezoneDate(in);
        }

        if (in.readByte() == 0) {
            this.mNextDueDate = null;
        } else {
            this.mNextDueDate = new TimezoneDate(in);
        }

        if (in.readByte() == 0) {
            this.mNextRenovationDate = null;
        } else {
            this.mNextRenovationDate = new TimezoneDate(in);
        }

        if (in.readByte() == 0) {
            this.mSplit = null;
        } else {
            this.mSplit = new Split(in);
        }

        if (in.readByte() == 0) {
            this.mSDescription = null;
        } else {
            // The description string is read only after its marker, so a null description costs
            // one byte and no string.
            this.mSDescription = in.readString();
        }

        if (in.readByte() == 0) {
            this.mSRole = null;
        } else {
            // Role is stored by ordinal after its marker, under the same indexing rule as type and
            // state.
            this.mSRole = DealRole.values()[in.readInt()];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // mType, mState, mBuyer, mSeller and mTerms are dereferenced below without markers, so
        // they must be non-null when writing.
        out.writeString(mId);

        out.writeInt(mType.ordinal());

        out.writeInt(mState.ordinal());

        mBuyer.writeToParcel(out, flags);

        mSeller.writeToParcel(out, flags);

        out.writeFloat(mAmount);

        out.writeFloat(mBalance);

        mTerms.writeToParcel(out, flags);

        // Products go through the generic list mechanism, so each DealProduct must be a value that
        // Parcel.writeValue accepts, such as a Parcelable.
        out.writeList(mProducts);

        if (mNextInvoiceDate != null) {
            out.writeByte((byte) 1);

            mNextInvoiceDate.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mNextDueDate != null) {
            out.writeByte((byte) 1);

            mNextDueDate.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mNextRenovationDate != null) {
            out.writeByte((byte) 1);

            mNextRenovationDate.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mSplit != null) {
            out.writeByte((byte) 1);

            mSplit.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        // The 1 marker before the string lets the reader tell a missing description from a written
        // one.
        if (mSDescription != null) {
            out.writeByte((byte) 1);

            out.writeString(mSDescription);
        } else {
            out.writeByte((byte) 0);
        }

        if (mSRole != null) {
            out.writeByte((byte) 1);

            out.writeInt(mSRole.ordinal());
        } else {
            out.writeByte((byte) 0);
        }
    }
}
