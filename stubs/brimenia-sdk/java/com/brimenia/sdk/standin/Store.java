/*
 * Stand-in for the data of the Brimenia server behind the SDK (part of stubs/brimenia-sdk): what
 * the in-memory server holds, read at start from data/standin.json (on the class path at
 * /brimenia-standin/standin.json), and the SDK records built from it for an asking player.
 */
package com.brimenia.sdk.standin;

import com.brimenia.Activity;
import com.brimenia.ActivityNewmessageParty;
import com.brimenia.ActivityType;
import com.brimenia.Address;
import com.brimenia.AddressGeocode;
import com.brimenia.Arena;
import com.brimenia.ArenaDescription;
import com.brimenia.ArenaFeatures;
import com.brimenia.ArenaFieldsavailable;
import com.brimenia.ArenaPaymentmethods;
import com.brimenia.ArenaPitch;
import com.brimenia.ArenaReservation;
import com.brimenia.ArenaReservationSerie;
import com.brimenia.ArenaReservationSerieTarget;
import com.brimenia.ArenaReservationSeries;
import com.brimenia.ArenaReservationType;
import com.brimenia.Deal;
import com.brimenia.DealParty;
import com.brimenia.DealProduct;
import com.brimenia.DealProductPrice;
import com.brimenia.DealProductPriceType;
import com.brimenia.DealProductType;
import com.brimenia.DealRole;
import com.brimenia.DealState;
import com.brimenia.DealTerms;
import com.brimenia.DealType;
import com.brimenia.Invite;
import com.brimenia.InviteTarget;
import com.brimenia.InviteType;
import com.brimenia.Match;
import com.brimenia.MatchInformalPlayers;
import com.brimenia.MatchType;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentAmountType;
import com.brimenia.PaymentProviderType;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentSourceSrc;
import com.brimenia.PaymentType;
import com.brimenia.Player;
import com.brimenia.PublicContacts;
import com.brimenia.Scout;
import com.brimenia.ScoutGoals;
import com.brimenia.ScoutPlayed;
import com.brimenia.ScoutResults;
import com.brimenia.Split;
import com.brimenia.SplitFunding;
import com.brimenia.SplitFundingStatus;
import com.brimenia.SplitType;
import com.brimenia.Team;
import com.brimenia.TimezoneDate;
import com.brimenia.TimezoneDateDay;
import com.brimenia.TimezoneDateType;
import com.brimenia.Transaction;
import com.brimenia.TransactionStatus;
import com.brimenia.User;
import com.brimenia.UserProfile;
import com.brimenia.UserProfileType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's data. Players, matches, activities, deals and splits are kept as the plain
 * mutable entries below; the records the app receives are built from them on each answer.
 */
abstract class Store {

    static final String RESOURCE = "/brimenia-standin/standin.json";

    static final class PlayerEntry {
        String id, shorty, name, email, password;
        int goals, fouls, yellow, red, wins, losses, draws, played;
        final Set<String> bros = new LinkedHashSet<>();
    }

    static final class TeamEntry {
        String id, shorty, name;
        final List<String> members = new ArrayList<>();
    }

    /** An informal match. Its creator is its admin. */
    static final class MatchEntry {
        String id, line, creator, arena, inviteId;
        Date when;
        final List<String> invited = new ArrayList<>(), going = new ArrayList<>(), notgoing = new ArrayList<>();
    }

    /** An activity; player, match, follower and followed are ids. */
    static final class ActivityEntry {
        String id, player, match, follower, followed, content;
        ActivityType type;
        Date when;
        int seq;
    }

    /** A reservation of an arena's pitch. */
    static final class ReservationEntry {
        String id, arena, pitch;
        Date when;
        float hours;
    }

    /** A deal. buyer and seller are a player's or an arena's id; paid is what was confirmed. */
    static final class DealEntry {
        String id, buyer, seller, split, description;
        DealType type;
        DealState state;
        float amount, paid, minimum;
        int invoiceToDueDate, dueDateToRenovation;
        ReservationEntry reservation;
        final List<Transaction> transactions = new ArrayList<>();
    }

    /** A split of an arena reservation among the buyers of its primary deals. */
    static final class SplitEntry {
        String id, responsible;
        boolean publik;
        ReservationEntry reservation;
        float price;
        int minPayments, expectedPayments;
        Date timeout;
        final List<String> primaries = new ArrayList<>();
    }

    /** A saved payment source of a player. */
    static final class SourceEntry {
        String id, player, first6, last4;
        PaymentSourceSrc src;
    }

