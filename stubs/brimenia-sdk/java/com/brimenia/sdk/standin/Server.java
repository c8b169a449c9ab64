/*
 * Stand-in for the Brimenia server behind the SDK (part of stubs/brimenia-sdk): the session, the
 * rules of each call, the payment keys and the open match feeds, in memory over the Store. It
 * moves no money: a payment is checked and recorded as an INITIATED transaction, never confirmed.
 */
package com.brimenia.sdk.standin;

import com.brimenia.Activity;
import com.brimenia.ActivityType;
import com.brimenia.Arena;
import com.brimenia.ArenaListenerInterface;
import com.brimenia.Competition;
import com.brimenia.Contact;
import com.brimenia.Deal;
import com.brimenia.DealCheckoutListenerInterface;
import com.brimenia.DealPayListenerInterface;
import com.brimenia.DealState;
import com.brimenia.DealType;
import com.brimenia.Error;
import com.brimenia.HashListenerInterface;
import com.brimenia.HashPublicKey;
import com.brimenia.HomeListenerInterface;
import com.brimenia.InvitationSearchListenerInterface;
import com.brimenia.Invite;
import com.brimenia.LoginListenerInterface;
import com.brimenia.LogoutListenerInterface;
import com.brimenia.Match;
import com.brimenia.MatchFeedListenerInterface;
import com.brimenia.MatchListenerInterface;
import com.brimenia.MatchMuralNewListenerInterface;
import com.brimenia.MatchNewListenerInterface;
import com.brimenia.MatcherListenerInterface;
import com.brimenia.Media;
import com.brimenia.MedialistListenerInterface;
import com.brimenia.MyDeallistListenerInterface;
import com.brimenia.MyMatchlistListenerInterface;
import com.brimenia.Notification;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentInfoMoipv2;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;
import com.brimenia.Player;
import com.brimenia.PlayerListenerInterface;
import com.brimenia.PlayerlistListenerInterface;
import com.brimenia.PushNotification;
import com.brimenia.PushNotificationListenerInterface;
import com.brimenia.RegistrationListenerInterface;
import com.brimenia.SearchworldListenerInterface;
import com.brimenia.Split;
import com.brimenia.SplitListenerInterface;
import com.brimenia.SplitPayListenerInterface;
import com.brimenia.Team;
import com.brimenia.TeamlistListenerInterface;
import com.brimenia.Transaction;
import com.brimenia.TransactionStatus;
import com.brimenia.TransactionType;
import com.brimenia.UsernewPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * One server for the whole process, made on first use. Bridge runs every call under its lock;
 * each call answers the delivery of its listener's callback, or throws Fail.
 */
final class Server extends Store {

    private static Server instance;

    static synchronized Server get() {
        if (instance == null) {
            instance = new Server();
        }
        return instance;
    }

    /** A failed call: the Error that goes to the listener. */
    static final class Fail extends RuntimeException {
        final Error error;

        Fail(String type, String subtype, String msg) {
            super(type + "/" + subtype + ": " + msg);
            error = new Error(type, subtype, msg);
        }
    }

    /** An open matchFeed: pushed each change of its match until closed. */
    static final class Sub {
        final Bridge.Client client;
        final MatchFeedListenerInterface listener;
        final String matchId;
        volatile boolean closed;

        Sub(Bridge.Client client, MatchFeedListenerInterface listener, String matchId) {
            this.client = client;
            this.listener = listener;
            this.matchId = matchId;
        }
    }

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final KeyPair hashKeys = newKeyPair();
    private final KeyPair providerKeys = newKeyPair();
    private final String hashKeyId = newId("hk");
    private final List<Contact> contacts = new ArrayList<>();
    private final List<Sub> subs = new ArrayList<>();
    private final List<Runnable> pushes = new ArrayList<>();
    /** The logged-in player's id; null while nobody is logged in. */
    private String session;
    private volatile Player cachedMyPlayer;

    private Server() {
        load();
    }

    // ---- rules shared by the calls -------------------------------------------------------------

