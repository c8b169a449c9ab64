package com.brimenia.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.brimenia.AppDelegate;
import com.brimenia.BrimeniaApp;
import com.brimenia.Contact;

import java.util.ArrayList;

/**
 * Hands the device's contacts to the contacts synchronizer. Needs READ_CONTACTS.
 */
public class ContactsUtil {

    /**
     * Reads every email row of the device's contacts (columns "display_name" and "data1" of
     * ContactsContract.CommonDataKinds.Email.CONTENT_URI) and hands them on as name and email, one
     * Contact per email address. Rows without an email are left out. When no contacts provider
     * answers, nothing is handed on.
     */
    public static void update() {
        String[] projection = {
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS
        };
        Cursor cursor = BrimeniaApp.getContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        ArrayList<Contact> contacts = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String email = cursor.getString(1);
                if (email != null && !email.isEmpty()) {
                    contacts.add(new Contact(name, email));
                }
            }
        } finally {
            cursor.close();
        }
        AppDelegate.getContactsSynchronizer().updateContacts(contacts);
    }
}
