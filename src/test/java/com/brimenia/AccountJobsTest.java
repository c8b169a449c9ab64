/*
 * Drives the account screens end to end under Robolectric: each test builds real activities, fills
 * and clicks their views, then reads the intents that the shadows record to learn which screen was
 * started. Answers that arrive later are awaited with Await.until on a visible effect, while work
 * posted to the main looper is run by idling the shadow looper. Tests that need a session first
 * log in through Await.loginAs, and registrations use a fresh address each time so the email is
 * not already taken. The helpers at the end build and submit the login and registration forms,
 * check started intents and search the feed for a card.
 */
package com.brimenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimenia.activities.HomeActivity;
import com.brimenia.activities.InformalMatchActivity;
import com.brimenia.activities.IntroActivity;
import com.brimenia.activities.LoginActivity;
import com.brimenia.activities.MatcherActivity;
import com.brimenia.activities.MyDealsActivity;
import com.brimenia.activities.MyMatchesActivity;
import com.brimenia.activities.PlayerNewActivity;
import com.brimenia.activities.SettingsActivity;
import com.brimenia.listeners.LogoutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The account: log in, register, intro, logout, drawer and home feed, through the app's own screens,
 * listeners and receivers, plus the stand-in rules they rest on: wrong password, email in use,
 * "loginnecessary" before login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Seeded accounts: the first has a profile and a feed with cards, the second an empty feed, as
     * the feed tests below expect.
     */
    private static final String ANA = "ana@brimenia.test";
    private static final String ANA_PASSWORD = "bola2017";
    private static final String CARLA = "carla@brimenia.test";
    private static final String CARLA_PASSWORD = "drible2017";

    @Test
    public void loginWithSeededPlayerOpensHome() {
        Activity login = login(ANA, ANA_PASSWORD);
        // The click only starts the login; the wait peeks so that the started intent stays queued
        // for assertStarted, which then consumes it.
        Await.until("an activity started after login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertStarted(login, HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    // Stand-in rule: a wrong password is refused
    @Test
    public void wrongPasswordShowsErrorAndStaysOnLogin() {
        Activity login = login(ANA, "errada");
        TextView error = login.findViewById(R.id.login_error);
        // The error turning visible marks that the refusal has arrived; only after that do the
        // missing started activity and the unfinished login mean anything.
        Await.until("login error shown", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(error.getText().toString().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerFromLoginScreenOpensIntro() {
        // The register link only records an intent, since Robolectric does not launch started
        // activities, so the form is built separately by register.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        assertStarted(login, PlayerNewActivity.class);

        Activity form = register("Dani Rocha", freshEmail("dani"), "segredo1");
        Await.until("an activity started after registration", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertStarted(form, IntroActivity.class);
    }

    // Saripaar refuses bad fields; an email in use is refused
    @Test
    public void registrationRefusesBadFieldsAndEmailInUse() {
        String email = freshEmail("eva");
        // Each bad field is checked straight after the click with no wait, so these assertions
        // rely on Saripaar setting the EditText error during performClick.
        assertNotNull(((EditText) register("", email, "segredo1").findViewById(R.id.name)).getError());
        assertNotNull(((EditText) register("Eva Lopes", "eva-sem-arroba", "segredo1").findViewById(R.id.email)).getError());
        assertNotNull(((EditText) register("Eva Lopes", email, "123").findViewById(R.id.password)).getError());
        // A valid form registers the email once; a second time it is in use.
        Activity first = register("Eva Lopes", email, "segredo1");
        Await.until("an activity started after registration", () -> shadowOf(first).peekNextStartedActivity() != null);
        assertStarted(first, IntroActivity.class);

        Activity again = register("Eva Souza", email, "segredo2");
        // An email already in use passes the local rules, so no field error is set; the refusal
        // has to come from the server answer.
        assertNull(((EditText) again.findViewById(R.id.email)).getError());
        // The SDK answers in call order, so once this login is answered the registration has been too.
        Await.loginAs(ANA, ANA_PASSWORD);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void introSkipAndDoneOpenHome() {
        Activity skipped = Robolectric.buildActivity(IntroActivity.class).setup().get();
        skipped.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertStarted(skipped, HomeActivity.class);
        assertTrue(skipped.isFinishing());

        Activity done = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = done.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        // getCount() minus one is the last page index, e.g. 4 pages give 3; idling the main looper
        // runs the posted page change before done is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        done.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertStarted(done, HomeActivity.class);
    }

    @Test
    public void settingsLogoutGoesThroughHomeToLogin() {
        // The session is needed so settings can log out; the next screen is started from the
        // application, not from settings, so awaitLogoutIntent watches the application's intents.
        Await.loginAs(ANA, ANA_PASSWORD);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        Intent home = awaitLogoutIntent();

        // HomeActivity finishes in onCreate, so a device never resumes it: create only.
        Activity loggedOut = Robolectric.buildActivity(HomeActivity.class, home).create().get();
        // Given the logout extra, HomeActivity hands over to login and finishes itself.
        assertStarted(loggedOut, LoginActivity.class);
        assertTrue(loggedOut.isFinishing());
    }

    // Forced logout, stand-in rule: "loginnecessary" before login
    @Test
    public void homeWithoutSessionRunsTheLogoutFlow() {
        // A one-element array lets the lambda set a flag the wait can read, since a captured local
        // must be effectively final.
        boolean[] loggedOut = new boolean[1];
        AppDelegate.getApi().logout(new LogoutListener(() -> loggedOut[0] = true));
        Await.until("logout", () -> loggedOut[0]);

        // With no session the home screen's requests are refused and the app runs the same logout
        // flow as the settings button, which awaitLogoutIntent detects.
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitLogoutIntent();
    }

    @Test
    public void drawerShowsProfileAndDrawerAndToolbarOpenScreens() {
        Await.loginAs(ANA, ANA_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.drawer_main);
        TextView name = nav.getHeaderView(0).findViewById(R.id.drawer_profile_name);
        // The header name comes from a later player answer, hence the wait rather than a direct
        // check.
        Await.until("profile name in the drawer header", () -> "Ana Souza".contentEquals(name.getText()));

        // Drawer items and expected screens are parallel arrays matched by index; after each item,
        // 300 ms of main-looper time lets delayed main-thread work run before the started intent
        // is checked.
        int[] items = {R.id.drawer_mymatches, R.id.drawer_matcher, R.id.drawer_deals, R.id.drawer_settings};
        Class<?>[] screens = {MyMatchesActivity.class, MatcherActivity.class, MyDealsActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertStarted(home, screens[i]);
        }

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        int[] menu = {R.id.toolbar_menu_mymatches, R.id.toolbar_menu_matcher, R.id.toolbar_menu_mydeals};
        Class<?>[] menuScreens = {MyMatchesActivity.class, MatcherActivity.class, MyDealsActivity.class};
        for (int i = 0; i < menu.length; i++) {
            // Toolbar items start their screens from onOptionsItemSelected itself, so no idling is
            // needed; true means the item was handled.
            assertTrue(home.onOptionsItemSelected(toolbar.getMenu().findItem(menu[i])));
            assertStarted(home, menuScreens[i]);
        }
    }

    // Empty feed
    @Test
    public void emptyFeedShowsFirstView() {
        Await.loginAs(CARLA, CARLA_PASSWORD);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View first = home.findViewById(R.id.first);
        // The wait ends once the empty feed answer has switched views: the first view shown and
        // the feed list gone.
        Await.until("the first view", () -> first.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.home_feed).getVisibility());
    }

    // Feed with a new informal match and a new friendship
    @Test
    public void feedShowsMatchAndFriendshipCards() {
        Await.loginAs(ANA, ANA_PASSWORD);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // The adapter is set only when the feed arrives, so a non-null adapter marks a loaded
        // feed.
        Await.until("the home feed", () -> feed.getAdapter() != null);

        // Each card is found by one text, then its profile line must also name the logged-in
        // player.
        View friendship = card(feed, R.id.feed_newfriendship, R.id.card_profile_line, "Bruno Lima");
        assertTrue(text(friendship, R.id.card_profile_line).contains("Ana Souza"));
        View match = card(feed, R.id.feed_newinformalmatch, R.id.line, "Pelada de quinta");
        assertTrue(text(match, R.id.card_profile_line).contains("Ana Souza"));

        match.performClick();
        Intent open = assertStarted(home, InformalMatchActivity.class);
        // The match screen gets the match id as an extra; m1 is the seeded match behind the card.
        assertEquals("m1", open.getStringExtra(Intents.EXTRA_ID));

        home.findViewById(R.id.home_matcher).performClick();
        assertStarted(home, MatcherActivity.class);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Activity login(String email, String password) {
        // Builds a fresh login screen, fills both fields and clicks submit; the answer comes
        // later, so callers wait on its effects.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_do).performClick();
        return login;
    }

    private static Activity register(String name, String email, String password) {
        // Same pattern as login for the registration form; local field errors are set during the
        // click, the server answer comes later.
        Activity form = Robolectric.buildActivity(PlayerNewActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.playernew_do).performClick();
        return form;
    }

    /**
     * A new address. Saripaar's @Email refuses unknown top-level domains such as the seed's ".test", so
     * registrations use ".com".
     */
    private static String freshEmail(String name) {
        // Appending System.nanoTime makes each call's address differ from earlier ones in the run
        // and in earlier runs.
        return name + System.nanoTime() + "@example.com";
    }

    private static Intent assertStarted(Activity from, Class<?> screen) {
        // Pops the next intent the activity started; because it consumes it, consecutive calls
        // check consecutive starts, as the drawer loops rely on, and the intent is returned for
        // its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for BrimeniaApp.logoutAndGoToLogin's HomeActivity with logout=true. */
    private static Intent awaitLogoutIntent() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The logout flow starts HomeActivity from the application context, so only the
        // application's shadow records it; peek waits without consuming, then get pops it.
        Await.until("HomeActivity with logout=true", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The logout extra is what makes HomeActivity send on to login instead of showing the
        // feed.
        assertTrue(home.getBooleanExtra("logout", false));
        return home;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The first shown card of that kind whose text view holds the text, scrolling the feed row by row. */
    private static View card(RecyclerView feed, int cardId, int textId, String text) {
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // A row has a view holder only once laid out, so each position is scrolled to and the
            // main looper idled 20 ms before its holder is read.
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View card = feed.findViewHolderForAdapterPosition(i).itemView.findViewById(cardId);
            // Each row is expected to hold a view for every card id with only its own kind
            // visible, so a hidden card with matching text is skipped.
            if (card.getVisibility() == View.VISIBLE && text(card, textId).contains(text)) {
                return card;
            }
        }
        throw new AssertionError("no " + feed.getResources().getResourceEntryName(cardId) + " card with " + text);
    }
}
