/*
 * Parcelable record of a uuid, a MobilePlatform, a model and an app version string, parceled in
 * that order with the platform stored as its enum ordinal.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstallInfo implements Parcelable {

    final String mUuid;
    final MobilePlatform mPlatform;
    final String mModel;
    final String mAppversion;

    public InstallInfo(String uuid,
                       MobilePlatform platform,
                       String model,
                       String appversion) {
        this.mUuid = uuid;
        this.mPlatform = platform;
        this.mModel = model;
        this.mAppversion = appversion;
    }
    
    public String getUuid() {
        return this.mUuid;
    }
    
    public MobilePlatform getPlatform() {
        return this.mPlatform;
    }
    
    public String getModel() {
        return this.mModel;
    }
    
    public String getAppversion() {
        return this.mAppversion;
    }
    
    @Override
    public String toString() {
        return "InstallInfo{" +
                "mUuid=" + mUuid + "," + 
                "mPlatform=" + mPlatform + "," + 
                "mModel=" + mModel + "," + 
                "mAppversion=" + mAppversion + "" +
                "}";
    }

    public static final Parcelable.Creator<InstallInfo> CREATOR = new Parcelable.Creator<InstallInfo>() {
        @Override
        public InstallInfo createFromParcel(Parcel in) {
            return new InstallInfo(in);
        }

        @Override
        public InstallInfo[] newArray(int size) {
            return new InstallInfo[size];
        }
    };

    public InstallInfo(Parcel in) {
        // Reads must follow writeToParcel's order exactly, since the parcel holds no field names.
        mUuid = in.readString();
        // Index into MobilePlatform.values(), so the enum's declaration order is part of the
        // parcel format; an unknown index throws.
        mPlatform = MobilePlatform.values()[in.readInt()];
        mModel = in.readString();
        mAppversion = in.readString();
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.mUuid);
    // A null platform throws here because its ordinal is taken directly; the strings may be null,
    // since writeString carries null.
    out.writeInt(this.mPlatform.ordinal());
    out.writeString(this.mModel);
    out.writeString(this.mAppversion);

    }
}