    final Map<String, PlayerEntry> players = new LinkedHashMap<>();
    /** Invited emails that belong to no player, by the id they got. */
    final Map<String, String> guests = new LinkedHashMap<>();
    final Map<String, TeamEntry> teams = new LinkedHashMap<>();
    final Map<String, Arena> arenas = new LinkedHashMap<>();
    final Map<String, List<String>> media = new LinkedHashMap<>();
    final Map<String, ArenaPitch> pitches = new LinkedHashMap<>();
    final Map<String, MatchEntry> matches = new LinkedHashMap<>();
    final List<ActivityEntry> acts = new ArrayList<>();
    final Map<String, DealEntry> deals = new LinkedHashMap<>();
    final Map<String, SplitEntry> splits = new LinkedHashMap<>();
    final Map<String, SourceEntry> sources = new LinkedHashMap<>();
    final ArrayList<PaymentType> paymentTypes = new ArrayList<>();
    PaymentProviderType providerType;

    private int seq = 1000;

    /** A new id that no entry of the data file has. */
    String newId(String prefix) {
        return prefix + (++seq);
    }

    // ---- loading ------------------------------------------------------------------------------

    void load() {
        try (InputStream in = Store.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            load(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE + ": " + e.getMessage(), e);
        }
    }

    private void load(JSONObject data) throws JSONException {
        for (JSONObject o : objects(data, "players")) {
            PlayerEntry p = new PlayerEntry();
            p.id = o.getString("id");
            p.shorty = o.getString("shorty");
            p.name = o.getString("name");
            p.email = o.getString("email");
            p.password = o.getString("password");
            JSONObject s = o.getJSONObject("scout");
            p.goals = s.getInt("goals");
            p.fouls = s.getInt("fouls");
            p.yellow = s.getInt("yellow");
            p.red = s.getInt("red");
            p.wins = s.getInt("wins");
            p.losses = s.getInt("losses");
            p.draws = s.getInt("draws");
            p.played = s.getInt("played");
            players.put(p.id, p);
        }
        for (JSONObject o : objects(data, "bros")) {
            befriend(o.getString("follower"), o.getString("followed"), at(o));
        }
        for (JSONObject o : objects(data, "teams")) {
            TeamEntry t = new TeamEntry();
            t.id = o.getString("id");
            t.shorty = o.getString("shorty");
            t.name = o.getString("name");
            t.members.addAll(strings(o, "members"));
            teams.put(t.id, t);
        }
        for (JSONObject o : objects(data, "arenas")) {
            loadArena(o);
        }
        for (JSONObject o : objects(data, "matches")) {
            MatchEntry m = new MatchEntry();
            m.id = o.getString("id");
            m.line = o.optString("line", null);
            m.creator = o.getString("creator");
            m.arena = o.optString("arena", null);
            m.when = o.has("days") ? at(o) : null;
            m.invited.addAll(strings(o, "invited"));
            m.going.addAll(strings(o, "going"));
            m.notgoing.addAll(strings(o, "notgoing"));
            m.inviteId = newId("i");
            matches.put(m.id, m);
            post(ActivityType.NEWINFORMALMATCH, at(o.getJSONObject("created")), m.creator, m.id, null);
            for (JSONObject msg : objects(o, "mural")) {
                post(ActivityType.NEWMESSAGE, at(msg), msg.getString("from"), m.id, msg.getString("text"));
            }
        }
        JSONObject provider = data.getJSONObject("provider");
        providerType = PaymentProviderType.valueOf(provider.getString("type"));
        for (String type : strings(provider, "paymentTypes")) {
            paymentTypes.add(PaymentType.valueOf(type));
        }
        for (JSONObject o : objects(data, "sources")) {
            SourceEntry src = new SourceEntry();
            src.id = o.getString("id");
            src.player = o.getString("player");
            src.src = PaymentSourceSrc.valueOf(o.getString("src"));
            src.first6 = o.getString("first6");
            src.last4 = o.getString("last4");
            sources.put(src.id, src);
        }
        for (JSONObject o : objects(data, "splits")) {
            SplitEntry s = new SplitEntry();
            s.id = o.getString("id");
            s.publik = o.getBoolean("public");
            s.reservation = reservation(o);
            s.price = (float) o.getDouble("price");
            s.minPayments = o.getInt("minPayments");
            s.expectedPayments = o.getInt("expectedPayments");
            s.responsible = o.getString("responsible");
            s.timeout = at(o.getJSONObject("timeout"));
            splits.put(s.id, s);
        }
        for (JSONObject o : objects(data, "deals")) {
            DealEntry d = new DealEntry();
            d.id = o.getString("id");
            d.type = DealType.valueOf(o.getString("type"));
            d.state = DealState.valueOf(o.getString("state"));
            d.buyer = o.getString("buyer");
            d.seller = o.getString("seller");
            d.amount = (float) o.getDouble("amount");
            d.paid = (float) o.optDouble("paid", 0);
            d.minimum = (float) o.optDouble("minimum", 0);
            JSONObject terms = o.optJSONObject("terms");
            if (terms != null) {
                d.invoiceToDueDate = terms.getInt("invoiceToDueDate");
                d.dueDateToRenovation = terms.getInt("dueDateToRenovation");
            }
            d.reservation = o.has("reservation") ? reservation(o.getJSONObject("reservation")) : null;
            d.split = o.optString("split", null);
            if (d.split != null) {
                splits.get(d.split).primaries.add(d.id);
            }
            d.description = o.optString("description", null);
            deals.put(d.id, d);
        }
    }

