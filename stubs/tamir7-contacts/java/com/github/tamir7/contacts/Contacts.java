/*
 * Stand-in for com.github.tamir7.contacts.Contacts of the tamir7 Contacts library, which no
 * registry serves. Written for this project; not the Contacts library. Only initialize(Context)
 * is called by the app.
 */
package com.github.tamir7.contacts;

import android.content.Context;

/**
 * Holds the application context that contact queries would read the ContentResolver through.
 */
public final class Contacts {
    private static Context context;

    private Contacts() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        Contacts.context = app != null ? app : context;
    }
}
