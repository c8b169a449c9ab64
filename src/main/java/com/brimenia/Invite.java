/*
 * An immutable invite holding an id, an InviteType, a short reference string and an InviteTarget,
 * which can be sent through an Android Parcel. writeToParcel writes the id, the type's ordinal,
 * the short reference and then the target's own fields. The Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Invite contact/player.
 * 
 * It is a feature to invite a possible player.
 */
final public class Invite implements Parcelable {

    final String mId;

    final InviteType mType;

    final String mShorty;

    final InviteTarget mTarget;

    public Invite(
        String id,
        InviteType type,
        String shorty,
        InviteTarget target
        ) {
        this.mId = id;
        this.mType = type;
        this.mShorty = shorty;
        this.mTarget = target;
    }

    /**
     * Invite Id.
     * 
     * Identifier for this invite.
     */
    public String getId() {
        return mId;
    }

    /**
     * Invite Type.
     * 
     * Kind of this invite.
     */
    public InviteType getType() {
        return mType;
    }

    /**
     * Short reference of this invite.
     */
    public String getShorty() {
        return mShorty;
    }

    /**
     * Invite Target.
     * 
     * Indicates the resource this invite refers to.
     */
    public InviteTarget getTarget() {
        return mTarget;
    }

    @Override
    public String toString() {
        return "Invite{" +
            "mId=" + mId +
            "," + "mType=" + mType +
            "," + "mShorty=" + mShorty +
            "," + "mTarget=" + mTarget +
            "}";
    }

    public static final Parcelable.Creator<Invite> CREATOR =
        new Parcelable.Creator<Invite>() {
            public Invite createFromParcel(Parcel in) {
                return new Invite(in);
            }

            public Invite[] newArray(int size) {
                return new Invite[size];
            }
        };

    public Invite(Parcel in) {

        this.mId =
            in.readString();
        // The type travels as its ordinal, so reordering InviteType changes what stored parcels
        // mean; for example 1 reads back as SPLITONLINEBOOKING, and an out-of-range int throws
        // ArrayIndexOutOfBoundsException.
        this.mType =
            InviteType.values()[in.readInt()];
        this.mShorty =
            in.readString();
        // The target's fields are read inline, with no class header, matching the direct
        // writeToParcel call on the writing side.
        this.mTarget =
            new InviteTarget(in);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // mType and mTarget must be non-null here, because ordinal() and writeToParcel are called on
    // them directly.
    out.writeString(
            mId);
        out.writeInt(
            mType.ordinal());
        out.writeString(
            mShorty);
        mTarget.writeToParcel(
            out,
            flags);
    }
}
