/*
 * Value object for a split that keeps its identity, type, funding details, deal and player lists
 * and entry price in final fields, and carries them through Android Parcels. writeToParcel and the
 * Parcel constructor must stay in step. Each nullable field goes out as a presence byte, 1 or 0,
 * followed by its value only when present, and the reader consumes those bytes in the same order.
 * Enums travel as ordinals, and the funding and responsible-user objects write their own bytes
 * inline into the same Parcel.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Split implements Parcelable {
	final String mId;
	final SplitType mType;
	final Boolean mPublik;
	final SplitFunding mFunding;
	final ArrayList<Deal> mPrimaries;
	final ArrayList<Deal> mSecondaries;
	final User mResponsible;
	final ArrayList<Player> mSFriends;
	final Float mSEntryPrice;

	public Split(final String id,
				 final SplitType type,
				 final Boolean publik,
				 final SplitFunding funding,
				 final ArrayList<Deal> primaries,
				 final ArrayList<Deal> secondaries,
				 final User responsible,
				 final ArrayList<Player> sFriends,
				 final Float sEntryPrice) {
		this.mId = id;
		this.mType = type;
		this.mPublik = publik;
		this.mFunding = funding;
		this.mPrimaries = primaries;
		this.mSecondaries = secondaries;
		this.mResponsible = responsible;
		this.mSFriends = sFriends;
		this.mSEntryPrice = sEntryPrice;
	}

	public String getId() {
		return mId;
	}

	public SplitType getType() {
		return mType;
	}

	public Boolean getPublik() {
		return mPublik;
	}

	public SplitFunding getFunding() {
		return mFunding;
	}

	/**
	 * Returns the held list itself rather than a copy, so changes made through it show up in this
	 * Split. The other list getter methods behave the same way.
	 */
	public ArrayList<Deal> getPrimaries() {
		return mPrimaries;
	}

	public ArrayList<Deal> getSecondaries() {
		return mSecondaries;
	}

	public User getResponsible() {
		return mResponsible;
	}

	public ArrayList<Player> getSFriends() {
		return mSFriends;
	}

	public Float getSEntryPrice() {
		return mSEntryPrice;
	}

	@Override
	public String toString()  {
		return "Split{" +
			"mId="+mId+","+
			"mType="+mType+","+
			"mPublik="+mPublik+","+
			"mFunding="+mFunding+","+
			"mPrimaries="+mPrimaries+","+
			"mSecondaries="+mSecondaries+","+
			"mResponsible="+mResponsible+","+
			"mSFriends="+mSFriends+","+
			"mSEntryPrice="+mSEntryPrice+
			"}";
	}




	/**
	 * Rebuilds a Split from bytes laid down by writeToParcel, reading fields in exactly the
	 * written order. Skipping or adding a single read shifts every later field.
	 */
	public Split(Parcel in) {
		this.mId = in.readString();
		// mType has no presence byte. The int is an index into SplitType.values(), so any value
		// outside 0..1 throws ArrayIndexOutOfBoundsException.
		this.mType = SplitType.values()[in.readInt()];
		// mPublik takes two bytes when set: false arrives as 1 then 0, true as 1 then 1, and null
		// as a lone 0.
		if (in.readByte() == 0) {
			this.mPublik = null;
		} else {
			this.mPublik = in.readByte() != 0;
		}
		if (in.readByte() == 0) {
			this.mFunding = null;
		} else {
			// SplitFunding reads its own fields straight from this Parcel and consumes all of its
			// bytes before mPrimaries' flag is read here.
			this.mFunding = new SplitFunding(in);
		}
		if (in.readByte() == 0) {
			this.mPrimaries = null;
		} else {
			this.mPrimaries = new ArrayList<Deal>();
			// readList appends into the list just created, using this class's loader to resolve
			// the parcelled element classes.
			in.readList(this.mPrimaries, getClass().getClassLoader());
		}
		if (in.readByte() == 0) {
			this.mSecondaries = null;
		} else {
			this.mSecondaries = new ArrayList<Deal>();
			in.readList(this.mSecondaries, getClass().getClassLoader());
		}
		if (in.readByte() == 0) {
			this.mResponsible = null;
		} else {
			this.mResponsible = new User(in);
		}
		if (in.readByte() == 0) {
			this.mSFriends = null;
		} else {
			this.mSFriends = new ArrayList<Player>();
			in.readList(this.mSFriends, getClass().getClassLoader());
		}
		if (in.readByte() == 0) {
			this.mSEntryPrice = null;
		} else {
			this.mSEntryPrice = in.readFloat();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeString accepts null, so mId needs no presence byte. mType has no presence byte
		// either and must be non-null here, or ordinal() throws NullPointerException.
		out.writeString(this.mId);
		out.writeInt(this.mType.ordinal());
		if (this.mPublik != null) {
			out.writeByte((byte) (0x01));
			out.writeByte((byte) (this.mPublik ? 0x01 : 0x00));
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mFunding != null) {
			out.writeByte((byte) (0x01));
			this.mFunding.writeToParcel(out, flags);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mPrimaries != null) {
			out.writeByte((byte) (0x01));
			out.writeList(this.mPrimaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mSecondaries != null) {
			out.writeByte((byte) (0x01));
			out.writeList(this.mSecondaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mResponsible != null) {
			out.writeByte((byte) (0x01));
			this.mResponsible.writeToParcel(out, flags);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mSFriends != null) {
			out.writeByte((byte) (0x01));
			out.writeList(this.mSFriends);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mSEntryPrice != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mSEntryPrice);
		} else {
			out.writeByte((byte) (0x00));
		}
	}

	/**
	 * The Parcelable contract looks up this static CREATOR to rebuild Splits. newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<Split> CREATOR = new Parcelable.Creator<Split>() {
		public Split createFromParcel(Parcel in) {
			return new Split(in);
		}
		public Split[] newArray(int size) {
			return new Split[size];
		}
	};

}
