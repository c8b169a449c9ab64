/*
 * Parcelable error record holding a type, an optional subtype and a message. Inside this package
 * the name shadows java.lang.Error, so the listener interfaces' Error parameters mean this class.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class Error implements Parcelable {

    final String mType;
    final String mSubtype;
    final String mMsg;

    public Error(String type,
                 String subtype,
                 String msg) {
        this.mType = type;
        this.mSubtype = subtype;
        this.mMsg = msg;
    }
    
    public String getType() {
        return this.mType;
    }
    
    public String getSubtype() {
        return this.mSubtype;
    }
    
    public String getMsg() {
        return this.mMsg;
    }
    
    @Override
    public String toString() {
        return "Error{" +
                "mType=" + mType + "," + 
                "mSubtype=" + mSubtype + "," + 
                "mMsg=" + mMsg + "" +
                "}";
    }

    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    public Error(Parcel in) {
        mType = in.readString();
        // Only subtype has a presence byte; type and message go through writeString and
        // readString, which carry null by themselves.
        if (in.readByte() == 0) {
        mSubtype = null;
        } else {
        mSubtype = in.readString();
        }
        mMsg = in.readString();
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    // The write order, which is type, then the subtype flag and value, then the message, must
    // mirror the Parcel constructor; for example, a null subtype writes the type, a 0 byte, then
    // the message.
    out.writeString(this.mType);
    if (mSubtype != null) {
        out.writeByte((byte)1);
        out.writeString(mSubtype);
    } else {
        out.writeByte((byte)0);
    }
    out.writeString(this.mMsg);

    }
}
