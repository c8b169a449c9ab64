/*
 * Covers informal matches as a player uses them: listing past and upcoming matches, creating one,
 * the match screen with its players, arena, invite link and mural, going and not going, admin
 * actions, and inviting players, contacts and email addresses. Tests log in with Await.loginAs,
 * create matches and invitations directly through AppDelegate.getApi(), then open activities
 * through start, which records each controller so closeScreens can take it down after the test.
 * Views are located by fragment search (page, find, dialog) and by scrolling lists until a row
 * shows an exact text (row, shows). DeviceContacts serves the rows of its static list to any
 * query, and openInvite registers it before the invite screen reads contacts.
 */
package com.brimenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brimenia.activities.HomeActivity;
import com.brimenia.activities.InformalMatchActivity;
import com.brimenia.activities.MyMatchesActivity;
import com.brimenia.fragments.arenas.ArenaListFragment;
import com.brimenia.fragments.informalmatch.PlayersInformalMatchFragment;
import com.brimenia.fragments.invitation.EmailInvitedDialogFragment;
import com.brimenia.fragments.invitation.InviteFriendsInformalMatchFragment;
import com.brimenia.fragments.invitation.NonFriendsDialogFragment;
import com.brimenia.fragments.invitation.PlayerInvitedDialogFragment;
import com.brimenia.fragments.match.MatchNewFragment;
import com.brimenia.fragments.matchfeed.MatchFeedFragment;
import com.brimenia.fragments.matchlist.MyMatchesPastFragment;
import com.brimenia.fragments.matchlist.MyMatchesUpcomingFragment;
import com.brimenia.fragments.player.PlayerDetailsDialogFragment;
import com.brimenia.views.matchfeed.InformalMatchGoingMatchActivityView;
import com.brimenia.views.playerlist.InformalMatchAdminPlayerView;
import com.brimenia.views.playerlist.InformalMatchPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Informal matches on the SDK stand-in, as a player uses them.
 * Seeded: m1 "Pelada de quinta" (Ana's, 6 days ago at a1, Bruno's post "Levo a bola."),
 * m2 "Racha de sábado" (Bruno's, in 3 days). Matches that a test changes are made fresh by Ana.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    private static final String ANA = "ana@brimenia.test";
    private static final String BRUNO = "bruno@brimenia.test";

    /**
     * Each activity opened through start is kept here so closeScreens tears it down after the
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myMatchesSplitsPastAndUpcomingAndRowOpensMatch() {
        // This user's seeded matches include m1 in the past and m2 in the coming days, so each tab
        // should list exactly one of them.
        Await.loginAs(ANA, "bola2017");
        MyMatchesActivity activity = start(MyMatchesActivity.class, null);
        // Both tabs are child pages whose views appear at different times, so the wait needs both
        // before their lists are read.
        Await.until("both tabs", () -> page(activity, MyMatchesUpcomingFragment.class) != null
                && page(activity, MyMatchesPastFragment.class) != null);
        RecyclerView past = list(page(activity, MyMatchesPastFragment.class), R.id.mymatches_list);
        RecyclerView upcoming = list(page(activity, MyMatchesUpcomingFragment.class), R.id.mymatches_list);

        assertNotNull(row(past, "Pelada de quinta"));
        assertNull(row(past, "Racha de sábado"));
        assertNull(row(upcoming, "Pelada de quinta"));
        // Tapping the upcoming row starts InformalMatchActivity with the match id as its extra,
        // checked next without running that activity.
        row(upcoming, "Racha de sábado").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformalMatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m2", next.getStringExtra(Intents.EXTRA_ID));
    }

    @Test
    public void newMatchOpensItAndShowsInMyMatchesAndOnHome() {
        Await.loginAs(ANA, "bola2017");
        // The nanoTime suffix keeps the title unique across tests in the same run, so the row
        // found later can only be this new match.
        String line = "Pelada nova " + System.nanoTime();
        MyMatchesActivity activity = start(MyMatchesActivity.class, null);
        // The create button lives in the list screen's layout, which exists only after the first
        // load.
        Await.until("my matches", () -> activity.findViewById(R.id.mymatches_matchnew) != null);
        activity.findViewById(R.id.mymatches_matchnew).performClick();
        Await.until("new match form", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.mymatches_main) instanceof MatchNewFragment);
        ((EditText) activity.findViewById(R.id.matchnew_line)).setText(line);
        // Saving creates the match through the API and then starts the match screen, so the wait
        // watches for a started activity.
        activity.findViewById(R.id.save).performClick();

        Await.until("match screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformalMatchActivity.class.getName(), next.getComponent().getClassName());
        String id = next.getStringExtra(Intents.EXTRA_ID);
        // The match screen is started with the new match's id, which must be non-empty.
        assertTrue(id != null && !id.isEmpty());
        // Back from the match screen: the list that the form replaced shows its rows again.
        Await.until("my matches again", () -> page(activity, MyMatchesUpcomingFragment.class) != null);
        assertNotNull(row(list(page(activity, MyMatchesUpcomingFragment.class), R.id.mymatches_list), "Racha de sábado"));

        // A second activity loads the list again from the API, so finding the title there shows
        // that the match was stored.
        MyMatchesActivity again = start(MyMatchesActivity.class, null);
        Await.until("upcoming tab", () -> page(again, MyMatchesUpcomingFragment.class) != null);
        assertNotNull(row(list(page(again, MyMatchesUpcomingFragment.class), R.id.mymatches_list), line));

        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // The feed's adapter is set once the home data arrives, so rows exist only after this
        // wait.
        Await.until("home feed", () -> feed.getAdapter() != null);
        // The new match shows on the home feed as a card, and clicking it starts the match screen
        // with the same id that saving produced.
        View card = row(feed, line).findViewById(R.id.feed_newinformalmatch);
        card.performClick();
        assertEquals(id, shadowOf(home).getNextStartedActivity().getStringExtra(Intents.EXTRA_ID));
    }

    @Test
    public void matchScreenShowsPlayersArenaDateInviteAndEditsArena() {
        Await.loginAs(ANA, "bola2017");
        // m1 is the match created by ANA six days ago, with player p2 already in it.
        InformalMatchActivity activity = openMatch("m1");
        RecyclerView players = activity.findViewById(R.id.match_informal_playerlist);
        assertNotNull(row(players, "Ana Souza"));
        assertNotNull(row(players, "Bruno Lima"));
        assertEquals("Arena Vila Madalena", text(activity, R.id.arena_name));
        Calendar sixDaysAgo = Calendar.getInstance();
        sixDaysAgo.add(Calendar.DAY_OF_MONTH, -6);
        // The expected date is six days before now, formatted with the default locale's EEE dd/MMM
        // pattern, so it tracks the day the test runs.
        assertEquals(new SimpleDateFormat("EEE dd/MMM").format(sixDaysAgo.getTime()), text(activity, R.id.when_date));
        assertEquals("20:00", text(activity, R.id.when_time));

        // The invite link and Share show on first load (S9).
        TextView link = activity.findViewById(R.id.inviteshort);
        // The invite link must be visible on the first load, not only after a reload.
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue(link.getText().toString().startsWith("https://invite.example/"));
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends plain text that contains the short invite link shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link.getText()));

        // The arena edit button replaces the match screen's main fragment with the arena list.
        activity.findViewById(R.id.arena_edit).performClick();
        // Waiting for the fragment alone is not enough, because its adapter starts empty.
        Await.until("arena list", () -> main(activity) instanceof ArenaListFragment
                && list(main(activity), R.id.arena_list).getAdapter().getItemCount() > 0);
        RecyclerView arenas = list(main(activity), R.id.arena_list);
        assertNotNull(row(arenas, "Arena Vila Madalena"));
        assertNotNull(row(arenas, "Pinheiros Society"));
    }

    /** The match's answer can come after the screen went to the background and saved its state. */
    @Test
    public void matchAnswerAfterTheScreenWentToTheBackground() {
        Await.loginAs(ANA, "bola2017");
        // Holds the match and its invite as the API delivers them.
        Object[] answer = new Object[2];
        // The match is fetched before the screen exists so the answer can be delivered by hand at
        // a chosen point in the life cycle.
        AppDelegate.getApi().matchProfile(new MatchListenerInterface() {
            @Override public void success(Match match, Invite invite) { answer[0] = match; answer[1] = invite; }
            @Override public void update(Match match, Invite invite) { }
            @Override public void failure(Error error) { throw new AssertionError(error.toString()); }
        }, "m1");
        Await.until("m1", () -> answer[0] != null);
        ActivityController<InformalMatchActivity> controller = Robolectric.buildActivity(
                InformalMatchActivity.class, new Intent().putExtra(Intents.EXTRA_ID, "m1")).setup();
        started.add(controller);
        // After saveInstanceState and stop, a plain fragment commit would throw
        // IllegalStateException, so delivering the answer now checks that the screen copes with
        // it.
        controller.pause().saveInstanceState(new Bundle()).stop();

        controller.get().onMatchSuccess((Match) answer[0], (Invite) answer[1]);
        // Once the screen returns to the foreground, the players tab must be built from that
        // delivered answer.
        controller.start().resume();
        Await.until("players tab", () -> players(controller.get()) != null && row(players(controller.get()), "Bruno Lima") != null);

        // A match goes through Parcels as its screens' arguments, and keeps its date in any zone.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed to one with a half-hour offset while the match is written
        // and read, so any conversion that depends on the zone would change the date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // The parcel is rewound to position 0 after writing, because createFromParcel reads
            // from the current position.
            Parcel parcel = Parcel.obtain();
            ((Match) answer[0]).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            assertEquals(((Match) answer[0]).getWhen(), Match.CREATOR.createFromParcel(parcel).getWhen());
        } finally {
            // The original zone is restored even when the assertion fails, so later tests see the
            // usual default.
            TimeZone.setDefault(zone);
        }
    }

    /** Going versus not going; a player who is not the admin sees the plain rows. */
    @Test
    public void goingAndNotGoingReloadAndMoveThePlayer() {
        // The match is created by ANA with p2 invited, then BRUNO logs in, so the screen is seen
        // by a player who is not the admin.
        String id = anaMatchWithBruno("Vai ou não vai");
        Await.loginAs(BRUNO, "chute2017");
        InformalMatchActivity activity = openMatch(id);
        View bruno = row(players(activity), "Bruno Lima");
        // A non-admin player sees InformalMatchPlayerView rows, and a newly invited player starts
        // as not going.
        assertTrue(bruno instanceof InformalMatchPlayerView);
        assertEquals(View.VISIBLE, bruno.findViewById(R.id.notgoing).getVisibility());

        // Each choice reloads the player list, so the wait polls the row until the going view
        // shows.
        activity.findViewById(R.id.mygoing_yes).performClick();
        Await.until("Bruno going", () -> row(players(activity), "Bruno Lima")
                .findViewById(R.id.going).getVisibility() == View.VISIBLE);
        // Going and not going are exclusive: each shows while the other is gone.
        assertEquals(View.GONE, row(players(activity), "Bruno Lima").findViewById(R.id.notgoing).getVisibility());

        activity.findViewById(R.id.mygoing_no).performClick();
        Await.until("Bruno not going", () -> row(players(activity), "Bruno Lima")
                .findViewById(R.id.notgoing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(players(activity), "Bruno Lima").findViewById(R.id.going).getVisibility());
    }

    /** Only the admin gets the admin rows. */
    @Test
    public void adminSetsAPlayerGoingAndRemovesHim() {
        // ANA stays logged in after creating the match, so the screen is seen by its admin.
        String id = anaMatchWithBruno("Organizo eu");
        InformalMatchActivity first = openMatch(id);
        View bruno = row(players(first), "Bruno Lima");
        // The admin gets InformalMatchAdminPlayerView rows, with a going toggle and a more menu.
        assertTrue(bruno instanceof InformalMatchAdminPlayerView);
        ToggleButton going = bruno.findViewById(R.id.going);
        assertFalse(going.isChecked());
        going.performClick();

        // The app passes a null listener: the change shows on the next load.
        InformalMatchActivity next = openMatch(id);
        // A second screen on the same match reloads it, and the toggle's checked state must come
        // from the stored change.
        View brunoNow = row(players(next), "Bruno Lima");
        assertTrue(((ToggleButton) brunoNow.findViewById(R.id.going)).isChecked());

        brunoNow.findViewById(R.id.more).performClick();
        // The more button shows a popup whose content holds a ListView of menu items; the latest
        // popup is read from the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findFirst(popup.getContentView(), ListView.class);
        assertEquals(R.id.remove, ((MenuItem) menu.getAdapter().getItem(0)).getItemId());
        // Clicking position 0 chooses the first item, asserted above to be remove.
        menu.performItemClick(null, 0, 0);
        Await.until("Bruno removed", () -> row(players(next), "Bruno Lima") == null);
        // Only the removed player disappears; the admin's own row remains.
        assertNotNull(row(players(next), "Ana Souza"));
    }

    @Test
    public void inviteFindsPlayersAndContactsAndInvitesAPlayer() {
        // The contact email is unique for each run, so finding it can only come from this contact
        // row.
        String contactEmail = "vizinho" + System.nanoTime() + "@contatos.test";
        // rows is static and survives between tests, so it is cleared before this test adds its
        // single contact.
        DeviceContacts.rows.clear();
        DeviceContacts.rows.add(new String[]{"Bruno Vizinho", contactEmail});
        InformalMatchActivity activity = openInvite(newMatch("Convidando"));
        ((EditText) activity.findViewById(R.id.search_query)).setText("bruno");
        RecyclerView results = activity.findViewById(R.id.friend_list);
        // A search for "bruno" must return both the player and the device contact, each as its own
        // row.
        Await.until("player and contact", () -> row(results, "Bruno Lima") != null && row(results, contactEmail) != null);
        assertNotNull(row(results, "Bruno Vizinho"));

        View add = row(results, "Bruno Lima").findViewById(R.id.add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // Adding a player shows PlayerInvitedDialogFragment, and the player's add button is then
        // hidden.
        add.performClick();
        Await.until("player invited", () -> dialog(activity, PlayerInvitedDialogFragment.class) != null);
        Await.until("marked as added", () -> row(results, "Bruno Lima").findViewById(R.id.add).getVisibility() == View.GONE);

        // Back: the players tab lists the invited player, and a later change of the match reaches it.
        activity.onBackPressed();
        // Back returns to the match screen, where the invited player appears in the players tab.
        Await.until("players tab", () -> players(activity) != null && row(players(activity), "Bruno Lima") != null);
        // Removing him from this screen shows that a later change of the match reaches the tab
        // built after Back.
        row(players(activity), "Bruno Lima").findViewById(R.id.more).performClick();
        ListView menu = findFirst(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        menu.performItemClick(null, 0, 0);
        Await.until("Bruno removed", () -> row(players(activity), "Bruno Lima") == null);
    }

    /** An email invite to a new address, and to a player's address. */
    @Test
    public void inviteByEmailAndAPlayersEmailGivesNonFriends() {
        InformalMatchActivity activity = openInvite(newMatch("Por e-mail"));
        EditText query = activity.findViewById(R.id.search_query);

        // A new unique address shows the add button, and adding it gives the email dialog with no
        // non-friends dialog.
        query.setText("amigo" + System.nanoTime() + "@convite.test");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.friend_add).getVisibility());
        activity.findViewById(R.id.friend_add).performClick();
        Await.until("email invited", () -> dialog(activity, EmailInvitedDialogFragment.class) != null);
        assertNull(dialog(activity, NonFriendsDialogFragment.class));

        // BRUNO's address belongs to an existing player, and adding it gives
        // NonFriendsDialogFragment instead.
        query.setText(BRUNO);
        activity.findViewById(R.id.friend_add).performClick();
        Await.until("non friends", () -> dialog(activity, NonFriendsDialogFragment.class) != null);
    }

    @Test
    public void avatarTapInFeedShowsPlayerDetailsWithScout() {
        Await.loginAs(ANA, "bola2017");
        // m1's mural holds a seeded post by player p2 with the text "Levo a bola."
        InformalMatchActivity activity = openMatch("m1");
        RecyclerView feed = activity.findViewById(R.id.matchfeed);
        Await.until("mural", () -> row(feed, "Levo a bola.") != null);
        // Tapping the avatar image in that post opens the details dialog for its author.
        row(feed, "Levo a bola.").findViewById(R.id.image).performClick();

        // The dialog is added first and creates its view later, so the wait checks both.
        Await.until("player details", () -> dialog(activity, PlayerDetailsDialogFragment.class) != null
                && dialog(activity, PlayerDetailsDialogFragment.class).getView() != null);
        View details = dialog(activity, PlayerDetailsDialogFragment.class).getView();
        assertEquals("Bruno Lima", ((TextView) details.findViewById(R.id.name)).getText().toString());
        // Seeded scout: 5 wins, 1 draw, 6 losses; 16 of 36 points.
        assertEquals("12", ((TextView) details.findViewById(R.id.scout_matches)).getText().toString());
        // 12 matches are the 5 wins, 1 draw and 6 losses together, and 16 of 36 points is about
        // 0.444, shown as 44%.
        assertEquals("5", ((TextView) details.findViewById(R.id.scout_wins)).getText().toString());
        assertEquals("44%", ((TextView) details.findViewById(R.id.scout_winning)).getText().toString());
    }

    @Test
    public void muralPostsOnTopReceivesPushesAndStopsOnDetach() {
        // A fresh match with p2 invited, so the feed has a row naming the invited player to wait
        // for.
        String id = anaMatchWithBruno("Mural vivo");
        // This controller is not added to started because the test destroys the activity itself.
        ActivityController<InformalMatchActivity> controller = Robolectric.buildActivity(
                InformalMatchActivity.class, new Intent().putExtra(Intents.EXTRA_ID, id)).setup();
        InformalMatchActivity activity = controller.get();
        Await.until("feed", () -> activity.findViewById(R.id.matchfeed) != null
                && row(activity.findViewById(R.id.matchfeed), "Bruno Lima") != null);
        RecyclerView feed = activity.findViewById(R.id.matchfeed);

        String message = "Quem leva a bola? " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.message)).setText(message);
        // Sending the post must put it at the top of the feed while it is still being animated in.
        activity.findViewById(R.id.send).performClick();
        assertTrue("the post shows at the top, animated in", topIsAnimatedIn(feed, message));

        // A going change made through the API with a null listener reaches the open screen only as
        // a pushed update, which adds a going row at the top.
        AppDelegate.getApi().matchInformalGoing(null, id, "p2");
        Await.until("pushed going", () -> atTop(feed) instanceof InformalMatchGoingMatchActivityView);

        // The item count is read before the screen is destroyed, so a post made afterwards must
        // not change the detached list.
        int shown = feed.getAdapter().getItemCount();
        controller.pause().stop().destroy();
        post(id, "Depois de fechar");
        assertEquals(shown, feed.getAdapter().getItemCount());
    }

    // ---- shared steps ------------------------------------------------------------------------------

    /** Stands in for the device's contacts (authority com.android.contacts): rows of name and email. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Static so that the provider instance the framework creates and the tests share one list
         * of rows.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are named display_name and data1, the column names the contacts provider
            // uses for a contact's name and email data.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            // Every query returns all rows, whatever the uri, projection or selection.
            for (String[] r : rows) {
                cursor.addRow(r);
            }
            return cursor;
        }

        /**
         * The other provider operations are not needed for reading contacts and do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity to the resumed, visible state before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private InformalMatchActivity openMatch(String id) {
        InformalMatchActivity activity = start(InformalMatchActivity.class, new Intent().putExtra(Intents.EXTRA_ID, id));
        // The players list must have at least one child, so the first load has arrived and been
        // laid out.
        Await.until("players tab of " + id, () -> page(activity, PlayersInformalMatchFragment.class) != null
                && players(activity) != null && players(activity).getChildCount() > 0);
        return activity;
    }

    /** As Ana, with READ_CONTACTS granted and the device's contacts registered: the invite screen. */
    private InformalMatchActivity openInvite(String id) {
        // The contacts permission must be granted and the provider registered before the invite
        // screen reads contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        InformalMatchActivity activity = openMatch(id);
        // The invite button replaces the main fragment with the invite screen.
        activity.findViewById(R.id.invite).performClick();
        Await.until("invite screen", () -> main(activity) instanceof InviteFriendsInformalMatchFragment
                && main(activity).getView() != null);
        return activity;
    }

    /** Logs in as Ana and makes a new match of hers; answers its id. */
    private String newMatch(String line) {
        Await.loginAs(ANA, "bola2017");
        final String[] id = new String[1];
        // The match is made through the API so the test does not depend on the new-match form.
        AppDelegate.getApi().matchNew(new MatchNewListenerInterface() {
            @Override public void success(Match match, Invite invite) { id[0] = match.getId(); }
            @Override public void failure(Error error) { throw new AssertionError(error.toString()); }
        }, new Match("", MatchType.INFORMAL, null, null, null, line + " " + System.nanoTime(), null, true, true));
        Await.until("new match", () -> id[0] != null);
        return id[0];
    }

    /** A new match of Ana's to which she has invited Bruno (Ana stays logged in). */
    private String anaMatchWithBruno(String line) {
        String id = newMatch(line);
        final boolean[] done = new boolean[1];
        // p2 is invited while ANA is still logged in, so ANA remains the session user after this
        // returns.
        AppDelegate.getApi().matchInformalInvite(new MatchInformalInviteListenerInterface() {
            @Override public void success() { done[0] = true; }
            @Override public void failure(Error error) { throw new AssertionError(error.toString()); }
        }, id, "p2");
        Await.until("Bruno invited", () -> done[0]);
        return id;
    }

    private void post(String matchId, String text) {
        final boolean[] done = new boolean[1];
        // Posts to the mural through the API, as a second client would, and waits for its answer.
        AppDelegate.getApi().matchMuralNew(new MatchMuralNewListenerInterface() {
            @Override public void success(Activity activity) { done[0] = true; }
            @Override public void failure(Error error) { throw new AssertionError(error.toString()); }
        }, matchId, text);
        Await.until("post", () -> done[0]);
    }

    private static Fragment main(FragmentActivity activity) {
        // The match screen's main container, whose fragment changes between the match, the invite
        // screen and the arena list.
        return activity.getSupportFragmentManager().findFragmentById(R.id.match_informal_main);
    }

    /** A fragment of the given type shown anywhere on the screen (nested pages included). */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first: a fragment counts only once it has a view, and the child fragments of added
     * fragments are searched too, so pages inside pagers are found.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            // The child manager is read only for added fragments, which have a host.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Dialogs are added at the top level of the activity, so only those fragments are
        // searched, with no check on their view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView players(FragmentActivity activity) {
        PlayersInformalMatchFragment tab = page(activity, PlayersInformalMatchFragment.class);
        // Null while the players tab or its view is not yet there, which lets the waits poll it
        // safely.
        return tab == null ? null : tab.getView().findViewById(R.id.match_informal_playerlist);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper one task at a time until the list grows (the post's own answer, before
     * the push of the new feed that follows it), lays the list out, and tells whether its top row
     * shows the text and is the row that the list animates in (S1).
     */
    private static boolean topIsAnimatedIn(RecyclerView list, String text) {
        // The count before the post lets the loop tell when the post's own answer has been added.
        int before = list.getAdapter().getItemCount();
        boolean[] answer = new boolean[1];
        Await.until("the post's answer", () -> {
            // Tasks run one at a time and stop as soon as the count changes, so the later push of
            // the new feed has not yet run when the top row is read.
            while (!shadowOf(Looper.getMainLooper()).isIdle() && list.getAdapter().getItemCount() == before) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // If the looper went idle with no change, the answer is still on its way, so this poll
            // returns false and until keeps waiting.
            if (list.getAdapter().getItemCount() == before) {
                return false;
            }
            // A measure and layout at the list's current exact size create the view holder for
            // position 0 immediately.
            list.requestLayout();
            list.measure(exactly(list.getWidth()), exactly(list.getHeight()));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // An alpha below 1 means the new row is still being faded in by the list's item
            // animation.
            answer[0] = shows(atTop(list), text) && atTop(list).getAlpha() < 1f;
            return true;
        });
        return answer[0];
    }

    private static int exactly(int size) {
        // An EXACTLY spec makes the list keep its current size in the forced measure pass.
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private static View atTop(RecyclerView list) {
        // Null when no view holder for position 0 is laid out, for example when the list is
        // scrolled away from the top.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The row of the list that shows the text, scrolling through the list; null when none does. */
    private static View row(RecyclerView list, String text) {
        // A list without an adapter is treated as empty, so only its current children are
        // searched.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Position -1 checks the rows already on screen before any scrolling; each later position
        // scrolls there and runs the looper so the new rows are bound.
        for (int position = -1; position < count; position++) {
            if (position >= 0) {
                list.scrollToPosition(position);
                ShadowLooper.idleMainLooper();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Null when no row shows the text after every position was reached.
        return null;
    }

    private static boolean shows(View view, String text) {
        // Unlike substring matching, the whole text of a TextView must equal the given text, and
        // visibility is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search returning the first view of the given type, the root included, or null.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
