/*
 * Contract for a host that invites someone to a match, either a known player or an email address.
 */
package com.brimenia.interfaces;

import com.brimenia.Match;
import com.brimenia.Player;

public interface InformalMatchInviteActivityInterface {
    public void inviteToMatchPlayer(Match match, Player player);
    public void inviteToMatchEmail(Match match, String email);
}
