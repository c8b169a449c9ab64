/*
 * Stand-in for the Java-facing side of libbrimenia_jni, the maker's Brimenia SDK (part of
 * stubs/brimenia-sdk). The stand-in's C file (jni/brimenia_jni.c) forwards every native method of
 * the app's CppProxy classes to the static method of the same name here.
 */
package com.brimenia.sdk.standin;

import com.brimenia.ArenaListenerInterface;
import com.brimenia.AsyncTaskInterface;
import com.brimenia.ConfigInterface;
import com.brimenia.Contact;
import com.brimenia.DealCheckoutListenerInterface;
import com.brimenia.DealPayListenerInterface;
import com.brimenia.Error;
import com.brimenia.HashListenerInterface;
import com.brimenia.HomeListenerInterface;
import com.brimenia.InvitationSearchListenerInterface;
import com.brimenia.LoginListenerInterface;
import com.brimenia.LogoutListenerInterface;
import com.brimenia.Match;
import com.brimenia.MatchFeedListenerInterface;
import com.brimenia.MatchInformalDeleteListenerInterface;
import com.brimenia.MatchInformalGoingListenerInterface;
import com.brimenia.MatchInformalInviteByEmailListenerInterface;
import com.brimenia.MatchInformalInviteListenerInterface;
import com.brimenia.MatchInformalMygoingListenerInterface;
import com.brimenia.MatchInformalMynotgoingListenerInterface;
import com.brimenia.MatchInformalNotgoingListenerInterface;
import com.brimenia.MatchListenerInterface;
import com.brimenia.MatchMuralNewListenerInterface;
import com.brimenia.MatchNewListenerInterface;
import com.brimenia.MatcherListenerInterface;
import com.brimenia.MedialistListenerInterface;
import com.brimenia.MyDeallistListenerInterface;
import com.brimenia.MyMatchlistListenerInterface;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentProvider;
import com.brimenia.Player;
import com.brimenia.PlayerListenerInterface;
import com.brimenia.PlayerlistListenerInterface;
import com.brimenia.PushNotificationListenerInterface;
import com.brimenia.RegistrationListenerInterface;
import com.brimenia.SearchworldListenerInterface;
import com.brimenia.SplitListenerInterface;
import com.brimenia.SplitPayListenerInterface;
import com.brimenia.TeamlistListenerInterface;
import com.brimenia.UsernewPlayer;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The handles that the native factories hand out, and one entry point per native method.
 * Each call runs its work on the config's background runner and delivers the listener's callback
 * through the config's UI runner. A null listener gets nothing; the work is still done.
 */
public final class Bridge {

    private static final Map<Long, Client> clients = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    private Bridge() {
    }

    /** A task the stand-in hands to a runner, or returns from matchFeed. */
    static final class Task extends AsyncTaskInterface {
        private final Runnable work;

        Task(Runnable work) {
            this.work = work;
        }

        @Override
        public void execute() {
            work.run();
        }
    }

    /** What a handle stands for: the config of the object built with it. */
    static final class Client {
        private final ConfigInterface config;

        Client(ConfigInterface config) {
            this.config = config;
        }

        void bg(Runnable work) {
            config.bgTaskRunner().run(new Task(work));
        }

        void ui(Runnable work) {
            config.uiTaskRunner().run(new Task(work));
        }
    }

    /** One call's work on the server: answers the listener's delivery, or throws Server.Fail. */
    interface Work {
        Runnable run(Server server);
    }

    interface Failure {
        void deliver(Error error);
    }

    private static Client client(long ref) {
        Client client = clients.get(ref);
        if (client == null) {
            throw new IllegalStateException("unknown or destroyed handle " + ref);
        }
        return client;
    }

    /**
     * Runs the work on the background runner, under the server's lock, then hands its result, or
     * its failure, to the UI runner, followed by the updates it pushed to open match feeds.
     */
    private static void call(long ref, Object listener, Failure failure, Work work) {
        Client client = client(ref);
        client.bg(() -> {
            Server server = Server.get();
            synchronized (server) {
                Runnable delivery;
                try {
                    delivery = work.run(server);
                } catch (Server.Fail fail) {
                    Error error = fail.error;
                    delivery = () -> failure.deliver(error);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Error error = new Error("internal", null, String.valueOf(e));
                    delivery = () -> failure.deliver(error);
                }
                if (listener != null && delivery != null) {
                    client.ui(delivery);
                }
                server.flushPushes();
            }
        });
    }

    // ---- factories and destroy ----------------------------------------------------------------

    public static long register(ConfigInterface config) {
        long ref = lastHandle.incrementAndGet();
        clients.put(ref, new Client(config));
        return ref;
    }

    public static void destroy(long ref) {
        clients.remove(ref);
    }

    // ---- NotificationManagerInterface, ContactsSynchronizerInterface, InvitationManagerInterface

    public static void handle(long ref, PushNotificationListenerInterface l, String body) {
        call(ref, l, e -> l.onNotificationError(e), s -> s.notification(l, body));
    }

    public static void updateContacts(long ref, ArrayList<Contact> contacts) {
        call(ref, null, e -> { }, s -> s.updateContacts(contacts));
    }

    public static void search(long ref, InvitationSearchListenerInterface l, String query) {
        call(ref, l, e -> l.failure(e), s -> s.search(l, query));
    }

    // ---- account and players ------------------------------------------------------------------

    public static void login(long ref, LoginListenerInterface l, String email, String passw) {
        call(ref, l, e -> l.failure(e), s -> s.login(l, email, passw));
    }

