package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Instance of a Match.
 * 
 * A match is a sport event which players may attend and get to know further information.
 */
final public class Match implements Parcelable {

    /** Identifier of the match. */
    final String mId;

    /** Indicate if the match is informal, friendly or competitive. */
    final MatchType mType;

    /** Indicates when the actual match will occur. */
    final Date mWhen;

    /** Arena of the match. */
    final Arena mArena;

    /** Indicates who created this informal match. */
    final UserProfile mCreator;

    /** Connection with the matches mural. */
    final String mLine;

    /** Players of an informal match. */
    final MatchInformalPlayers mPlayers;

    /** Indicates that the informal match has been confirmed by the current user. */
    final Boolean mSGoing;

    /** Indicates is the current user is the admin of this match instance. */
    final Boolean mSIsAdmin;

    /**
     * Instantiates a new match.
     */
    public Match(
        String id,
        MatchType type,
        Date when,
        Arena arena,
        UserProfile creator,
        String line,
        MatchInformalPlayers players,
        Boolean sGoing,
        Boolean sIsAdmin
        ) {
        this.mId = id;
        this.mType = type;
        this.mWhen = when;
        this.mArena = arena;
        this.mCreator = creator;
        this.mLine = line;
        this.mPlayers = players;
        this.mSGoing = sGoing;
        this.mSIsAdmin = sIsAdmin;
    }

    /**
     * Gets the match identifier.
     * 
     * @return the id
     */
    public String getId() {
        return mId;
    }

    /**
     * Gets the match type.
     * 
     * Indicate if the match is informal, friendly or competitive.
     * 
     * @return the type
     */
    public MatchType getType() {
        return mType;
    }

    /**
     * Gets the when.
     * 
     * Indicates when the actual match will occur.
     * 
     * @return the when
     */
    public Date getWhen() {
        return mWhen;
    }

    /**
     * Gets the arena.
     * 
     * @return the arena
     */
    public Arena getArena() {
        return mArena;
    }

    /**
     * Gets the creator.
     * 
     * Indicates who created this informal match.
     * 
     * @return the creator
     */
    public UserProfile getCreator() {
        return mCreator;
    }

    /**
     * Gets the line.
     * 
     * Connection with the matches mural.
     * 
     * @return the line
     */
    public String getLine() {
        return mLine;
    }

    /**
     * Gets the players.
     * 
     * Players of an informal match.
     * 
     * @return the players
     */
    public MatchInformalPlayers getPlayers() {
        return mPlayers;
    }

    /**
     * Gets the s going.
     * 
     * Indicates that the informal match has been confirmed by the current user.
     * 
     * @return the sGoing
     */
    public Boolean getSGoing() {
        return mSGoing;
    }

    /**
     * Gets the s is admin.
     * 
     * Indicates is the current user is the admin of this match instance.
     * 
     * @return the sIsAdmin
     */
    public Boolean getSIsAdmin() {
        return mSIsAdmin;
    }

    @Override
    public String toString() {
        return "Match{" +
            "mId=" + mId +
            "," + "mType=" + mType +
            "," + "mWhen=" + mWhen +
            "," + "mArena=" + mArena +
            "," + "mCreator=" + mCreator +
            "," + "mLine=" + mLine +
            "," + "mPlayers=" + mPlayers +
            "," + "mSGoing=" + mSGoing +
            "," + "mSIsAdmin=" + mSIsAdmin +
            "}";
    }

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<Match> CREATOR =
        new Parcelable.Creator<Match>() {
            public Match createFromParcel(Parcel in) {
                return new Match(in);
            }

            public Match[] newArray(int size) {
                return new Match[size];
            }
        };

    /**
     * Instantiates a new match from a parcel.
     */
    public Match(Parcel in) {

        if (in.readByte() == 0) {
            this.mId =
                null;
        } else {
            this.mId =
                in.readString();
        }
        // The type has no presence byte and is decoded by ordinal, so it must be non-null when
        // written and MatchType order must stay fixed.
        this.mType =
            MatchType.values()[in.readInt()];
        if (in.readByte() == 0) {
            this.mWhen =
                null;
        } else {
            // Rebuilt from the epoch milliseconds that writeToParcel writes.
            this.mWhen =
                new Date(in.readLong());
        }
        if (in.readByte() == 0) {
            this.mArena =
                null;
        } else {
            this.mArena =
                new Arena(in);
        }
        if (in.readByte() == 0) {
            this.mCreator =
                null;
        } else {
            this.mCreator =
                new UserProfile(in);
        }
        if (in.readByte() == 0) {
            this.mLine =
                null;
        } else {
            this.mLine =
                in.readString();
        }
        if (in.readByte() == 0) {
            this.mPlayers =
                null;
        } else {
            this.mPlayers =
                new MatchInformalPlayers(in);
        }
        // Tri-state Boolean: null takes one byte, true or false take two (presence byte, then
        // value byte).
        if (in.readByte() == 0) {
            this.mSGoing =
                null;
        } else {
            // Any nonzero value byte reads as true.
            this.mSGoing =
                in.readByte() != 0;
        }
        if (in.readByte() == 0) {
            this.mSIsAdmin =
                null;
        } else {
            this.mSIsAdmin =
                in.readByte() != 0;
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Presence byte 1 then the value, or 0 alone for null; every nullable field below follows
        // this layout.
        if (mId != null) {
            out.writeByte(
                (byte)1);
            out.writeString(
                mId);
        } else {
            out.writeByte(
                (byte)0);
        }
        // Written with no presence byte, so mType must not be null here.
        out.writeInt(
            mType.ordinal());
        if (mWhen != null) {
            out.writeByte(
                (byte)1);
            // Stored as epoch milliseconds, which the reader turns back into the same Date.
            out.writeLong(
                mWhen.getTime());
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mArena != null) {
            out.writeByte(
                (byte)1);
            mArena.writeToParcel(
                out,
                flags);
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mCreator != null) {
            out.writeByte(
                (byte)1);
            mCreator.writeToParcel(
                out,
                flags);
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mLine != null) {
            out.writeByte(
                (byte)1);
            out.writeString(
                mLine);
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mPlayers != null) {
            out.writeByte(
                (byte)1);
            mPlayers.writeToParcel(
                out,
                flags);
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mSGoing != null) {
            out.writeByte(
                (byte)1);
            // The Boolean is unboxed to 1 or 0 after the presence byte.
            out.writeByte(
                (byte)(mSGoing ? 1 : 0));
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mSIsAdmin != null) {
            out.writeByte(
                (byte)1);
            out.writeByte(
                (byte)(mSIsAdmin ? 1 : 0));
        } else {
            out.writeByte(
                (byte)0);
        }
    }
}