    private PlayerEntry me() {
        if (session == null) {
            throw new Fail("loginnecessary", null, "Faça login para continuar.");
        }
        return players.get(session);
    }

    private static Fail notFound(String what, String id) {
        return new Fail("notfound", what, "Não encontrado: " + what + " " + id);
    }

    /** The entry of that id, or a "notfound" failure naming what was looked for. */
    private static <E> E find(Map<String, E> entries, String what, String id) {
        E e = id == null ? null : entries.get(id);
        if (e == null) {
            throw notFound(what, id);
        }
        return e;
    }

    private PlayerEntry player(String id) {
        return find(players, "player", id);
    }

    private MatchEntry match(String id) {
        return find(matches, "match", id);
    }

    private Arena arena(String id) {
        return find(arenas, "arena", id);
    }

    private SplitEntry split(String id) {
        return find(splits, "split", id);
    }

    private PlayerEntry byEmail(String email) {
        for (PlayerEntry p : players.values()) {
            if (p.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return p;
            }
        }
        return null;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private static String query(String query) {
        return query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
    }

    private void requireInvited(MatchEntry m, PlayerEntry p) {
        if (!m.invited.contains(p.id)) {
            throw new Fail("forbidden", "notinvited", "Você não está nesta partida.");
        }
    }

    private void requireAdmin(MatchEntry m, PlayerEntry p) {
        if (!m.creator.equals(p.id)) {
            throw new Fail("forbidden", "notadmin", "Só o organizador da partida pode fazer isso.");
        }
    }

    /** Posts the activity now and pushes the new feed of its match to the open subscriptions. */
    private ActivityEntry post(ActivityType type, String player, MatchEntry m, String content) {
        ActivityEntry a = post(type, new Date(), player, m.id, content);
        ArrayList<Activity> feed = feed(m);
        for (Sub sub : subs) {
            if (sub.matchId.equals(m.id)) {
                ArrayList<Activity> copy = new ArrayList<>(feed);
                pushes.add(() -> sub.client.ui(() -> {
                    if (!sub.closed) {
                        sub.listener.update(copy);
                    }
                }));
            }
        }
        return a;
    }

    /** Hands on the pushes of the last call, after that call's own answer. */
    void flushPushes() {
        for (Runnable push : pushes) {
            push.run();
        }
        pushes.clear();
    }

    /** The activities, newest first. */
    private ArrayList<Activity> newestFirst(List<ActivityEntry> list) {
        List<ActivityEntry> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> a.when.equals(b.when) ? b.seq - a.seq : b.when.compareTo(a.when));
        ArrayList<Activity> result = new ArrayList<>();
        for (ActivityEntry a : sorted) {
            result.add(activity(a));
        }
        return result;
    }

    private ArrayList<Activity> feed(MatchEntry m) {
        List<ActivityEntry> list = new ArrayList<>();
        for (ActivityEntry a : acts) {
            if (m.id.equals(a.match)) {
                list.add(a);
            }
        }
        return newestFirst(list);
    }

    // ---- account and players -------------------------------------------------------------------

    Runnable login(LoginListenerInterface l, String email, String passw) {
        PlayerEntry p = byEmail(email);
        if (p == null) {
            throw new Fail("loginfailed", "unknownemail", "E-mail ou senha incorretos.");
        }
        if (!p.password.equals(passw)) {
            throw new Fail("loginfailed", "wrongpassword", "E-mail ou senha incorretos.");
        }
        session = p.id;
        cachedMyPlayer = null;
        return () -> l.success();
    }

    Runnable logout(LogoutListenerInterface l) {
        session = null;
        cachedMyPlayer = null;
        return () -> l.success();
    }

