/*
 * Holds one scheduled time in final fields: a type, UTC and local dates, a weekday, an optional
 * start hour, a timezone name and a duration. It can travel between Android components inside a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * Each nullable object field is preceded by a flag byte: 1 means a value follows and 0 means null.
 * Enums travel as ordinals, so the writing and reading sides need the same constant order in
 * TimezoneDateType and TimezoneDateDay.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class TimezoneDate implements Parcelable {

    final TimezoneDateType mType;
    final Date mUtctime;
    final Date mLocaltime;
    final TimezoneDateDay mDay;
    /**
     * Boxed so that null can mean "no start hour"; the parcel marks that case with a 0 flag byte
     * and writes no float after it.
     */
    final Float mLocaltimeStartHour;
    final String mTimezone;
    /**
     * Primitive, so it can't be null and is always written, with no flag byte in front of it.
     */
    final float mDuration;

    public TimezoneDate(TimezoneDateType type, Date utctime, Date localtime, TimezoneDateDay day, Float localtimeStartHour, String timezone, float duration) {
        mType = type;
        mUtctime = utctime;
        mLocaltime = localtime;
        mDay = day;
        mLocaltimeStartHour = localtimeStartHour;
        mTimezone = timezone;
        mDuration = duration;
    }

    public TimezoneDateType getType() {
        return mType;
    }

    public Date getUtctime() {
        return mUtctime;
    }

    public Date getLocaltime() {
        return mLocaltime;
    }

    public TimezoneDateDay getDay() {
        return mDay;
    }

    public Float getLocaltimeStartHour() { return mLocaltimeStartHour; }

    public String getTimezone() {
        return mTimezone;
    }

    public float getDuration() {
        return mDuration;
    }

    @Override
    public String toString() {
        return "TimezoneDate{" +
                "mType=" + mType +
                ",mUtctime=" + mUtctime +
                ",mLocaltime=" + mLocaltime +
                ",mDay=" + mDay +
                ",mLocaltimeStartHour=" + mLocaltimeStartHour +
                ",mTimezone=" + mTimezone +
                ",mDuration=" + mDuration +
        "}";
    }

    public TimezoneDate(Parcel in) {

        // The int written from ordinal() indexes values(); an int outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        mType = TimezoneDateType.values()[in.readInt()];

        // A 0 flag means writeToParcel saw null and wrote no long, so nothing more is read for
        // this field; reading a long anyway would shift every later field.
        if (in.readByte() == 0) {
            mUtctime = null;
        } else {
            // The date is rebuilt from the epoch milliseconds that writeToParcel writes.
            mUtctime = new Date(in.readLong());
        }

        if (in.readByte() == 0) {
            mLocaltime = null;
        } else {
            mLocaltime = new Date(in.readLong());
        }

        if (in.readByte() == 0) {
            mDay = null;
        } else {
            mDay = TimezoneDateDay.values()[in.readInt()];
        }

        if (in.readByte() == 0) {
            mLocaltimeStartHour = null;
        } else {
            mLocaltimeStartHour = in.readFloat();
        }

        // Parcel's writeString and readString carry null themselves, so the timezone needs no flag
        // byte.
        mTimezone = in.readString();
        mDuration = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The write order must match the constructor's read order: type, UTC time, local time,
        // day, start hour, timezone, duration.
        out.writeInt(mType.ordinal());

        if (mUtctime != null) {
            out.writeByte((byte) 1);
            out.writeLong(mUtctime.getTime());
        } else {
            out.writeByte((byte) 0);
        }

        if (mLocaltime != null) {
            out.writeByte((byte) 1);
            out.writeLong(mLocaltime.getTime());
        } else {
            out.writeByte((byte) 0);
        }

        if (mDay != null) {
            out.writeByte((byte) 1);
            out.writeInt(mDay.ordinal());
        } else {
            out.writeByte((byte) 0);
        }

        if (mLocaltimeStartHour != null) {
            out.writeByte((byte) 1);
            out.writeFloat(mLocaltimeStartHour);
        } else {
            out.writeByte((byte) 0);
        }

        out.writeString(mTimezone);
        out.writeFloat(mDuration);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<TimezoneDate> CREATOR
            = new Parcelable.Creator<TimezoneDate>() {
        public TimezoneDate createFromParcel(Parcel in) {
            return new TimezoneDate(in);
        }

        public TimezoneDate[] newArray(int size) {
            return new TimezoneDate[size];
        }
    };
}
