/*
 * Fills a contact row with the contact's name and email, finding both child views by id each time
 * it binds, so the row must already hold views with the ids name and email.
 */
package com.brimenia.views.invitation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Contact;
import com.brimenia.R;

public class InvitationInformalMatchContactView extends LinearLayout {

    public InvitationInformalMatchContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindContact(Contact contact) {
        TextView nameView = this.findViewById(R.id.name);
        TextView emailView = this.findViewById(R.id.email);

        // A null or empty name shows a placeholder string resource instead of a blank; the email
        // is shown exactly as given.
        if(contact.getName() == null || contact.getName().isEmpty())
            nameView.setText(R.string.invitation_contactwithnoname);
        else
            nameView.setText(contact.getName());

        emailView.setText(contact.getEmail());
    }

}
