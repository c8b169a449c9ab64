/*
 * Holds a split's funding figures (status, timeout, deal counts, consolidated states, balances and
 * amounts, payment totals and thresholds) as nullable references fixed at construction. Nothing is
 * computed here: values arrive through the constructor or from a Parcel and leave through getters,
 * toString or writeToParcel. The Parcel layout gives every field a presence byte in declaration
 * order, and the Parcel constructor and writeToParcel must list the fields identically. Split
 * embeds this block right after its own presence byte, so changing the layout here also shifts
 * every Split field read after it.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class SplitFunding implements Parcelable {
	final Boolean mOpen;
	final TimezoneDate mTimeout;
	final SplitFundingStatus mStatus;
	final Integer mNumberOfPrimaryDeals;
	final Integer mNumberOfSecondaryDeals;
	final DealState mConsolidatedStatePrimaries;
	final DealState mConsolidatedStatePrimariesWithAuthorized;
	/**
	 * Balances, authorized balances and amounts are single-precision Float values. Parcels store
	 * them with writeFloat and read them back with readFloat unchanged.
	 */
	final Float mConsolidatedBalancePrimaries;
	final Float mConsolidatedBalanceSecondaries;
	final Float mConsolidatedAuthorizedBalancePrimaries;
	final Float mConsolidatedAuthorizedBalanceSecondaries;
	final Float mConsolidatedAmountPrimaries;
	final Float mConsolidatedAmountSecondaries;
	final Float mTotalPaid;
	final Float mTotalPaidWithAuthorized;
	final Integer mTotalNumberPayments;
	final Integer mTotalNumberPaymentsWithAuthorized;
	final Integer mMinNumberPayments;
	final Float mMinAmount;
	final Integer mExpectedNumberPayments;

	/**
	 * Stores every argument as given, with no validation, copying or derivation. Nulls and totals
	 * that disagree with each other pass through untouched.
	 */
	public SplitFunding(final Boolean open,
						final TimezoneDate timeout,
						final SplitFundingStatus status,
						final Integer numberOfPrimaryDeals,
						final Integer numberOfSecondaryDeals,
						final DealState consolidatedStatePrimaries,
						final DealState consolidatedStatePrimariesWithAuthorized,
						final Float consolidatedBalancePrimaries,
						final Float consolidatedBalanceSecondaries,
						final Float consolidatedAuthorizedBalancePrimaries,
						final Float consolidatedAuthorizedBalanceSecondaries,
						final Float consolidatedAmountPrimaries,
						final Float consolidatedAmountSecondaries,
						final Float totalPaid,
						final Float totalPaidWithAuthorized,
						final Integer totalNumberPayments,
						final Integer totalNumberPaymentsWithAuthorized,
						final Integer minNumberPayments,
						final Float minAmount,
						final Integer expectedNumberPayments) {
		this.mOpen = open;
		this.mTimeout = timeout;
		this.mStatus = status;
		this.mNumberOfPrimaryDeals = numberOfPrimaryDeals;
		this.mNumberOfSecondaryDeals = numberOfSecondaryDeals;
		this.mConsolidatedStatePrimaries = consolidatedStatePrimaries;
		this.mConsolidatedStatePrimariesWithAuthorized = consolidatedStatePrimariesWithAuthorized;
		this.mConsolidatedBalancePrimaries = consolidatedBalancePrimaries;
		this.mConsolidatedBalanceSecondaries = consolidatedBalanceSecondaries;
		this.mConsolidatedAuthorizedBalancePrimaries = consolidatedAuthorizedBalancePrimaries;
		this.mConsolidatedAuthorizedBalanceSecondaries = consolidatedAuthorizedBalanceSecondaries;
		this.mConsolidatedAmountPrimaries = consolidatedAmountPrimaries;
		this.mConsolidatedAmountSecondaries = consolidatedAmountSecondaries;
		this.mTotalPaid = totalPaid;
		this.mTotalPaidWithAuthorized = totalPaidWithAuthorized;
		this.mTotalNumberPayments = totalNumberPayments;
		this.mTotalNumberPaymentsWithAuthorized = totalNumberPaymentsWithAuthorized;
		this.mMinNumberPayments = minNumberPayments;
		this.mMinAmount = minAmount;
		this.mExpectedNumberPayments = expectedNumberPayments;
	}

	/**
	 * The getter methods return the stored references directly. Boxed values may be null, so
	 * unboxing a result such as getTotalPaid() into a primitive throws NullPointerException when
	 * the field is absent.
	 */
	public Boolean getOpen() {
		return mOpen;
	}

	public TimezoneDate getTimeout() {
		return mTimeout;
	}

	public SplitFundingStatus getStatus() {
		return mStatus;
	}

	public Integer getNumberOfPrimaryDeals() {
		return mNumberOfPrimaryDeals;
	}

	public Integer getNumberOfSecondaryDeals() {
		return mNumberOfSecondaryDeals;
	}

	public DealState getConsolidatedStatePrimaries() {
		return mConsolidatedStatePrimaries;
	}

	public DealState getConsolidatedStatePrimariesWithAuthorized() {
		return mConsolidatedStatePrimariesWithAuthorized;
	}

	public Float getConsolidatedBalancePrimaries() {
		return mConsolidatedBalancePrimaries;
	}

	public Float getConsolidatedBalanceSecondaries() {
		return mConsolidatedBalanceSecondaries;
	}

	public Float getConsolidatedAuthorizedBalancePrimaries() {
		return mConsolidatedAuthorizedBalancePrimaries;
	}

	public Float getConsolidatedAuthorizedBalanceSecondaries() {
		return mConsolidatedAuthorizedBalanceSecondaries;
	}

	public Float getConsolidatedAmountPrimaries() {
		return mConsolidatedAmountPrimaries;
	}

	public Float getConsolidatedAmountSecondaries() {
		return mConsolidatedAmountSecondaries;
	}

	public Float getTotalPaid() {
		return mTotalPaid;
	}

	public Float getTotalPaidWithAuthorized() {
		return mTotalPaidWithAuthorized;
	}

	public Integer getTotalNumberPayments() {
		return mTotalNumberPayments;
	}

	public Integer getTotalNumberPaymentsWithAuthorized() {
		return mTotalNumberPaymentsWithAuthorized;
	}

	public Integer getMinNumberPayments() {
		return mMinNumberPayments;
	}

	public Float getMinAmount() {
		return mMinAmount;
	}

	public Integer getExpectedNumberPayments() {
		return mExpectedNumberPayments;
	}

	/**
	 * Prints every field in declaration order; absent fields appear as the text null.
	 */
	@Override
	public String toString()  {
		return "SplitFunding{" +
			"mOpen="+mOpen+","+
			"mTimeout="+mTimeout+","+
			"mStatus="+mStatus+","+
			"mNumberOfPrimaryDeals="+mNumberOfPrimaryDeals+","+
			"mNumberOfSecondaryDeals="+mNumberOfSecondaryDeals+","+
			"mConsolidatedStatePrimaries="+mConsolidatedStatePrimaries+","+
			"mConsolidatedStatePrimariesWithAuthorized="+mConsolidatedStatePrimariesWithAuthorized+","+
			"mConsolidatedBalancePrimaries="+mConsolidatedBalancePrimaries+","+
			"mConsolidatedBalanceSecondaries="+mConsolidatedBalanceSecondaries+","+
			"mConsolidatedAuthorizedBalancePrimaries="+mConsolidatedAuthorizedBalancePrimaries+","+
			"mConsolidatedAuthorizedBalanceSecondaries="+mConsolidatedAuthorizedBalanceSecondaries+","+
			"mConsolidatedAmountPrimaries="+mConsolidatedAmountPrimaries+","+
			"mConsolidatedAmountSecondaries="+mConsolidatedAmountSecondaries+","+
			"mTotalPaid="+mTotalPaid+","+
			"mTotalPaidWithAuthorized="+mTotalPaidWithAuthorized+","+
			"mTotalNumberPayments="+mTotalNumberPayments+","+
			"mTotalNumberPaymentsWithAuthorized="+mTotalNumberPaymentsWithAuthorized+","+
			"mMinNumberPayments="+mMinNumberPayments+","+
			"mMinAmount="+mMinAmount+","+
			"mExpectedNumberPayments="+mExpectedNumberPayments+
			"}";
	}




	/**
	 * Reads the layout written by writeToParcel field by field. When Split calls this after
	 * consuming its own presence byte, the first byte read here is mOpen's flag.
	 */
	public SplitFunding(Parcel in) {
		if (in.readByte() == 0) {
			this.mOpen = null;
		} else {
			// mOpen uses two bytes when present: flag 1, then 1 for true or 0 for false.
			this.mOpen = in.readByte() != 0;
		}
		if (in.readByte() == 0) {
			this.mTimeout = null;
		} else {
			// TimezoneDate reads its own bytes from the same Parcel, so its data sits inline
			// between mOpen's bytes and mStatus's flag.
			this.mTimeout = new TimezoneDate(in);
		}
		if (in.readByte() == 0) {
			this.mStatus = null;
		} else {
			// The int is an index into SplitFundingStatus.values(). With the current order, 2 maps
			// to OVERFUNDED, and any value outside 0..3 throws ArrayIndexOutOfBoundsException.
			this.mStatus = SplitFundingStatus.values()[in.readInt()];
		}
		if (in.readByte() == 0) {
			this.mNumberOfPrimaryDeals = null;
		} else {
			// The int is auto-boxed into the Integer field. A flag of 0 keeps null distinct from a
			// stored count of 0.
			this.mNumberOfPrimaryDeals = in.readInt();
		}
		if (in.readByte() == 0) {
			this.mNumberOfSecondaryDeals = null;
		} else {
			this.mNumberOfSecondaryDeals = in.readInt();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedStatePrimaries = null;
		} else {
			// Both DealState fields use the same ordinal scheme, so DealState's constant order is
			// part of this format too.
			this.mConsolidatedStatePrimaries = DealState.values()[in.readInt()];
		}
		if (in.readByte() == 0) {
			this.mConsolidatedStatePrimariesWithAuthorized = null;
		} else {
			this.mConsolidatedStatePrimariesWithAuthorized = DealState.values()[in.readInt()];
		}
		if (in.readByte() == 0) {
			this.mConsolidatedBalancePrimaries = null;
		} else {
			// Eight Float fields follow in a fixed run, and each reads a float only after a
			// nonzero flag.
			this.mConsolidatedBalancePrimaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedBalanceSecondaries = null;
		} else {
			this.mConsolidatedBalanceSecondaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedAuthorizedBalancePrimaries = null;
		} else {
			this.mConsolidatedAuthorizedBalancePrimaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedAuthorizedBalanceSecondaries = null;
		} else {
			this.mConsolidatedAuthorizedBalanceSecondaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedAmountPrimaries = null;
		} else {
			this.mConsolidatedAmountPrimaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mConsolidatedAmountSecondaries = null;
		} else {
			this.mConsolidatedAmountSecondaries = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mTotalPaid = null;
		} else {
			this.mTotalPaid = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mTotalPaidWithAuthorized = null;
		} else {
			this.mTotalPaidWithAuthorized = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mTotalNumberPayments = null;
		} else {
			// Payment counts are ints. The WithAuthorized count is read right after the plain one,
			// matching the write order.
			this.mTotalNumberPayments = in.readInt();
		}
		if (in.readByte() == 0) {
			this.mTotalNumberPaymentsWithAuthorized = null;
		} else {
			this.mTotalNumberPaymentsWithAuthorized = in.readInt();
		}
		if (in.readByte() == 0) {
			this.mMinNumberPayments = null;
		} else {
			this.mMinNumberPayments = in.readInt();
		}
		if (in.readByte() == 0) {
			this.mMinAmount = null;
		} else {
			// mMinAmount is a float placed between int fields. Reading it with readInt, or the
			// neighbours with readFloat, raises no error but yields wrong values.
			this.mMinAmount = in.readFloat();
		}
		if (in.readByte() == 0) {
			this.mExpectedNumberPayments = null;
		} else {
			// This is the last field in the block, so in a Split parcel the next byte is
			// mPrimaries' presence flag.
			this.mExpectedNumberPayments = in.readInt();
		}
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in declaration order. Each is guarded by a null check that emits either a
	 * lone 0 or a 1 followed by the value, and the check also keeps unboxing from throwing on
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (this.mOpen != null) {
			out.writeByte((byte) (0x01));
			// Example: mOpen true writes 1, 1; false writes 1, 0; null writes just 0.
			out.writeByte((byte) (this.mOpen ? 0x01 : 0x00));
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mTimeout != null) {
			out.writeByte((byte) (0x01));
			// flags are passed through so TimezoneDate writes with the same flags the caller
			// supplied.
			this.mTimeout.writeToParcel(out, flags);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mStatus != null) {
			out.writeByte((byte) (0x01));
			// Stores the ordinal, so OVERFUNDED is written as flag 1 followed by int 2. Reordering
			// the SplitFundingStatus constants changes what such parcels decode to.
			out.writeInt(this.mStatus.ordinal());
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mNumberOfPrimaryDeals != null) {
			out.writeByte((byte) (0x01));
			// The Integer is unboxed to int only here, after the null check above has ruled out
			// null.
			out.writeInt(this.mNumberOfPrimaryDeals);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mNumberOfSecondaryDeals != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mNumberOfSecondaryDeals);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedStatePrimaries != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mConsolidatedStatePrimaries.ordinal());
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedStatePrimariesWithAuthorized != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mConsolidatedStatePrimariesWithAuthorized.ordinal());
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedBalancePrimaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedBalancePrimaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedBalanceSecondaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedBalanceSecondaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedAuthorizedBalancePrimaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedAuthorizedBalancePrimaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedAuthorizedBalanceSecondaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedAuthorizedBalanceSecondaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedAmountPrimaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedAmountPrimaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mConsolidatedAmountSecondaries != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mConsolidatedAmountSecondaries);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mTotalPaid != null) {
			out.writeByte((byte) (0x01));
			// Totals with and without authorized payments are written back to back, mirroring the
			// reader.
			out.writeFloat(this.mTotalPaid);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mTotalPaidWithAuthorized != null) {
			out.writeByte((byte) (0x01));
			out.writeFloat(this.mTotalPaidWithAuthorized);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mTotalNumberPayments != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mTotalNumberPayments);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mTotalNumberPaymentsWithAuthorized != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mTotalNumberPaymentsWithAuthorized);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mMinNumberPayments != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mMinNumberPayments);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mMinAmount != null) {
			out.writeByte((byte) (0x01));
			// A float between int fields; the reader must call readFloat at this same position.
			out.writeFloat(this.mMinAmount);
		} else {
			out.writeByte((byte) (0x00));
		}
		if (this.mExpectedNumberPayments != null) {
			out.writeByte((byte) (0x01));
			out.writeInt(this.mExpectedNumberPayments);
		} else {
			out.writeByte((byte) (0x00));
		}
	}

	/**
	 * The Parcelable contract uses this CREATOR. Split itself reads embedded funding through the
	 * Parcel constructor directly, not through this CREATOR.
	 */
	public static final Parcelable.Creator<SplitFunding> CREATOR = new Parcelable.Creator<SplitFunding>() {
		public SplitFunding createFromParcel(Parcel in) {
			return new SplitFunding(in);
		}
		public SplitFunding[] newArray(int size) {
			return new SplitFunding[size];
		}
	};

}