    private void loadArena(JSONObject o) throws JSONException {
        JSONObject a = o.getJSONObject("address");
        Address address = new Address(a.optString("route", null), a.optString("number", null),
                a.optString("city", null), a.optString("district", null), a.optString("state", null),
                a.optString("country", null), new AddressGeocode(a.getDouble("lat"), a.getDouble("lng")));
        JSONObject f = o.getJSONObject("features");
        ArenaFeatures features = new ArenaFeatures(
                f.has("barbequePits"), count(f, "barbequePits"),
                f.has("changingRooms"), count(f, "changingRooms"),
                f.has("womenChangingRooms"), count(f, "womenChangingRooms"),
                f.has("individualLockers"), count(f, "individualLockers"),
                f.optBoolean("privateSecurity"),
                f.has("parkingLot"), count(f, "parkingLot"),
                f.has("paidParkingLotCars"), count(f, "paidParkingLotCars"),
                f.has("paidParkingLotMotorcycles"), count(f, "paidParkingLotMotorcycles"),
                f.optBoolean("snackbars"), f.optBoolean("wifi"));
        JSONObject fields = o.getJSONObject("fields");
        JSONObject pay = o.getJSONObject("paymentMethods");
        Arena arena = new Arena(o.getString("id"), o.getString("shorty"), o.getString("name"), address,
                new ArenaDescription(o.optString("description", null)),
                new PublicContacts(strings(o, "phones"), strings(o, "emails")),
                features,
                new ArenaFieldsavailable(fields.getInt("total"), count(fields, "society"), count(fields, "full"),
                        count(fields, "futsal"), count(fields, "beach")),
                new ArenaPaymentmethods(pay.getBoolean("cash"), pay.getBoolean("check"),
                        pay.getBoolean("creditcard"), pay.getBoolean("debitcard")),
                o.optString("website", null));
        arenas.put(arena.getId(), arena);
        media.put(arena.getId(), strings(o, "media"));
        for (JSONObject pitch : objects(o, "pitches")) {
            pitches.put(pitch.getString("id"), new ArenaPitch(pitch.getString("id"), pitch.getString("name")));
        }
    }

    private ReservationEntry reservation(JSONObject o) throws JSONException {
        ReservationEntry r = new ReservationEntry();
        r.id = newId("r");
        r.arena = o.getString("arena");
        r.pitch = o.getString("pitch");
        r.when = at(o);
        r.hours = (float) o.getDouble("hours");
        return r;
    }

    private static Integer count(JSONObject o, String key) throws JSONException {
        return o.has(key) ? o.getInt(key) : null;
    }

