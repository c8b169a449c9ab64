/*
 * Immutable pair of an id and a public-key string; unlike the neighbouring value types, it is not
 * Parcelable.
 */
package com.brimenia;

public final class HashPublicKey {

    final String mId;
    final String mPubkey;

    public HashPublicKey(String id,
                         String pubkey) {
        this.mId = id;
        this.mPubkey = pubkey;
    }
    
    public String getId() {
        return this.mId;
    }
    
    public String getPubkey() {
        return this.mPubkey;
    }
    
    @Override
    public String toString() {
        // toString includes the full key text as well as the id.
        return "HashPublicKey{" +
                "mId=" + mId + "," + 
                "mPubkey=" + mPubkey + "" +
                "}";
    }

}