    public static void logout(long ref, LogoutListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.logout(l));
    }

    public static void playerRegistration(long ref, RegistrationListenerInterface l, UsernewPlayer newuser) {
        call(ref, l, e -> l.failure(e), s -> s.playerRegistration(l, newuser));
    }

    public static void home(long ref, HomeListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.home(l));
    }

    public static void playerProfile(long ref, PlayerListenerInterface l, String id) {
        call(ref, l, e -> l.failure(e), s -> s.playerProfile(l, id));
    }

    public static void myPlayerProfile(long ref, PlayerListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.myPlayerProfile(l));
    }

    public static Player cachedMyPlayerProfile(long ref) {
        client(ref);
        return Server.get().cachedMyPlayerProfile();
    }

    public static void myTeams(long ref, TeamlistListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.myTeams(l));
    }

    public static void myBros(long ref, PlayerlistListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.myBros(l));
    }

    public static void searchWorld(long ref, SearchworldListenerInterface l, String query) {
        call(ref, l, e -> l.failure(e), s -> s.searchWorld(l, query));
    }

    public static void hash(long ref, HashListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.hash(l));
    }

    // ---- informal matches -----------------------------------------------------------------------

    public static void myMatchesInformal(long ref, MyMatchlistListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.myMatchesInformal(l));
    }

    public static void matchProfile(long ref, MatchListenerInterface l, String id) {
        call(ref, l, e -> l.failure(e), s -> s.matchProfile(l, id));
    }

    public static void matchNew(long ref, MatchNewListenerInterface l, Match match) {
        call(ref, l, e -> l.failure(e), s -> s.matchNew(l, match));
    }

    /**
     * Answers at once the task that ends the subscription; the feed itself arrives as success,
     * and each later change of the match as update, until that task is executed.
     */
    public static AsyncTaskInterface matchFeed(long ref, MatchFeedListenerInterface l, Match info, boolean keepalive) {
        Client client = client(ref);
        Server.Sub sub = new Server.Sub(client, l, info == null ? null : info.getId());
        call(ref, l, e -> l.failure(e), s -> s.matchFeed(sub, keepalive));
        return new Task(() -> Server.get().unsubscribe(sub));
    }

    public static void matchInformalMygoing(long ref, MatchInformalMygoingListenerInterface l, String matchId) {
        call(ref, l, e -> l.failure(e), s -> s.myGoing(() -> l.success(), matchId, true));
    }

    public static void matchInformalMynotgoing(long ref, MatchInformalMynotgoingListenerInterface l, String matchId) {
        call(ref, l, e -> l.failure(e), s -> s.myGoing(() -> l.success(), matchId, false));
    }

    public static void matchInformalGoing(long ref, MatchInformalGoingListenerInterface l, String matchId, String playerId) {
        call(ref, l, e -> l.failure(e), s -> s.going(() -> l.success(), matchId, playerId, true));
    }

    public static void matchInformalNotgoing(long ref, MatchInformalNotgoingListenerInterface l, String matchId, String playerId) {
        call(ref, l, e -> l.failure(e), s -> s.going(() -> l.success(), matchId, playerId, false));
    }

    public static void matchInformalInvite(long ref, MatchInformalInviteListenerInterface l, String matchId, String playerId) {
        call(ref, l, e -> l.failure(e), s -> s.invite(() -> l.success(), matchId, playerId));
    }

    public static void matchInformalInviteByEmail(long ref, MatchInformalInviteByEmailListenerInterface l, String matchId, String email) {
        call(ref, l, e -> l.failure(e), s -> s.inviteByEmail(() -> l.success(), matchId, email));
    }

    public static void matchInformalDelete(long ref, MatchInformalDeleteListenerInterface l, String matchId, String playerId) {
        call(ref, l, e -> l.failure(e), s -> s.remove(() -> l.success(), matchId, playerId));
    }

    public static void matchMuralNew(long ref, MatchMuralNewListenerInterface l, String matchId, String text) {
        call(ref, l, e -> l.failure(e), s -> s.matchMuralNew(l, matchId, text));
    }

    // ---- arenas, deals, splits, payments --------------------------------------------------------

    public static void arenaProfile(long ref, ArenaListenerInterface l, String id) {
        call(ref, l, e -> l.failure(e), s -> s.arenaProfile(l, id));
    }

    public static void arenaMedia(long ref, MedialistListenerInterface l, String arenaId) {
        call(ref, l, e -> l.failure(e), s -> s.arenaMedia(l, arenaId));
    }

    public static void myDeals(long ref, MyDeallistListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.myDeals(l));
    }

    public static void dealCheckout(long ref, DealCheckoutListenerInterface l, String dealId) {
        call(ref, l, e -> l.failure(e), s -> s.dealCheckout(l, dealId));
    }

    public static void dealPay(long ref, DealPayListenerInterface l, String dealId, float amount, String sourceId,
                               PaymentBuyer buyer, PaymentProvider provider, PaymentInfo info) {
        call(ref, l, e -> l.failure(e), s -> s.dealPay(l, dealId, amount, sourceId, buyer, provider, info));
    }

    public static void matcher(long ref, MatcherListenerInterface l) {
        call(ref, l, e -> l.failure(e), s -> s.matcher(l));
    }

    public static void splitProfile(long ref, SplitListenerInterface l, String splitId) {
        call(ref, l, e -> l.failure(e), s -> s.splitProfile(l, splitId));
    }

    public static void splitCheckout(long ref, DealCheckoutListenerInterface l, String splitId) {
        call(ref, l, e -> l.failure(e), s -> s.splitCheckout(l, splitId));
    }

    public static void splitPay(long ref, SplitPayListenerInterface l, String splitId, float amount, String sourceId,
                                PaymentBuyer buyer, PaymentProvider provider, PaymentInfo info) {
        call(ref, l, e -> l.failure(e), s -> s.splitPay(l, splitId, amount, sourceId, buyer, provider, info));
    }
}