    /** The date "days" days from today at "time" (HH:mm). */
    private static Date at(JSONObject o) throws JSONException {
        String[] time = o.getString("time").split(":");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, o.getInt("days"));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static List<JSONObject> objects(JSONObject o, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = o.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static ArrayList<String> strings(JSONObject o, String key) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = o.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    // ---- changes shared by loading and the server ---------------------------------------------

    final void befriend(String follower, String followed, Date when) {
        players.get(follower).bros.add(followed);
        players.get(followed).bros.add(follower);
        ActivityEntry a = post(ActivityType.NEWFRIENDSHIP, when, null, null, null);
        a.follower = follower;
        a.followed = followed;
    }

    ActivityEntry post(ActivityType type, Date when, String player, String match, String content) {
        ActivityEntry a = new ActivityEntry();
        a.id = newId("act");
        a.type = type;
        a.when = when;
        a.player = player;
        a.match = match;
        a.content = content;
        a.seq = acts.size();
        acts.add(a);
        return a;
    }

    // ---- records, as the player "viewer" sees them --------------------------------------------

    UserProfile profile(PlayerEntry p) {
        return new UserProfile(p.id, p.name, p.shorty, "", UserProfileType.PLAYER);
    }

    Player player(PlayerEntry p) {
        return new Player(p.id, p.shorty, p.name, new Scout(new ScoutGoals(p.goals), p.fouls, p.yellow, p.red,
                new ScoutResults(p.wins, p.losses, p.draws), new ScoutPlayed(p.played)));
    }

    /** A player, or an invited email that belongs to no player. */
    Player anyPlayer(String id) {
        PlayerEntry p = players.get(id);
        return p != null ? player(p) : new Player(id, id, guests.get(id), null);
    }

    ArrayList<Player> players(List<String> ids) {
        ArrayList<Player> list = new ArrayList<>();
        for (String id : ids) {
            list.add(anyPlayer(id));
        }
        return list;
    }

    Team team(TeamEntry t) {
        return new Team(t.id, t.shorty, t.name);
    }

    Match match(MatchEntry m, String viewer) {
        return new Match(m.id, MatchType.INFORMAL, m.when, m.arena == null ? null : arenas.get(m.arena),
                profile(players.get(m.creator)), m.line,
                new MatchInformalPlayers(players(m.invited), players(m.going), players(m.notgoing)),
                m.going.contains(viewer), m.creator.equals(viewer));
    }

    Invite invite(MatchEntry m, String viewer) {
        String shorty = Long.toString(m.inviteId.hashCode() & 0xffffffL, 36);
        return new Invite(m.inviteId, InviteType.INFORMALMATCH, shorty, new InviteTarget(match(m, viewer)));
    }

    Activity activity(ActivityEntry a) {
        Player player = a.player == null ? null : anyPlayer(a.player);
        MatchEntry m = a.match == null ? null : matches.get(a.match);
        return new Activity(a.id, a.type, a.when, player, null, null, m == null ? null : match(m, null), null, null,
                a.follower == null ? null : anyPlayer(a.follower),
                a.followed == null ? null : anyPlayer(a.followed), null, null,
                a.type == ActivityType.NEWMESSAGE ? new ActivityNewmessageParty(player, null, null, null) : null,
                null, null, null, null, a.content);
    }

    TimezoneDate timezoneDate(Date when, float hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(when);
        return new TimezoneDate(TimezoneDateType.ONCE, when, when,
                TimezoneDateDay.values()[c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY],
                c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60f, TimeZone.getDefault().getID(), hours);
    }

    DealParty party(String id) {
        PlayerEntry p = players.get(id);
        if (p != null) {
            return new DealParty(profile(p), new User(p.id, profile(p)), null, false);
        }
        Arena a = arenas.get(id);
        return new DealParty(new UserProfile(a.getId(), a.getName(), a.getShorty(), "a/", UserProfileType.ARENA),
                null, a, false);
    }

    ArrayList<DealProduct> products(DealType type, ReservationEntry r, float amount) {
        ArrayList<DealProduct> list = new ArrayList<>();
        DealProductPrice price = new DealProductPrice(DealProductPriceType.ONCE, amount);
        if (r != null) {
            ArrayList<ArenaReservationSerie> current = new ArrayList<>();
            current.add(new ArenaReservationSerie(r.id + "-1", timezoneDate(r.when, r.hours),
                    new ArenaReservationSerieTarget(pitches.get(r.pitch), null)));
            list.add(new DealProduct(DealProductType.RESERVATION, price, arenas.get(r.arena),
                    new ArenaReservation(r.id, ArenaReservationType.SINGLE,
                            new ArenaReservationSeries(current, new ArrayList<>())),
                    new ArrayList<>()));
        } else if (type == DealType.INFORMALMATCHORGANIZATION) {
            list.add(new DealProduct(DealProductType.INFORMALMATCHMANAGEMENT, price, null, null, new ArrayList<>()));
        }
        return list;
    }

    /** The deal; withSplit adds its split (the deals inside a split carry none, to end the nesting). */
    Deal deal(DealEntry d, String viewer, boolean withSplit) {
        SplitEntry s = d.split == null ? null : splits.get(d.split);
        DealRole role = d.buyer.equals(viewer) ? DealRole.BUYER : d.seller.equals(viewer) ? DealRole.SELLER : DealRole.IGNORED;
        return new Deal(d.id, d.type, d.state, party(d.buyer), party(d.seller), d.amount, d.paid - d.amount,
                new DealTerms(d.invoiceToDueDate, d.dueDateToRenovation),
                products(d.type, s != null ? s.reservation : d.reservation, d.amount), null, null, null,
                withSplit && s != null ? split(s, viewer) : null, d.description, role);
    }

    /** The deal that the viewer would have on joining the split: no id yet, the entry price. */
    Deal prospectiveDeal(SplitEntry s, String viewer) {
        float entry = entryPrice(s);
        return new Deal("", DealType.ARENARESERVATION, DealState.INITIATED, party(viewer), party(s.reservation.arena),
                entry, -entry, new DealTerms(0, 0), products(DealType.ARENARESERVATION, s.reservation, entry),
                null, null, null, split(s, viewer), null, DealRole.BUYER);
    }

    float entryPrice(SplitEntry s) {
        return Math.round(s.price * 100f / s.expectedPayments) / 100f;
    }

    float paid(SplitEntry s) {
        float paid = 0;
        for (String id : s.primaries) {
            paid += deals.get(id).paid;
        }
        return paid;
    }

    Split split(SplitEntry s, String viewer) {
        ArrayList<Deal> primaries = new ArrayList<>();
        ArrayList<Player> friends = new ArrayList<>();
        PlayerEntry v = viewer == null ? null : players.get(viewer);
        float paid = 0, authorized = 0, amount = 0;
        int payments = 0, authorizedPayments = 0;
        for (String id : s.primaries) {
            DealEntry d = deals.get(id);
            primaries.add(deal(d, viewer, false));
            // A payment recorded INITIATED is authorized: it counts in the "with authorized" figures.
            float initiated = 0;
            for (Transaction t : d.transactions) {
                initiated += t.getStatus() == TransactionStatus.INITIATED ? t.getAmount() : 0;
            }
            paid += d.paid;
            authorized += d.paid + initiated;
            amount += d.amount;
            payments += d.paid > 0 ? 1 : 0;
            authorizedPayments += d.paid + initiated > 0 ? 1 : 0;
            if (v != null && v.bros.contains(d.buyer)) {
                friends.add(anyPlayer(d.buyer));
            }
        }
        SplitFundingStatus status = paid < s.price ? SplitFundingStatus.UNDERFUNDED
                : paid == s.price ? SplitFundingStatus.PAR : SplitFundingStatus.OVERFUNDED;
        DealState state = paid >= s.price ? DealState.CONFIRMED : DealState.INITIATED;
        DealState authorizedState = authorized >= s.price ? DealState.CONFIRMED : DealState.INITIATED;
        SplitFunding funding = new SplitFunding(paid < s.price, timezoneDate(s.timeout, 0), status,
                primaries.size(), 0, state, authorizedState, paid - amount, 0f, authorized - amount, 0f, amount, 0f,
                paid, authorized, payments, authorizedPayments, s.minPayments, s.price, s.expectedPayments);
        PlayerEntry responsible = players.get(s.responsible);
        return new Split(s.id, SplitType.ARENARESERVATION, s.publik, funding, primaries, new ArrayList<>(),
                new User(responsible.id, profile(responsible)), friends, entryPrice(s));
    }

    /** What the buyer of the deal can pay now: all that is open, or the deal's minimum. */
    ArrayList<PaymentAmount> amounts(DealEntry d) {
        ArrayList<PaymentAmount> list = new ArrayList<>();
        float open = d.amount - d.paid;
        if (open > 0) {
            list.add(new PaymentAmount(PaymentAmountType.FULL, open));
        }
        if (d.minimum > 0 && d.minimum < open) {
            list.add(new PaymentAmount(PaymentAmountType.MINIMUM, d.minimum));
        }
        return list;
    }

    /** What a player joining the split can pay: the entry price, or all that is still open. */
    ArrayList<PaymentAmount> joinAmounts(SplitEntry s) {
        ArrayList<PaymentAmount> list = new ArrayList<>();
        float entry = entryPrice(s);
        float open = s.price - paid(s);
        list.add(new PaymentAmount(PaymentAmountType.SPLIT_ON, entry));
        if (open > entry) {
            list.add(new PaymentAmount(PaymentAmountType.SPLIT_FULL, open));
        }
        return list;
    }

    ArrayList<PaymentSource> sourcesOf(String player) {
        ArrayList<PaymentSource> list = new ArrayList<>();
        for (SourceEntry s : sources.values()) {
            if (s.player.equals(player)) {
                list.add(new PaymentSource(s.id, PaymentType.CCSAVED, providerType, s.src, s.first6, s.last4));
            }
        }
        return list;
    }
}
