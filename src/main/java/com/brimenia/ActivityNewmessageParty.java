/*
 * Groups the optional player, team, arena and competition that identify one side of a message and
 * carries them through a Parcel. For each of the four, in fixed order, writeToParcel emits a
 * presence byte and then the nested object's own parcel data. The Parcel constructor reads them
 * back in that same order. Activity embeds this format inline for its sender and receiver.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityNewmessageParty implements Parcelable {

    final Player mPlayer;
    final Team mTeam;
    final Arena mArena;
    final Competition mCompetition;

    /**
     * Any combination of the four may be null; the constructor does not require at least one to be
     * set.
     */
    public ActivityNewmessageParty(Player playerVal, Team teamVal, Arena arenaVal, Competition competitionVal) {
        mPlayer = playerVal;
        mTeam = teamVal;
        mArena = arenaVal;
        mCompetition = competitionVal;
    }
    public Player getPlayer() {
        return mPlayer;
    }
    public Team getTeam() {
        return mTeam;
    }
    public Arena getArena() {
        return mArena;
    }
    public Competition getCompetition() {
        return mCompetition;
    }

    @Override
    public String toString() {
        String repr = "ActivityNewmessageParty{";
        repr += "mPlayer=" + mPlayer;
        repr += ",mTeam=" + mTeam;
        repr += ",mArena=" + mArena;
        repr += ",mCompetition=" + mCompetition;
        repr += "}";
        return repr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Save the object's data to the passed in Parcel. */
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // With all four fields null, this writes exactly four 0 bytes and nothing else.
        if (mPlayer != null) {
            out.writeByte((byte) 1);
            mPlayer.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mTeam != null) {
            out.writeByte((byte) 1);
            mTeam.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mArena != null) {
            out.writeByte((byte) 1);
            mArena.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mCompetition != null) {
            out.writeByte((byte) 1);
            mCompetition.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
 
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ActivityNewmessageParty> CREATOR = new Parcelable.Creator<ActivityNewmessageParty>() {
        @Override
        public ActivityNewmessageParty createFromParcel(Parcel in) {
        return new ActivityNewmessageParty(in);
        }

        @Override
        public ActivityNewmessageParty[] newArray(int size) {
        return new ActivityNewmessageParty[size];
        }
    };

    /** Recreate object from parcel. has to preserve order of writeToParcel() */
    
    public ActivityNewmessageParty(Parcel in) {
        // Each nested constructor, such as new Team(in), must consume exactly the bytes its writer
        // produced so that the next flag lines up.
        if (in.readByte() == 0) {
            mPlayer = null;
        } else {
            mPlayer = new Player(in);
        }

        if (in.readByte() == 0) {
            mTeam = null;
        } else {
            mTeam = new Team(in);
        }

        if (in.readByte() == 0) {
            mArena = null;
        } else {
            mArena = new Arena(in);
        }

        if (in.readByte() == 0) {
            mCompetition = null;
        } else {
            mCompetition = new Competition(in);
        }

    }

}