    /** Registers the player and logs them in. */
    Runnable playerRegistration(RegistrationListenerInterface l, UsernewPlayer user) {
        String email = user == null || user.getUsername() == null ? "" : user.getUsername().trim();
        String name = user == null || user.getName() == null ? "" : user.getName().trim();
        String password = user == null || user.getPassword() == null ? "" : user.getPassword();
        if (byEmail(email) != null) {
            throw new Fail("registration", "emailinuse", "Este e-mail já está em uso.");
        }
        PlayerEntry p = new PlayerEntry();
        p.id = newId("p");
        p.name = name;
        p.email = email;
        p.password = password;
        String shorty = Normalizer.normalize(name, Normalizer.Form.NFD).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        for (PlayerEntry other : players.values()) {
            if (other.shorty.equals(shorty)) {
                shorty = shorty + p.id;
                break;
            }
        }
        p.shorty = shorty.isEmpty() ? p.id : shorty;
        players.put(p.id, p);
        session = p.id;
        cachedMyPlayer = null;
        return () -> l.success();
    }

    /** The activities that concern the player or their bros, newest first. */
    Runnable home(HomeListenerInterface l) {
        PlayerEntry p = me();
        List<String> circle = new ArrayList<>(p.bros);
        circle.add(p.id);
        List<ActivityEntry> list = new ArrayList<>();
        for (ActivityEntry a : acts) {
            MatchEntry m = a.match == null ? null : matches.get(a.match);
            if (circle.contains(a.player) || circle.contains(a.follower) || circle.contains(a.followed)
                    || (m != null && m.invited.contains(p.id))) {
                list.add(a);
            }
        }
        ArrayList<Activity> feed = newestFirst(list);
        return () -> l.success(feed);
    }

    Runnable playerProfile(PlayerListenerInterface l, String id) {
        me();
        Player player = player(player(id));
        return () -> l.success(player);
    }

    Runnable myPlayerProfile(PlayerListenerInterface l) {
        Player player = player(me());
        cachedMyPlayer = player;
        return () -> l.success(player);
    }

    Player cachedMyPlayerProfile() {
        return cachedMyPlayer;
    }

    Runnable myTeams(TeamlistListenerInterface l) {
        PlayerEntry p = me();
        ArrayList<Team> list = new ArrayList<>();
        for (TeamEntry t : teams.values()) {
            if (t.members.contains(p.id)) {
                list.add(team(t));
            }
        }
        return () -> l.success(list);
    }

    Runnable myBros(PlayerlistListenerInterface l) {
        ArrayList<Player> list = players(new ArrayList<>(me().bros));
        return () -> l.success(list);
    }

    /** Players (not the searcher), teams and arenas whose name (or a player's email) holds the query. */
    Runnable searchWorld(SearchworldListenerInterface l, String text) {
        PlayerEntry p = me();
        String q = query(text);
        ArrayList<Player> found = playersMatching(p, q);
        ArrayList<Team> teamList = new ArrayList<>();
        for (TeamEntry t : teams.values()) {
            if (contains(t.name, q)) {
                teamList.add(team(t));
            }
        }
        ArrayList<Arena> arenaList = new ArrayList<>();
        for (Arena a : arenas.values()) {
            if (contains(a.getName(), q)) {
                arenaList.add(a);
            }
        }
        ArrayList<Competition> competitions = new ArrayList<>();
        return () -> l.success(found, teamList, arenaList, competitions);
    }

    /** The players, but the searcher, whose name or email holds the query. */
    private ArrayList<Player> playersMatching(PlayerEntry searcher, String q) {
        ArrayList<Player> found = new ArrayList<>();
        for (PlayerEntry other : players.values()) {
            if (!other.id.equals(searcher.id) && (contains(other.name, q) || contains(other.email, q))) {
                found.add(player(other));
            }
        }
        return found;
    }

    /** Players (not the searcher) and the last contacts handed over, whose name or email holds the query. */
    Runnable search(InvitationSearchListenerInterface l, String text) {
        PlayerEntry p = me();
        String q = query(text);
        ArrayList<Player> found = playersMatching(p, q);
        ArrayList<Contact> foundContacts = new ArrayList<>();
        for (Contact c : contacts) {
            if (contains(c.getName(), q) || contains(c.getEmail(), q)) {
                foundContacts.add(c);
            }
        }
        return () -> l.success(found, foundContacts);
    }

    Runnable updateContacts(ArrayList<Contact> list) {
        contacts.clear();
        if (list != null) {
            for (Contact c : list) {
                if (c != null) {
                    contacts.add(c);
                }
            }
        }
        return null;
    }

