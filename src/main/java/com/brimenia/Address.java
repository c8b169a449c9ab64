/*
 * Holds the parts of a postal address (route, street number, city, district, state, country) plus
 * an optional geocode, and moves them across a Parcel. All seven fields are optional. Each is
 * parcelled as a presence byte followed, when the byte is 1, by the string or by the geocode's own
 * parcel data. writeToParcel and the Parcel constructor must list the fields in the same order,
 * and the getters return the stored values unchanged.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class Address implements Parcelable {

    final String mRoute;
    final String mStreetNumber;
    final String mCity;
    final String mDistrict;
    final String mState;
    final String mCountry;
    final AddressGeocode mGeocode;

    /**
     * Takes the values as given, with no trimming or validation; an empty string stays distinct
     * from null through parcelling.
     */
    public Address(String routeVal, String streetNumberVal, String cityVal, String districtVal, String stateVal, String countryVal, AddressGeocode geocodeVal) {
        mRoute = routeVal;
        mStreetNumber = streetNumberVal;
        mCity = cityVal;
        mDistrict = districtVal;
        mState = stateVal;
        mCountry = countryVal;
        mGeocode = geocodeVal;
    }
    public String getRoute() {
        return mRoute;
    }
    public String getStreetNumber() {
        return mStreetNumber;
    }
    public String getCity() {
        return mCity;
    }
    public String getDistrict() {
        return mDistrict;
    }
    public String getState() {
        return mState;
    }
    public String getCountry() {
        return mCountry;
    }
    public AddressGeocode getGeocode() {
        return mGeocode;
    }

    @Override
    public String toString() {
        // Absent parts print as "null" through string concatenation.
        String repr = "Address{";
        repr += "mRoute=" + mRoute;
        repr += ",mStreetNumber=" + mStreetNumber;
        repr += ",mCity=" + mCity;
        repr += ",mDistrict=" + mDistrict;
        repr += ",mState=" + mState;
        repr += ",mCountry=" + mCountry;
        repr += ",mGeocode=" + mGeocode;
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
        // Fields are written as route, street number, city, district, state, country, geocode; for
        // an address with only the city set, the output is bytes 0, 0, 1, the city string, then 0,
        // 0, 0, 0.
        if (mRoute != null) {
            out.writeByte((byte) 1);
            out.writeString(mRoute);
        } else {
            out.writeByte((byte) 0);
        }

        if (mStreetNumber != null) {
            out.writeByte((byte) 1);
            out.writeString(mStreetNumber);
        } else {
            out.writeByte((byte) 0);
        }

        if (mCity != null) {
            out.writeByte((byte) 1);
            out.writeString(mCity);
        } else {
            out.writeByte((byte) 0);
        }

        if (mDistrict != null) {
            out.writeByte((byte) 1);
            out.writeString(mDistrict);
        } else {
            out.writeByte((byte) 0);
        }

        if (mState != null) {
            out.writeByte((byte) 1);
            out.writeString(mState);
        } else {
            out.writeByte((byte) 0);
        }

        if (mCountry != null) {
            out.writeByte((byte) 1);
            out.writeString(mCountry);
        } else {
            out.writeByte((byte) 0);
        }

        // The geocode writes its own fields inline after the flag, so AddressGeocode's reader must
        // consume exactly those bytes.
        if (mGeocode != null) {
            out.writeByte((byte) 1);
            mGeocode.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
 
    }

    /**
     * Android looks up this field by name to rebuild Address instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
        return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
        return new Address[size];
        }
    };

    /** Recreate object from parcel. has to preserve order of writeToParcel() */
    
    public Address(Parcel in) {
        // Each branch reads the flag before any payload, and the reads match the writes one for
        // one, so a field added to one method must be added at the same position in the other.
        if (in.readByte() == 0) {
            mRoute = null;
        } else {
            mRoute = in.readString();
        }

        if (in.readByte() == 0) {
            mStreetNumber = null;
        } else {
            mStreetNumber = in.readString();
        }

        if (in.readByte() == 0) {
            mCity = null;
        } else {
            mCity = in.readString();
        }

        if (in.readByte() == 0) {
            mDistrict = null;
        } else {
            mDistrict = in.readString();
        }

        if (in.readByte() == 0) {
            mState = null;
        } else {
            mState = in.readString();
        }

        if (in.readByte() == 0) {
            mCountry = null;
        } else {
            mCountry = in.readString();
        }

        // A present geocode is rebuilt by AddressGeocode's Parcel constructor, which starts
        // reading right after its flag.
        if (in.readByte() == 0) {
            mGeocode = null;
        } else {
            mGeocode = new AddressGeocode(in);
        }

    }

}
