package com.galmerix.lib.ads;

/**
 * Ad settings that the server sends for this app, kept for the process.
 */
public class AdsPreferences {

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final AdsPreferences instance = new AdsPreferences();

    /**
     * Null until the server's answer sets it.
     */
    private String mmo;

    public static AdsPreferences getInstance() {
        return instance;
    }

    public void setMmo(String mmo) {
        this.mmo = mmo;
    }

    public String getMmo() {
        return mmo;
    }
}
