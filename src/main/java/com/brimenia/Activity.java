/*
 * Bundles everything one activity can refer to (people, teams, venue, match, competition, message
 * parties, updater, media and text) and carries it across Android Parcels. The all-argument
 * constructor stores references as given, and writeToParcel and the Parcel constructor form a
 * matched pair that must write and read the same fields in the same order. The id, type and time
 * are written bare, while every other field is preceded by a presence byte (1 present, 0 absent).
 * Nested objects are delegated to their own writeToParcel and Parcel constructors, so their bytes
 * sit inline in this object's stream.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public final class Activity implements Parcelable {

    // types
    final String mId;
    /**
     * Parcelled as its ordinal, so it must be non-null when writing, and the ActivityType constant
     * order must be the same on both ends.
     */
    final ActivityType mType;
    /**
     * Parcelled as epoch milliseconds with no presence byte, so it must be non-null when writing.
     */
    final Date mWhen;
    // standard fields
    final Player mPlayer;
    final Team mTeam;
    final Arena mArena;
    final Match mMatch;
    final Competition mCompetition;
    /**
     * Parcelled with writeList/readList rather than Player's own writer, so each element goes
     * through Parcel's generic value encoding.
     */
    final ArrayList<Player> mPlayers;
    final Player mFollower;
    final Player mFollowed;
    final Team mHometeam;
    final Team mAwayteam;
    // message fields
    final ActivityNewmessageParty mSender;
    final ActivityNewmessageParty mReceiver;
    final UserProfile mUpdater;
    // content
    final ArrayList<Media> mMedias;
    final String mTxt;
    final String mContent;

    /**
     * Stores each argument as given, with no copying or null checks; the lists are kept by
     * reference, so later changes by the caller show through the getters and in what gets
     * parcelled.
     */
    public Activity(String id, ActivityType typeVal, Date whenVal, Player playerVal, Team teamVal, Arena arenaVal, Match matchVal, Competition competitionVal, ArrayList<Player> playersVal, Player followerVal, Player followedVal, Team hometeamVal, Team awayteamVal, ActivityNewmessageParty senderVal, ActivityNewmessageParty receiverVal, UserProfile updaterVal, ArrayList<Media> mediasVal, String txtVal, String contentVal) {
        mId = id;
        mType = typeVal;
        mWhen = whenVal;
        mPlayer = playerVal;
        mTeam = teamVal;
        mArena = arenaVal;
        mMatch = matchVal;
        mCompetition = competitionVal;
        mPlayers = playersVal;
        mFollower = followerVal;
        mFollowed = followedVal;
        mHometeam = hometeamVal;
        mAwayteam = awayteamVal;
        mSender = senderVal;
        mReceiver = receiverVal;
        mUpdater = updaterVal;
        mMedias = mediasVal;
        mTxt = txtVal;
        mContent = contentVal;
    }
    // type
    public String getId() {
        return mId;
    }
    public ActivityType getType() {
        return mType;
    }
    public Date getWhen() {
        return mWhen;
    }
    // standard fields
    public Player getPlayer() {
        return mPlayer;
    }
    public Team getTeam() {
        return mTeam;
    }
    public Arena getArena() {
        return mArena;
    }
    public Match getMatch() {
        return mMatch;
    }
    public Competition getCompetition() {
        return mCompetition;
    }
    /**
     * Hands out the stored list itself, so changes made through it alter this activity.
     */
    public ArrayList<Player> getPlayers() {
        return mPlayers;
    }
    public Player getFollower() {
        return mFollower;
    }
    public Player getFollowed() {
        return mFollowed;
    }
    public Team getHometeam() {
        return mHometeam;
    }
    public Team getAwayteam() {
        return mAwayteam;
    }
    // message fields
    public ActivityNewmessageParty getSender() {
        return mSender;
    }
    public ActivityNewmessageParty getReceiver() {
        return mReceiver;
    }
    public UserProfile getUpdater() {
        return mUpdater;
    }
    // content
    public ArrayList<Media> getMedias() {
        return mMedias;
    }
    public String getTxt() {
        return mTxt;
    }
    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the lists print through ArrayList's own toString of
        // their elements.
        String repr = "Activity{";
        repr += "mId=" + mId;
        repr += ",mType=" + mType;
        repr += ",mWhen=" + mWhen;
        repr += ",mPlayer=" + mPlayer;
        repr += ",mTeam=" + mTeam;
        repr += ",mArena=" + mArena;
        repr += ",mMatch=" + mMatch;
        repr += ",mCompetition=" + mCompetition;
        repr += ",mPlayers=" + mPlayers;
        repr += ",mFollower=" + mFollower;
        repr += ",mFollowed=" + mFollowed;
        repr += ",mHometeam=" + mHometeam;
        repr += ",mAwayteam=" + mAwayteam;
        repr += ",mSender=" + mSender;
        repr += ",mReceiver=" + mReceiver;
        repr += ",mUpdater=" + mUpdater;
        repr += ",mMedias=" + mMedias;
        repr += ",mTxt=" + mTxt;
        repr += ",mContent=" + mContent;
        repr += "}";
        return repr;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
        }

    /** Save the object's data to the passed in Parcel. */
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fixed header of id, type ordinal and time; none of the three has a presence byte, so the
        // reader consumes them unconditionally.
        out.writeString(mId);
        out.writeInt(mType.ordinal());
        out.writeLong(mWhen.getTime());

        // Each of the 16 nullable fields from here on is a flag byte followed by its payload only
        // when the flag is 1; for an activity with only mPlayer set, the header is followed by
        // byte 1, Player's data, then fifteen 0 bytes.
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

        if (mMatch != null) {
            out.writeByte((byte) 1);
            mMatch.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mCompetition != null) {
            out.writeByte((byte) 1);
            mCompetition.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        // An empty list still writes flag 1 and comes back as an empty list, which keeps it
        // distinct from null.
        if (mPlayers != null) {
            out.writeByte((byte) 1);
            out.writeList(mPlayers);
        } else {
            out.writeByte((byte) 0);
        }

        if (mFollower != null) {
            out.writeByte((byte) 1);
            mFollower.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mFollowed != null) {
            out.writeByte((byte) 1);
            mFollowed.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mHometeam != null) {
            out.writeByte((byte) 1);
            mHometeam.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mAwayteam != null) {
            out.writeByte((byte) 1);
            mAwayteam.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mSender != null) {
            out.writeByte((byte) 1);
            mSender.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mReceiver != null) {
            out.writeByte((byte) 1);
            mReceiver.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mUpdater != null) {
            out.writeByte((byte) 1);
            mUpdater.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }

        if (mMedias != null) {
            out.writeByte((byte) 1);
            out.writeList(mMedias);
        } else {
            out.writeByte((byte) 0);
        }

        // Strings get their own presence byte, and the reader mirrors this, so dropping the byte
        // on either side would shift every later read.
        if (mTxt != null) {
            out.writeByte((byte) 1);
            out.writeString(mTxt);
        } else {
            out.writeByte((byte) 0);
        }

        if (mContent != null) {
            out.writeByte((byte) 1);
            out.writeString(mContent);
        } else {
            out.writeByte((byte) 0);
        }
 
    }

    /**
     * Android looks up this static field by name to rebuild Activity instances and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<Activity> CREATOR = new Parcelable.Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
        return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
        return new Activity[size];
        }
    };

    /** Recreate object from parcel. has to preserve order of writeToParcel() */
    
    public Activity(Parcel in) {
        // A Parcel holds no field names, so any mismatch with writeToParcel's order misreads every
        // field after it.
        mId = in.readString();
        // Looks the constant up by ordinal; an ordinal beyond values() throws
        // ArrayIndexOutOfBoundsException.
        mType = ActivityType.values()[in.readInt()];
        mWhen = new Date(in.readLong());

        // A 0 flag leaves the field null and reads no payload; any nonzero byte counts as present.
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
            mMatch = null;
        } else {
            mMatch = new Match(in);
        }

        if (in.readByte() == 0) {
            mCompetition = null;
        } else {
            mCompetition = new Competition(in);
        }

        if (in.readByte() == 0) {
            mPlayers = null;
        } else {
            mPlayers = new ArrayList<>();
            // Resolves element classes with Activity's class loader and appends the elements in
            // their written order.
            in.readList(mPlayers, getClass().getClassLoader());
        }

        if (in.readByte() == 0) {
            mFollower = null;
        } else {
            mFollower = new Player(in);
        }

        if (in.readByte() == 0) {
            mFollowed = null;
        } else {
            mFollowed = new Player(in);
        }

        if (in.readByte() == 0) {
            mHometeam = null;
        } else {
            mHometeam = new Team(in);
        }

        if (in.readByte() == 0) {
            mAwayteam = null;
        } else {
            mAwayteam = new Team(in);
        }

        if (in.readByte() == 0) {
            mSender = null;
        } else {
            mSender = new ActivityNewmessageParty(in);
        }

        if (in.readByte() == 0) {
            mReceiver = null;
        } else {
            mReceiver = new ActivityNewmessageParty(in);
        }

        if (in.readByte() == 0) {
            mUpdater = null;
        } else {
            mUpdater = new UserProfile(in);
        }

        if (in.readByte() == 0) {
            mMedias = null;
        } else {
            mMedias = new ArrayList<>();
            in.readList(mMedias, getClass().getClassLoader());
        }

        if (in.readByte() == 0) {
            mTxt = null;
        } else {
            mTxt = in.readString();
        }

        if (in.readByte() == 0) {
            mContent = null;
        } else {
            mContent = in.readString();
        }

    }

}
