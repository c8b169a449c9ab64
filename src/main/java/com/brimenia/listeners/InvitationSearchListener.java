/*
 * Hands the players and contacts found by an invitation search to an InvitationSearchReceiver in
 * one call. A "loginnecessary" failure logs out and opens login. Other failures are not forwarded,
 * so the receiver gets no callback when the search fails.
 */
package com.brimenia.listeners;

import com.brimenia.Contact;
import com.brimenia.BrimeniaApp;
import com.brimenia.InvitationSearchListenerInterface;
import com.brimenia.Player;
import com.brimenia.receivers.InvitationSearchReceiver;

import java.util.ArrayList;

public class InvitationSearchListener extends InvitationSearchListenerInterface {
    private final InvitationSearchReceiver receiver;

    public InvitationSearchListener(InvitationSearchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(ArrayList<Player> players, ArrayList<Contact> contacts) {
        receiver.onInvitationSearchResults(players, contacts);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }
}
