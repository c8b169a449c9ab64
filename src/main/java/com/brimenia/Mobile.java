/*
 * A device record for push notification support, which can be sent through an Android Parcel. It
 * holds a server id, a UUID, a MobilePlatform, the device model, the app version and two platform
 * tokens. Only the id and the two tokens are written with a presence byte in front of them. The
 * UUID, model and app version are written as plain strings, and the platform is written as an int
 * ordinal. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them, so any new field must be added to both methods at the same position.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mobile instance for notifications support.
 */
final public class Mobile implements Parcelable {

    /** Node identifier on the server. */
    final String mId;

    /** UUID for the device. */
    final String mUuid;

    /**
     * Sent through the parcel as its ordinal, so the order of the MobilePlatform constants is part
     * of the stored format.
     */
    final MobilePlatform mPlatform;

    /** Model of the mobile device. */
    final String mModel;

    /**
     * Written to the parcel with no presence byte, unlike mId and the token fields.
     */
    final String mAppversion;

    /** Android registration Id. */
    final String mAndroidRegid;

    /** iOS token. */
    final String mIosToken;

    /**
     * Stores every value as given. Nothing is checked, but writeToParcel later needs a non-null
     * platform.
     */
    public Mobile(
        String id,
        String uuid,
        MobilePlatform platform,
        String model,
        String appversion,
        String androidRegid,
        String iosToken
        ) {
        this.mId = id;
        this.mUuid = uuid;
        this.mPlatform = platform;
        this.mModel = model;
        this.mAppversion = appversion;
        this.mAndroidRegid = androidRegid;
        this.mIosToken = iosToken;
    }

    /**
     * Mobile Identifier.
     * 
     * Identifier for this mobile.
     */
    public String getId() {
        return mId;
    }

    /**
     * UUID.
     * 
     * UUID - Universal Identifier for this mobile.
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * Mobile Platform.
     * 
     * Indicates which platform is this mobile.
     */
    public MobilePlatform getPlatform() {
        return mPlatform;
    }

    /**
     * Mobile Model.
     * 
     * Name of the mobile model.
     */
    public String getModel() {
        return mModel;
    }

    /**
     * Mobile App Version.
     * 
     * Version of the app installed.
     */
    public String getAppversion() {
        return mAppversion;
    }

    /**
     * Android Reg ID.
     * 
     * Android regid token id.
     */
    public String getAndroidRegid() {
        return mAndroidRegid;
    }

    /**
     * iOS Token.
     * 
     * iOS token id.
     */
    public String getIosToken() {
        return mIosToken;
    }

    @Override
    public String toString() {
        return "Mobile{" +
            "mId=" + mId +
            "," + "mUuid=" + mUuid +
            "," + "mPlatform=" + mPlatform +
            "," + "mModel=" + mModel +
            "," + "mAppversion=" + mAppversion +
            "," + "mAndroidRegid=" + mAndroidRegid +
            "," + "mIosToken=" + mIosToken +
            "}";
    }

    public static final Parcelable.Creator<Mobile> CREATOR =
        new Parcelable.Creator<Mobile>() {
            public Mobile createFromParcel(Parcel in) {
                return new Mobile(in);
            }

            public Mobile[] newArray(int size) {
                return new Mobile[size];
            }
        };

    public Mobile(Parcel in) {

        // A zero byte means the id is null; otherwise the id string follows. For example, a Mobile
        // with no id writes 0 and then goes straight on to the UUID string.
        if (in.readByte() == 0) {
            this.mId =
                null;
        } else {
            this.mId =
                in.readString();
        }
        this.mUuid =
            in.readString();
        // The ordinal is mapped back through values(): 0 gives ANDROID_OS and 2 gives IGNORED. Any
        // int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        this.mPlatform =
            MobilePlatform.values()[in.readInt()];
        this.mModel =
            in.readString();
        this.mAppversion =
            in.readString();
        // Each token has its own presence byte, so a record may carry both tokens, one of them, or
        // neither.
        if (in.readByte() == 0) {
            this.mAndroidRegid =
                null;
        } else {
            this.mAndroidRegid =
                in.readString();
        }
        if (in.readByte() == 0) {
            this.mIosToken =
                null;
        } else {
            this.mIosToken =
                in.readString();
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (mId != null) {
            out.writeByte(
                (byte)1);
            out.writeString(
                mId);
        } else {
            out.writeByte(
                (byte)0);
        }
    // UUID, model and app version have no presence byte and rely on writeString and readString
    // carrying null themselves.
    out.writeString(
            mUuid);
        // mPlatform must be non-null, because calling ordinal() on null throws
        // NullPointerException.
        out.writeInt(
            mPlatform.ordinal());
        out.writeString(
            mModel);
        out.writeString(
            mAppversion);
        // The two token blocks mirror the reads at the end of the Parcel constructor, Android
        // token first and iOS token second.
        if (mAndroidRegid != null) {
            out.writeByte(
                (byte)1);
            out.writeString(
                mAndroidRegid);
        } else {
            out.writeByte(
                (byte)0);
        }
        if (mIosToken != null) {
            out.writeByte(
                (byte)1);
            out.writeString(
                mIosToken);
        } else {
            out.writeByte(
                (byte)0);
        }
    }
}