    /** Reads a body {"id": ..., "type": ...}. */
    Runnable notification(PushNotificationListenerInterface l, String body) {
        if (body == null) {
            throw new Fail("notification", "empty", "Notificação sem conteúdo.");
        }
        try {
            JSONObject o = new JSONObject(body);
            PushNotification pushNotification = new PushNotification(new Notification(o.getString("id"), o.getString("type")));
            return () -> l.onNotification(pushNotification);
        } catch (JSONException e) {
            throw new Fail("notification", "unreadable", "Notificação ilegível: " + e.getMessage());
        }
    }

    // ---- informal matches ----------------------------------------------------------------------

    /** The player's informal matches: past (newest first), then upcoming (soonest first, undated last). */
    Runnable myMatchesInformal(MyMatchlistListenerInterface l) {
        PlayerEntry p = me();
        Date now = new Date();
        List<MatchEntry> past = new ArrayList<>();
        List<MatchEntry> upcoming = new ArrayList<>();
        for (MatchEntry m : matches.values()) {
            if (m.invited.contains(p.id)) {
                (m.when != null && m.when.before(now) ? past : upcoming).add(m);
            }
        }
        Collections.sort(past, (a, b) -> b.when.compareTo(a.when));
        Collections.sort(upcoming, (a, b) -> a.when == null ? (b.when == null ? 0 : 1) : b.when == null ? -1 : a.when.compareTo(b.when));
        ArrayList<Match> pastList = new ArrayList<>();
        ArrayList<Match> upcomingList = new ArrayList<>();
        for (MatchEntry m : past) {
            pastList.add(match(m, p.id));
        }
        for (MatchEntry m : upcoming) {
            upcomingList.add(match(m, p.id));
        }
        return () -> l.success(pastList, upcomingList);
    }

    Runnable matchProfile(MatchListenerInterface l, String id) {
        PlayerEntry p = me();
        MatchEntry m = match(id);
        Match match = match(m, p.id);
        Invite invite = invite(m, p.id);
        return () -> l.success(match, invite);
    }

    /** Creates an informal match: its creator is its admin, invited and going. */
    Runnable matchNew(MatchNewListenerInterface l, Match newMatch) {
        PlayerEntry p = me();
        MatchEntry m = new MatchEntry();
        m.id = newId("m");
        m.line = newMatch == null ? null : newMatch.getLine();
        m.when = newMatch == null ? null : newMatch.getWhen();
        m.arena = newMatch == null || newMatch.getArena() == null ? null : arena(newMatch.getArena().getId()).getId();
        m.creator = p.id;
        m.invited.add(p.id);
        m.going.add(p.id);
        m.inviteId = newId("i");
        matches.put(m.id, m);
        post(ActivityType.NEWINFORMALMATCH, p.id, m, null);
        Match match = match(m, p.id);
        Invite invite = invite(m, p.id);
        return () -> l.success(match, invite);
    }

    /** The match's activities, newest first; with keepalive, its later changes are pushed too. */
    Runnable matchFeed(Sub sub, boolean keepalive) {
        me();
        MatchEntry m = match(sub.matchId);
        if (keepalive && sub.listener != null && !sub.closed) {
            subs.add(sub);
        }
        ArrayList<Activity> feed = feed(m);
        return () -> sub.listener.success(feed);
    }

    void unsubscribe(Sub sub) {
        sub.closed = true;
        synchronized (this) {
            subs.remove(sub);
        }
    }

    private void setGoing(MatchEntry m, String playerId, boolean going) {
        List<String> to = going ? m.going : m.notgoing;
        (going ? m.notgoing : m.going).remove(playerId);
        if (!to.contains(playerId)) {
            to.add(playerId);
            post(going ? ActivityType.INFORMALMATCHGOING : ActivityType.INFORMALMATCHNOTGOING, playerId, m, null);
        }
    }

