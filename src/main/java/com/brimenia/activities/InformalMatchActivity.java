/*
 * Screen for one informal match, whose id comes from the intent under Intents.EXTRA_ID. onCreate
 * requests the match profile, and onMatchSuccess stores the match and invite and puts a
 * MatchInformalFragment in the main container. Through the activity's interfaces, fragments can
 * then open the arena list, open the invite list, show a player's details, invite by player or
 * email, or remove a player. After an invite or a removal succeeds, the match is fetched again and
 * updateFragments passes it to whichever of the two fragments exists. The match field is the
 * shared state that all these paths read and replace.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.Toast;

import com.brimenia.AppDelegate;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.Intents;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.MatchInformalDeleteListenerInterface;
import com.brimenia.MatchInformalInviteByEmailListenerInterface;
import com.brimenia.MatchInformalInviteListenerInterface;
import com.brimenia.MatchListenerInterface;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.fragments.arenas.ArenaListFragment;
import com.brimenia.fragments.informalmatch.MatchInformalFragment;
import com.brimenia.fragments.invitation.EmailInvitedDialogFragment;
import com.brimenia.fragments.invitation.InviteFriendsInformalMatchFragment;
import com.brimenia.fragments.invitation.NonFriendsDialogFragment;
import com.brimenia.fragments.invitation.PlayerInvitedDialogFragment;
import com.brimenia.fragments.player.PlayerDetailsDialogFragment;
import com.brimenia.interfaces.InformalMatchInviteActivityInterface;
import com.brimenia.interfaces.MatchEditActivityInterface;
import com.brimenia.interfaces.MatchInviteActivityInterface;
import com.brimenia.interfaces.PlayerDetailsActivityInterface;
import com.brimenia.listeners.MatchListener;
import com.brimenia.listeners.PlayerListener;
import com.brimenia.receivers.MatchReceiver;
import com.brimenia.receivers.PlayerReceiver;

public class InformalMatchActivity extends DrawerBaseActivity implements MatchReceiver, PlayerReceiver, MatchEditActivityInterface, MatchInviteActivityInterface, PlayerDetailsActivityInterface, InformalMatchInviteActivityInterface {

    private String matchId;
    private Match match;
    private Invite invite;

    /**
     * Set only in onMatchSuccess; stays null until the first match load arrives, and
     * updateFragments skips it while null.
     */
    private MatchInformalFragment matchInformalFragment;
    /**
     * Null until openMatchInvite first runs; after that the field keeps the last fragment created,
     * and nothing shown here clears it.
     */
    private InviteFriendsInformalMatchFragment inviteFriendsFragment;

    /**
     * Tags given to the main and invite fragments when they are placed in the container.
     */
    private static final String FRAGMENT_MAIN = "main";
    private static final String FRAGMENT_INVITE = "invite";

    private Menu menuView;
    private ViewPager pagerView;

    private MatchListener matchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_informal);

        matchId = getIntent().getStringExtra(Intents.EXTRA_ID);

        // Built with this activity as its MatchReceiver, so answers come back through
        // onMatchSuccess and onMatchUpdate.
        matchListener = new MatchListener(this);
        AppDelegate.getApi().matchProfile(matchListener, matchId);
    }

    @Override
    public void onMatchSuccess(Match match, Invite invite) {

        this.match = match;
        this.invite = invite;
        matchInformalFragment = MatchInformalFragment.newInstance(this.match);
        // This depends on newInstance having set an arguments bundle, because getArguments()
        // returns null on a fragment that has none.
        matchInformalFragment.getArguments().putParcelable("invite", invite);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // replace without addToBackStack, so a second success swaps the main fragment instead of
        // stacking another copy.
        fragmentTransaction.replace(R.id.match_informal_main, matchInformalFragment, FRAGMENT_MAIN);
        // The answer can arrive after the screen went to the background and saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onMatchUpdate(Match match, Invite invite) {
        this.match = match;
        this.invite = invite;
        updateFragments();
    }

    @Override
    public Match getMatch() {
        return match;
    }

    @Override
    public void setMatch(Match match) {

        // Called from fragments; updateMatch then passes the new match to both fragments.
        this.match = match;
        updateMatch(match);
    }

    private void updateMatch(Match match) {
        this.match = match;
        updateFragments();
    }

    private void updateFragments() {

        // Updating all fragments with new data

        System.out.println("[MATCHINFORMALUPDATE] updating fragments with new data: " + match.getPlayers().getInvited().size());
        if(matchInformalFragment != null) {
            System.out.println("[MATCHINFORMALUPDATE] \tmatchInformalFragment: YES");
            matchInformalFragment.updateData(match);
        } else {
            System.out.println("[MATCHINFORMALUPDATE] \tmatchInformalFragment: NO");
        }
        if(inviteFriendsFragment != null) {
            System.out.println("[MATCHINFORMALUPDATE] \tinviteFriendsFragment: YES");
            inviteFriendsFragment.updateData(match);
        } else {
            System.out.println("[MATCHINFORMALUPDATE] \tinviteFriendsFragment: NO");
        }
    }

    @Override
    public void openMatchEditArena() {

        ArenaListFragment arenaListFragment = new ArenaListFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.match_informal_main, arenaListFragment);

        // On the back stack, so Back returns from the arena list to the match fragment.
        fragmentTransaction.addToBackStack(null);
        // commit() throws IllegalStateException if the activity has already saved its state; this
        // path starts from a user action on the visible screen.
        fragmentTransaction.commit();
    }

    @Override
    public void openMatchInvite(Match match) {
        // Kept in the field so that later reloads in updateFragments also refresh the invite list.
        inviteFriendsFragment = InviteFriendsInformalMatchFragment.newInstance(match);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.match_informal_main, inviteFriendsFragment, FRAGMENT_INVITE);

        // On the back stack, so Back returns from the invite list to the match fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void openPlayerDetails(String playerId) {

        // The details come from the server first; onPlayerSuccess then shows them in a dialog.
        PlayerListener listener = new PlayerListener(this);
        AppDelegate.getApi().playerProfile(listener, playerId);
    }

    @Override
    public void onPlayerSuccess(Player player) {
        PlayerDetailsDialogFragment playerDetailsDialogFragment = PlayerDetailsDialogFragment.newInstance(player);
        // A null tag is passed, so each call shows a new dialog and none can be found by tag
        // later.
        playerDetailsDialogFragment.show(getSupportFragmentManager(),null);
    }

    @Override
    public void onPlayerUpdate(Player player) {

    }

    @Override
    public void inviteToMatchPlayer(Match match, Player player) {

        // On success this shows a confirmation, then reloads the match so both fragments see the
        // new invited list. A failure shows the server's message.
        AppDelegate.getApi().matchInformalInvite(
                new MatchInformalInviteListenerInterface() {

                    @Override
                    public void success() {

                        PlayerInvitedDialogFragment playerInvitedDialogFragment = PlayerInvitedDialogFragment.newInstance(player);
                        playerInvitedDialogFragment.show(getSupportFragmentManager(),null);

                        MatchListenerInterface listener = new MatchListenerInterface() {
                            // The reload replaces the match with the server's copy; a failed
                            // reload leaves the old data in place.
                            @Override public void success(Match match, Invite invite) {updateMatch(match);}
                            @Override public void update(Match match, Invite invite) {updateMatch(match);}
                            @Override public void failure(com.brimenia.Error err) {

                            }
                        };

                        // Here match is the method's parameter, captured by the listener, not the
                        // activity's field; the inner success methods shadow it with the reloaded
                        // match.
                        AppDelegate.getApi().matchProfile(listener, match.getId());
                    }

                    @Override
                    public void failure(com.brimenia.Error err) {
                        Toast.makeText(InformalMatchActivity.this, err.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }, match.getId(), player.getId()
        );
    }

    @Override
    public void removePlayer(Match match, Player player) {

        AppDelegate.getApi().matchInformalDelete(
                new MatchInformalDeleteListenerInterface() {

                    @Override
                    public void success() {

                        MatchListenerInterface listener = new MatchListenerInterface() {
                            @Override public void success(Match match, Invite invite) {updateMatch(match);}
                            @Override public void update(Match match, Invite invite) {updateMatch(match);}
                            @Override public void failure(com.brimenia.Error err) {

                            }
                        };

                        AppDelegate.getApi().matchProfile(listener, match.getId());
                    }

                    @Override
                    public void failure(com.brimenia.Error err) {

                    }
                }, match.getId(), player.getId()
        );
    }

    @Override
    public void inviteToMatchEmail(Match match, final String email) {
        System.out.println("[INVITATION] invite by email (locked): " + email);

        AppDelegate.getApi().matchInformalInviteByEmail(
                new MatchInformalInviteByEmailListenerInterface() {

                    @Override
                    public void success() {

                        // The email comes from the method's parameter, captured by this listener,
                        // so the dialog shows the address that was sent.
                        EmailInvitedDialogFragment emailInvitedDialogFragment = EmailInvitedDialogFragment.newInstance(email);
                        emailInvitedDialogFragment.show(getSupportFragmentManager(),null);
                    }

                    @Override
                    public void failure(com.brimenia.Error err) {
                        // Only the invitation_emailalreadyuser subtype opens a dialog,
                        // NonFriendsDialogFragment for that address; any other failure shows
                        // nothing.
                        if(err.getSubtype().equals("invitation_emailalreadyuser")) {
                            NonFriendsDialogFragment nonFriendsDialogFragment = NonFriendsDialogFragment.newInstance(email);
                            nonFriendsDialogFragment.show(getSupportFragmentManager(),null);
                        }
                    }
                }, match.getId(), email
        );
    }
}
