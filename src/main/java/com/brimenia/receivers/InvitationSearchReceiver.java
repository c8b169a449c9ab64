package com.brimenia.receivers;

import com.brimenia.Contact;
import com.brimenia.Player;

import java.util.ArrayList;

/**
 * Receives the players and contacts that match an invitation search.
 */
public interface InvitationSearchReceiver {
    void onInvitationSearchResults(ArrayList<Player> players, ArrayList<Contact> contacts);
}