    /** The player says they are going or not; a player who follows the invite link joins the invited. */
    Runnable myGoing(Runnable success, String matchId, boolean going) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        if (!m.invited.contains(p.id)) {
            m.invited.add(p.id);
        }
        setGoing(m, p.id, going);
        return success;
    }

    /** The admin sets an invited player going or not. */
    Runnable going(Runnable success, String matchId, String playerId, boolean going) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        requireAdmin(m, p);
        if (!m.invited.contains(playerId)) {
            throw notFound("player", playerId);
        }
        setGoing(m, playerId, going);
        return success;
    }

    Runnable invite(Runnable success, String matchId, String playerId) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        requireInvited(m, p);
        PlayerEntry invited = player(playerId);
        if (!m.invited.contains(invited.id)) {
            m.invited.add(invited.id);
            post(ActivityType.INFORMALMATCHINVITATION, invited.id, m, null);
        }
        return success;
    }

    /** Invites an email that belongs to no player; a player's email is refused. */
    Runnable inviteByEmail(Runnable success, String matchId, String email) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        requireInvited(m, p);
        String address = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (byEmail(address) != null) {
            throw new Fail("invitation", "invitation_emailalreadyuser", "Este e-mail já é de um jogador.");
        }
        String guest = null;
        for (Map.Entry<String, String> e : guests.entrySet()) {
            if (e.getValue().equals(address)) {
                guest = e.getKey();
            }
        }
        if (guest == null) {
            guest = newId("g");
            guests.put(guest, address);
        }
        if (!m.invited.contains(guest)) {
            m.invited.add(guest);
            post(ActivityType.INFORMALMATCHINVITATION, guest, m, null);
        }
        return success;
    }

    /** The admin removes a player, or a player leaves; the admin stays. */
    Runnable remove(Runnable success, String matchId, String playerId) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        if (!p.id.equals(playerId)) {
            requireAdmin(m, p);
        }
        if (m.creator.equals(playerId)) {
            throw new Fail("forbidden", "removeadmin", "O organizador não pode sair da partida.");
        }
        if (!m.invited.remove(playerId)) {
            throw notFound("player", playerId);
        }
        m.going.remove(playerId);
        m.notgoing.remove(playerId);
        post(ActivityType.INFORMALMATCHREMOVAL, playerId, m, null);
        return success;
    }

    Runnable matchMuralNew(MatchMuralNewListenerInterface l, String matchId, String text) {
        PlayerEntry p = me();
        MatchEntry m = match(matchId);
        requireInvited(m, p);
        Activity activity = activity(post(ActivityType.NEWMESSAGE, p.id, m, text.trim()));
        return () -> l.success(activity);
    }

    // ---- arenas, deals, splits -----------------------------------------------------------------

    Runnable arenaProfile(ArenaListenerInterface l, String id) {
        me();
        Arena arena = arena(id);
        return () -> l.success(arena);
    }

    Runnable arenaMedia(MedialistListenerInterface l, String arenaId) {
        me();
        ArrayList<Media> list = new ArrayList<>();
        for (String id : media.get(arena(arenaId).getId())) {
            list.add(new Media(id));
        }
        return () -> l.success(list);
    }

    /** The player's deals as buyer, then as seller. */
    Runnable myDeals(MyDeallistListenerInterface l) {
        PlayerEntry p = me();
        ArrayList<Deal> buyer = new ArrayList<>();
        ArrayList<Deal> seller = new ArrayList<>();
        for (DealEntry d : deals.values()) {
            if (d.buyer.equals(p.id)) {
                buyer.add(deal(d, p.id, true));
            } else if (d.seller.equals(p.id)) {
                seller.add(deal(d, p.id, true));
            }
        }
        return () -> l.success(buyer, seller);
    }

    /** A deal of the player's; only its buyer gets amounts and saved sources. */
    Runnable dealCheckout(DealCheckoutListenerInterface l, String dealId) {
        PlayerEntry p = me();
        DealEntry d = dealOf(p, dealId);
        boolean buyer = d.buyer.equals(p.id);
        Deal deal = deal(d, p.id, true);
        ArrayList<PaymentType> types = new ArrayList<>(paymentTypes);
        PaymentProvider provider = provider();
        ArrayList<PaymentAmount> amounts = buyer ? amounts(d) : new ArrayList<>();
        ArrayList<PaymentSource> sources = buyer ? sourcesOf(p.id) : new ArrayList<>();
        return () -> l.success(deal, types, provider, amounts, sources);
    }

    Runnable splitCheckout(DealCheckoutListenerInterface l, String splitId) {
        PlayerEntry p = me();
        SplitEntry s = split(splitId);
        DealEntry mine = myDealIn(s, p);
        Deal deal = mine != null ? deal(mine, p.id, true) : prospectiveDeal(s, p.id);
        ArrayList<PaymentType> types = new ArrayList<>(paymentTypes);
        PaymentProvider provider = provider();
        ArrayList<PaymentAmount> amounts = payableIn(s, mine);
        ArrayList<PaymentSource> sources = sourcesOf(p.id);
        return () -> l.success(deal, types, provider, amounts, sources);
    }

    /** The open arena-reservation splits. */
    Runnable matcher(MatcherListenerInterface l) {
        PlayerEntry p = me();
        ArrayList<Split> list = new ArrayList<>();
        for (SplitEntry s : splits.values()) {
            if (s.publik && paid(s) < s.price) {
                list.add(split(s, p.id));
            }
        }
        return () -> l.success(list);
    }

    /** The split, the player's deal in it (or the one joining would make), its amounts and sources. */
    Runnable splitProfile(SplitListenerInterface l, String splitId) {
        PlayerEntry p = me();
        SplitEntry s = split(splitId);
        DealEntry mine = myDealIn(s, p);
        Split split = split(s, p.id);
        Deal deal = mine != null ? deal(mine, p.id, true) : prospectiveDeal(s, p.id);
        ArrayList<PaymentAmount> amounts = payableIn(s, mine);
        ArrayList<PaymentSource> sources = sourcesOf(p.id);
        return () -> l.success(split, deal, amounts, sources);
    }

    private DealEntry dealOf(PlayerEntry p, String dealId) {
        DealEntry d = dealId == null ? null : deals.get(dealId);
        if (d == null || !(d.buyer.equals(p.id) || d.seller.equals(p.id))) {
            throw notFound("deal", dealId);
        }
        return d;
    }

    /** What the player can pay in the split: on their deal there, or on joining it. */
    private ArrayList<PaymentAmount> payableIn(SplitEntry s, DealEntry mine) {
        return mine != null ? amounts(mine) : joinAmounts(s);
    }

    private DealEntry myDealIn(SplitEntry s, PlayerEntry p) {
        for (String id : s.primaries) {
            if (deals.get(id).buyer.equals(p.id)) {
                return deals.get(id);
            }
        }
        return null;
    }

    // ---- payments and keys ---------------------------------------------------------------------

    Runnable hash(HashListenerInterface l) {
        me();
        HashPublicKey key = new HashPublicKey(hashKeyId, encoded(hashKeys));
        return () -> l.success(key);
    }

    Runnable dealPay(DealPayListenerInterface l, String dealId, float amount, String sourceId,
                     PaymentBuyer buyer, PaymentProvider provider, PaymentInfo info) {
        PlayerEntry p = me();
        DealEntry d = dealOf(p, dealId);
        if (!d.buyer.equals(p.id)) {
            throw new Fail("payment", "notbuyer", "Só o comprador pode pagar este negócio.");
        }
        checkPayment(p, amount, amounts(d), sourceId, buyer, provider, info);
        Transaction transaction = record(d, amount);
        Deal deal = deal(d, p.id, true);
        return () -> l.success(deal, transaction);
    }

    /** Pays the player's deal in the split; a player not in it yet joins it with a new deal. */
    Runnable splitPay(SplitPayListenerInterface l, String splitId, float amount, String sourceId,
                      PaymentBuyer buyer, PaymentProvider provider, PaymentInfo info) {
        PlayerEntry p = me();
        SplitEntry s = split(splitId);
        DealEntry mine = myDealIn(s, p);
        checkPayment(p, amount, payableIn(s, mine), sourceId, buyer, provider, info);
        if (mine == null) {
            mine = new DealEntry();
            mine.id = newId("d");
            mine.type = DealType.ARENARESERVATION;
            mine.state = DealState.INITIATED;
            mine.buyer = p.id;
            mine.seller = s.reservation.arena;
            mine.amount = amount;
            mine.split = s.id;
            mine.description = "Cota da reserva dividida";
            deals.put(mine.id, mine);
            s.primaries.add(mine.id);
        }
        Transaction transaction = record(mine, amount);
        Split split = split(s, p.id);
        Deal deal = deal(mine, p.id, true);
        return () -> l.success(split, deal, transaction);
    }

    private Transaction record(DealEntry d, float amount) {
        Transaction transaction = new Transaction(newId("tx"), TransactionType.UPDATE, TransactionStatus.INITIATED, amount);
        d.transactions.add(transaction);
        return transaction;
    }

    private static Fail refused(String subtype, String msg) {
        return new Fail("payment", subtype, msg);
    }

    /**
     * An amount above 0 that is one of the payable amounts, paid either with a saved source of the
     * player's, or with payment info for this provider: a boleto for a buyer with a CPF/CNPJ, or a
     * card encrypted with the provider's key whose security code is signed with the hash key.
     */
    private void checkPayment(PlayerEntry p, float amount, List<PaymentAmount> payable, String sourceId,
                              PaymentBuyer buyer, PaymentProvider provider, PaymentInfo info) {
        if (!(amount > 0)) {
            throw refused("invalidamount", "O valor deve ser maior que zero.");
        }
        boolean known = false;
        for (PaymentAmount a : payable) {
            known |= Math.abs(a.getAmount() - amount) < 0.005f;
        }
        if (!known) {
            throw refused("wrongamount", "Este valor não pode ser pago aqui.");
        }
        if (sourceId != null) {
            SourceEntry src = sources.get(sourceId);
            if (src == null || !src.player.equals(p.id)) {
                throw refused("unknownsource", "Forma de pagamento salva desconhecida.");
            }
            return;
        }
        if (info == null || !paymentTypes.contains(info.getType())) {
            throw refused("invalidinfo", "Dados de pagamento ausentes ou não aceitos.");
        }
        if (provider == null || !encoded(providerKeys).equals(provider.getPubKey())) {
            throw refused("unknownprovider", "Provedor de pagamento desconhecido.");
        }
        if (Math.abs(info.getPayAmount() - amount) >= 0.005f) {
            throw refused("wrongamount", "O valor dos dados de pagamento não confere.");
        }
        if (info.getType() == PaymentType.BB) {
            if (buyer == null || buyer.getClientBrCpfcnpj() == null || buyer.getClientBrCpfcnpj().trim().isEmpty()) {
                throw refused("invalidbuyer", "O boleto precisa do CPF ou CNPJ do comprador.");
            }
        } else if (info.getType() == PaymentType.CC) {
            PaymentInfoMoipv2 card = info.getMoipv2();
            Map<String, String> data = card == null ? null : form(decrypt(providerKeys, card.getCcHash()));
            String cvc = card == null || !hashKeyId.equals(card.getCvcHashId()) ? null : decrypt(hashKeys, card.getCvcHash());
            if (data == null || cvc == null || !cvc.equals(data.get("cvc")) || !data.getOrDefault("number", "").matches("\\d{12,19}")) {
                throw refused("invalidcard", "Dados do cartão inválidos.");
            }
        } else {
            throw refused("invalidinfo", "Dados de pagamento ausentes ou não aceitos.");
        }
    }

    private PaymentProvider provider() {
        return new PaymentProvider(providerType, encoded(providerKeys));
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as Base64 of its X.509 encoding. */
    private static String encoded(KeyPair keys) {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The text that was encrypted with the pair's public key, or null. */
    private static String decrypt(KeyPair keys, String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            PrivateKey key = keys.getPrivate();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The fields of a text a=1&b=2, or null. */
    private static Map<String, String> form(String text) {
        if (text == null) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
