/*
 * Robolectric tests that drive the app's screens and push service in-process. Two tests log in,
 * open a screen from the SettingsActivity drawer through openFromDrawer, and read the first list
 * row with firstRowName. One test registers a new player and checks the first view on both list
 * screens. Two tests feed RemoteMessage bodies built by message into PushNotificationService and
 * inspect the shadow NotificationManager. The last follows the login screen's link into
 * RememberPasswordActivity, and results that arrive later are checked through Await.until rather
 * than read at once.
 */
package com.brimenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenia.activities.LoginActivity;
import com.brimenia.activities.MyBrosActivity;
import com.brimenia.activities.MyTeamsActivity;
import com.brimenia.activities.RememberPasswordActivity;
import com.brimenia.activities.SettingsActivity;
import com.brimenia.listeners.RegistrationListener;
import com.brimenia.notifications.PushNotificationService;
import com.brimenia.receivers.RegistrationReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

/** My teams, my bros, push notifications and remember password. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    /** The drawer's my-teams item opens MyTeamsActivity, which lists Ana's team. */
    @Test
    public void drawerMyTeamsListsAnasTeam() {
        Await.loginAs("ana@brimenia.test", "bola2017");
        Activity teams = openFromDrawer(R.id.drawer_myteams, MyTeamsActivity.class);
        assertEquals("Boleiros FC", firstRowName(teams, R.id.myteams_list));
        // Ana has a team, so the first view must be GONE; the my-bros test expects INVISIBLE
        // instead, so each test pins the exact value its screen uses.
        assertEquals(View.GONE, teams.findViewById(R.id.first).getVisibility());
    }

    /** The drawer's my-bros item opens MyBrosActivity, which lists Ana's bro Bruno. */
    @Test
    public void drawerMyBrosListsBruno() {
        Await.loginAs("ana@brimenia.test", "bola2017");
        Activity bros = openFromDrawer(R.id.drawer_mybros, MyBrosActivity.class);
        assertEquals("Bruno Lima", firstRowName(bros, R.id.mybros_list));
        assertEquals(View.INVISIBLE, bros.findViewById(R.id.first).getVisibility());
    }

    /** A player with no team and no bros sees the first view on both screens. */
    @Test
    public void emptyTeamsAndBrosShowFirst() {
        registerFreshPlayer();
        // One freshly registered player covers both screens, and each screen is built only after
        // registration, so its first load sees an account with no team and no bros.
        for (Class<? extends Activity> screen : new Class[] {MyTeamsActivity.class, MyBrosActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View first = activity.findViewById(R.id.first);
            // The visibility may change only after the list load returns, so the check waits
            // rather than asserting right after setup.
            Await.until("first view of " + screen.getSimpleName(), () -> first.getVisibility() == View.VISIBLE);
        }
    }

    /** An informalmatchnotgoing message is posted to Android's NotificationManager. */
    @Test
    public void pushNotificationIsPosted() {
        ShadowNotificationManager notifications = notificationManager();
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(message("{\"id\":\"n1\",\"type\":\"informalmatchnotgoing\"}"));
        Await.until("posted notification", () -> notifications.size() == 1);
        // getNotification looks up by the int id, so this asserts the service used the hashCode of
        // the message's id string, here "n1".hashCode(), as the notification id.
        assertNotNull(notifications.getNotification("n1".hashCode()));
    }

    /** A body the stand-in can't read posts nothing; a readable one after it still posts. */
    @Test
    public void unreadablePushPostsNothing() {
        ShadowNotificationManager notifications = notificationManager();
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        // The unreadable body is sent first, so if handling it broke the service, the later
        // readable message would fail to post.
        service.onMessageReceived(message("not json"));
        service.onMessageReceived(message("{\"id\":\"n2\",\"type\":\"informalmatchnotgoing\"}"));
        // Waiting for size above zero and then asserting exactly 1 proves the "not json" message
        // added no notification of its own.
        Await.until("posted notification", () -> notifications.size() > 0);
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification("n2".hashCode()));
    }

    /** The login screen's remember-password link opens RememberPasswordActivity with its layout. */
    @Test
    public void rememberPasswordLinkOpensItsScreen() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_rememberpassword).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(RememberPasswordActivity.class.getName(), started.getComponent().getClassName());
        Activity remember = Robolectric.buildActivity(RememberPasswordActivity.class, started).setup().get();
        // The content frame holds the inflated layout as its first child, and its second child is
        // read as the text view, so reordering the layout's views breaks this check.
        ViewGroup layout = (ViewGroup) ((ViewGroup) remember.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(remember.getString(R.string.rememberpassword_text), ((TextView) layout.getChildAt(1)).getText().toString());
    }

    /** Taps the drawer item on SettingsActivity and starts the activity it opens after the drawer delay. */
    private Activity openFromDrawer(int itemId, Class<? extends Activity> expected) {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.drawer_main);
        // performIdentifierAction returns true only when the item was handled, so a missing or
        // unhandled drawer item fails here.
        assertTrue(drawer.getMenu().performIdentifierAction(itemId, 0));
        // The drawer starts the next screen after a delay; advancing the main looper by 300 ms
        // runs that posted work, which getNextStartedActivity needs in order to see the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The started intent is passed on so the new screen gets whatever extras the drawer put on
        // it.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private String firstRowName(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Rows appear only after data arrives, so the RecyclerView must have a child before child
        // 0's name is read.
        Await.until("first row", () -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    /** Registers a new player through the app's API; registration logs them in. */
    private void registerFreshPlayer() {
        // A one-element array lets the anonymous receiver set the flag, since inner classes can
        // only capture effectively final locals.
        final boolean[] done = new boolean[1];
        AppDelegate.getApi().playerRegistration(new RegistrationListener(new RegistrationReceiver() {
            @Override
            public void onRegistrationSucceeded() {
                done[0] = true;
            }

            @Override
            public void onRegistrationFailure(Error error) {
                throw new AssertionError("registration failed: " + error);
            }
        }), new UsernewPlayer("new" + System.nanoTime() + "@brimenia.test", "senha2017", "Novo Jogador"));
        Await.until("registration", () -> done[0]);
    }

    private ShadowNotificationManager notificationManager() {
        // The shadow of the system NotificationManager records posted notifications, which is what
        // size and getNotification read.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A data message as Firebase delivers it: the body under "notification". */
    private RemoteMessage message(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/brimenia");
        bundle.putString("notification", body);
        return new RemoteMessage(bundle);
    }
}
