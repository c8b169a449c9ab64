/*
 * Groups three Player lists for a match: invited, going and not going. The object can be sent
 * through a Parcel. writeToParcel writes the three lists in that fixed order, and the Parcel
 * constructor reads them back into new lists in the same order. An empty list comes back empty.
 * Swapping two list calls on only one side would put players in the wrong group.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Players of an informal match.
 */
final public class MatchInformalPlayers implements Parcelable {

    final ArrayList<Player> mInvited;

    final ArrayList<Player> mGoing;

    final ArrayList<Player> mNotgoing;

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * the getters.
     */
    public MatchInformalPlayers(
        ArrayList<Player> invited,
        ArrayList<Player> going,
        ArrayList<Player> notgoing
        ) {
        this.mInvited = invited;
        this.mGoing = going;
        this.mNotgoing = notgoing;
    }

    /** Players invited to the match. */
    public ArrayList<Player> getInvited() {
        // Returns the stored list itself, not a copy.
        return mInvited;
    }

    /** Players going to the match. */
    public ArrayList<Player> getGoing() {
        return mGoing;
    }

    /** Players not going to the match. */
    public ArrayList<Player> getNotgoing() {
        return mNotgoing;
    }

    @Override
    public String toString() {
        return "MatchInformalPlayers{" +
            "mInvited=" + mInvited +
            "," + "mGoing=" + mGoing +
            "," + "mNotgoing=" + mNotgoing +
            "}";
    }

    public static final Parcelable.Creator<MatchInformalPlayers> CREATOR =
        new Parcelable.Creator<MatchInformalPlayers>() {
            public MatchInformalPlayers createFromParcel(Parcel in) {
                return new MatchInformalPlayers(in);
            }

            public MatchInformalPlayers[] newArray(int size) {
                return new MatchInformalPlayers[size];
            }
        };

    public MatchInformalPlayers(Parcel in) {

        this.mInvited =
            new ArrayList<Player>();
        // readList appends into the new list and resolves Player elements with this class's class
        // loader.
        in.readList(
            this.mInvited,
            this.getClass().getClassLoader());
        this.mGoing =
            new ArrayList<Player>();
        in.readList(
            this.mGoing,
            this.getClass().getClassLoader());
        this.mNotgoing =
            new ArrayList<Player>();
        in.readList(
            this.mNotgoing,
            this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // writeList writes each element as a typed value. The order invited, going, notgoing must
    // match the Parcel constructor.
    out.writeList(
            mInvited);
        out.writeList(
            mGoing);
        out.writeList(
            mNotgoing);
    }
}
