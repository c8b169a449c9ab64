/*
 * Drives the deal and split screens end to end: each test logs in with Await.loginAs, builds
 * MyDealsActivity or MatcherActivity, and moves through it by clicking views, dispatching touches
 * on list rows and clicking menu items. After each step it waits until the expected fragment sits
 * in the activity's container, found with top, and nested tabs are found with child. Payments end
 * on a thank-you fragment whose "transaction" argument holds the amount paid, checked before its
 * back button is pressed. settle advances the paused main looper so that posted callbacks and a
 * layout pass run before views are read.
 */
package com.brimenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brimenia.activities.MatcherActivity;
import com.brimenia.activities.MyDealsActivity;
import com.brimenia.fragments.arenas.ArenaProfileFragment;
import com.brimenia.fragments.deal.DealCheckoutFragment;
import com.brimenia.fragments.deal.DealFragment;
import com.brimenia.fragments.deal.DealPaymentThankyouFragment;
import com.brimenia.fragments.deallist.MyDealsBuyerFragment;
import com.brimenia.fragments.deallist.MyDealsFragment;
import com.brimenia.fragments.deallist.MyDealsSellerFragment;
import com.brimenia.fragments.matcher.MatcherListFragment;
import com.brimenia.fragments.payments.DealPayDialogFragment;
import com.brimenia.fragments.splitter.SplitDetailsFragment;
import com.brimenia.fragments.splitter.SplitFragment;
import com.brimenia.fragments.splitter.SplitMapFragment;
import com.brimenia.fragments.splitter.SplitPaymentThankyouFragment;
import com.brimenia.listeners.ArenaListener;
import com.brimenia.receivers.ArenaReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * My deals, deal details, paying a deal (saved card, card, boleto), the matcher, split
 * details, the arena profile and joining a split, logged in as Ana on the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest {

    /**
     * Computed once when the class loads as the current year plus one, so the expiry year in the
     * valid card rows is always in the future; the year-rule case uses a fixed past year instead.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);

    @Test
    public void myDealsShowsBuyerAndSellerTabs() {
        // myDeals waits until MyDealsFragment is the top fragment, and the buyer and seller tabs
        // are child fragments of it, so they are looked up through its child manager.
        MyDealsActivity activity = myDeals();
        MyDealsFragment deals = (MyDealsFragment) top(activity, R.id.mydeals_main);

        View buyer = child(deals, MyDealsBuyerFragment.class).getView();
        // shows matches substrings of shown TextViews, so "-180.0" is found inside a longer
        // balance text and a hidden row does not count.
        assertTrue(shows(buyer, "Arena Vila Madalena") && shows(buyer, "-180.0"));
        View seller = child(deals, MyDealsSellerFragment.class).getView();
        assertTrue(shows(seller, "Ana Souza") && shows(seller, "-25.0"));
    }

    // A later deal list reaches the tabs shown after Back from a deal.
    @Test
    public void dealListUpdateReachesTheTabsAfterBack() {
        // Back from the deal replaces the details with the list again, so the update below must
        // reach the tabs of the fragment now on top, not those of the first list.
        MyDealsActivity activity = myDeals();
        openD1(activity);
        activity.onBackPressed();
        Await.until("my deals again", () -> top(activity, R.id.mydeals_main) instanceof MyDealsFragment);
        settle();

        // Two empty lists are delivered straight to the activity; the buyer tab is then expected
        // to make its R.id.first view visible.
        activity.onDealListUpdate(new ArrayList<>(), new ArrayList<>());
        settle();
        View buyer = child(top(activity, R.id.mydeals_main), MyDealsBuyerFragment.class).getView();
        assertEquals(View.VISIBLE, buyer.findViewById(R.id.first).getVisibility());
    }

    // Deal details, and after Back a deal of the seller tab, which shows no pay button to its seller.
    @Test
    public void tappingADealShowsItsDetails() {
        MyDealsActivity activity = myDeals();
        DealFragment deal = openD1(activity);

        // The deal's amount is shown as positive while its balance for the buyer carries the minus
        // sign, both with two decimals.
        assertEquals("R$ 180.00", text(deal.getView(), R.id.amount));
        assertEquals("R$ -180.00", text(deal.getView(), R.id.balance));
        assertTrue(shows(deal.getView(), "Arena Vila Madalena"));
        // The saved-card button's text ends with the card's last four digits.
        assertTrue(text(deal.getView(), R.id.pay_saved).endsWith("4444"));

        activity.onBackPressed();
        Await.until("my deals again", () -> top(activity, R.id.mydeals_main) instanceof MyDealsFragment);
        settle();
        // The seller tab's row is found by its balance text, since the deal's own details screen
        // is reached the same way as from the buyer tab.
        View sold = openDeal(activity, MyDealsSellerFragment.class, "-25.0").getView();
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // container itself or a parent is hidden.
        assertFalse(sold.findViewById(R.id.pay_container).isShown());
        assertFalse(sold.findViewById(R.id.pay_saved_container).isShown());
    }

    @Test
    public void payDealBySavedCard() {
        MyDealsActivity activity = myDeals();
        // Paying with the saved card needs no checkout form; the click goes straight from the
        // deal's details to the payment.
        openD1(activity).getView().findViewById(R.id.pay_saved).performClick();

        // A saved-card payment returns to the list of deals, while payments made from the checkout
        // below return to the deal's details.
        thankyouThenBack(activity, R.id.mydeals_main, DealPaymentThankyouFragment.class, 180f, MyDealsFragment.class);
    }

    // Card: Saripaar rules, Moip encryption and the hash key, then dealPay
    @Test
    @SuppressWarnings("unchecked")
    public void payDealByCard() {
        MyDealsActivity activity = myDeals();
        View checkout = openCheckoutOfD1(activity, 2);
        // A fresh checkout answer with an IGNORED amount first: it gets no button, so the buttons
        // no longer line up with the amounts and the checked button alone tells the amount.
        DealCheckoutFragment fragment = (DealCheckoutFragment) top(activity, R.id.mydeals_main);
        // The checkout's own arguments are reused, so the answer differs from the first one only
        // by the prepended amount; getSerializable returns Serializable, hence the unchecked
        // casts.
        Bundle args = fragment.getArguments();
        ArrayList<PaymentAmount> amounts = new ArrayList<>();
        amounts.add(new PaymentAmount(PaymentAmountType.IGNORED, 1f));
        amounts.addAll((ArrayList<PaymentAmount>) args.getSerializable("payment_amounts"));
        fragment.updateData(args.getParcelable("deal"), (ArrayList<PaymentType>) args.getSerializable("payment_types"),
                args.getParcelable("default_provider"), amounts, (ArrayList<PaymentSource>) args.getSerializable("sources"));
        ((ViewGroup) checkout.findViewById(R.id.amounts)).getChildAt(1).performClick(); // the minimum, 90
        // Every field here passes the card rules; cardRulesStopThePayment changes one field at a
        // time from these same values.
        fillCard(checkout, "5555666677778884", "12", NEXT_YEAR, "123", "52998224725", "25/12/1990");
        // The brand read from the number's prefix shows its icon at the end of the field.
        Drawable brand = ((TextView) checkout.findViewById(R.id.cc_number)).getCompoundDrawablesRelative()[2];
        // Index 2 of the relative compound drawables is the end position, and the shadow reports
        // the resource id the drawable was created from.
        assertEquals(R.drawable.ic_mastercard, shadowOf(brand).getCreatedFromResId());
        checkout.findViewById(R.id.pay_cc).performClick();

        // The expected 90 proves the payment used the checked button's amount and not the one at
        // the same index in the amount list.
        thankyouThenBack(activity, R.id.mydeals_main, DealPaymentThankyouFragment.class, 90f, DealFragment.class);
    }

    @Test
    public void payDealByBoleto() {
        MyDealsActivity activity = myDeals();
        // Spinner position 1 selects boleto, which needs only the buyer's CPF or CNPJ before the
        // button is clicked.
        View checkout = openCheckoutOfD1(activity, 1);
        ((TextView) checkout.findViewById(R.id.holder_br_cpfcnpj)).setText("52998224725");
        checkout.findViewById(R.id.pay_bb).performClick();

        thankyouThenBack(activity, R.id.mydeals_main, DealPaymentThankyouFragment.class, 180f, DealFragment.class);
    }

    // A deal with a single amount: it is paid without tapping it.
    @Test
    public void payASingleAmountDealByBoleto() {
        // The other seeded user logs in, whose buyer tab holds the single-amount deal with balance
        // -25.0.
        MyDealsActivity activity = myDeals("bruno@brimenia.test", "chute2017");
        // This deal's details show the plain pay button, which leads to the checkout directly
        // instead of through the menu.
        openDeal(activity, MyDealsBuyerFragment.class, "-25.0").getView().findViewById(R.id.pay).performClick();
        Await.until("the checkout", () -> top(activity, R.id.mydeals_main) instanceof DealCheckoutFragment);
        View checkout = top(activity, R.id.mydeals_main).getView();
        ((Spinner) checkout.findViewById(R.id.source)).setSelection(1);
        // The spinner selection is delivered through a posted callback, so the looper must run
        // before the boleto fields exist in their final state.
        settle();
        ((TextView) checkout.findViewById(R.id.holder_br_cpfcnpj)).setText("52998224725");
        checkout.findViewById(R.id.pay_bb).performClick();

        // The whole 25 is paid although no amount button was clicked, because the only amount is
        // taken as chosen.
        thankyouThenBack(activity, R.id.mydeals_main, DealPaymentThankyouFragment.class, 25f, DealFragment.class);
    }

    // Card rules: each invalid field gets its error and nothing is paid.
    @Test
    public void cardRulesStopThePayment() {
        MyDealsActivity activity = myDeals();
        View checkout = openCheckoutOfD1(activity, 2);
        // Each row differs from the valid values in exactly one field, in the same order as fields
        // and errors, so row i must put errors[i] on fields[i].
        String[][] cases = {
                {"5555666677778885", "12", NEXT_YEAR, "123", "52998224725", "25/12/1990"},   // Luhn
                {"5555666677778884", "13", NEXT_YEAR, "123", "52998224725", "25/12/1990"},   // month
                {"5555666677778884", "12", "2001", "123", "52998224725", "25/12/1990"},      // year
                {"5555666677778884", "12", NEXT_YEAR, "12", "52998224725", "25/12/1990"},    // CVC
                {"5555666677778884", "12", NEXT_YEAR, "123", "12345678900", "25/12/1990"},   // CPF
                {"5555666677778884", "12", NEXT_YEAR, "123", "52998224725", "25/12/2999"}};  // birthdate
        int[] fields = {R.id.cc_number, R.id.cc_validthru_mo, R.id.cc_validthru_yr, R.id.cc_cvc, R.id.holder_br_cpfcnpj, R.id.holder_birthdate};
        int[] errors = {R.string.error_creditcard_number, R.string.error_creditcard_valmo, R.string.error_creditcard_valyr,
                R.string.error_creditcard_cvc, R.string.error_invalid_cpf, R.string.error_date_past};
        // The same checkout is refilled each round; fillCard overwrites every field, so an error
        // from the previous round cannot leak into the next field checked.
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            fillCard(checkout, c[0], c[1], c[2], c[3], c[4], c[5]);
            checkout.findViewById(R.id.pay_cc).performClick();
            settle();
            CharSequence error = ((TextView) checkout.findViewById(fields[i])).getError();
            // A field without an error yields null, so the comparison fails with a clear message
            // instead of a NullPointerException.
            assertEquals(activity.getString(errors[i]), error == null ? null : error.toString());
            // The checkout must still be on top after every invalid attempt, meaning no navigation
            // happened.
            assertTrue(top(activity, R.id.mydeals_main) instanceof DealCheckoutFragment);
        }
        // DealPayDialogFragment appears while a payment is being sent, so its absence after all
        // six rounds shows that none was sent.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("a payment was sent", f instanceof DealPayDialogFragment);
        }
    }

    // A refused payment (a boleto without CPF) closes the waiting dialog, says why and keeps the checkout.
    @Test
    public void refusedPaymentClosesTheDialogAndSaysWhy() {
        MyDealsActivity activity = myDeals();
        // Position 1 is boleto, and no CPF is typed, so the API is expected to refuse the payment.
        openCheckoutOfD1(activity, 1).findViewById(R.id.pay_bb).performClick();

        // The refusal arrives on the main looper from the background call, so the test polls until
        // a toast exists.
        Await.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("O boleto precisa do CPF ou CNPJ do comprador.", ShadowToast.getTextOfLatestToast());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("the waiting dialog is still there", f instanceof DealPayDialogFragment);
        }
        // After the refusal the user stays on the checkout and can correct the form.
        assertTrue(top(activity, R.id.mydeals_main) instanceof DealCheckoutFragment);
    }

    @Test
    public void matcherShowsOpenSplitsWithTheDistance() {
        // The location permission and a last known GPS fix must be in place before the matcher
        // starts, since the distance column is computed from that fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.5614);
        here.setLongitude(-46.6559);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MatcherActivity activity = matcher();
        RecyclerView list = top(activity, R.id.matcher_main).getView().findViewById(R.id.matcher_list);
        assertTrue(shows(list, "Pinheiros Society") && shows(list, "R$ 30.00"));
        float[] metres = new float[1];
        // The expected text is computed with the same distanceBetween call and the same format
        // resource, so it matches the app only if the app uses the last known fix and converts
        // metres to kilometres by dividing by 1000.
        Location.distanceBetween(-23.5614, -46.6559, -23.5663, -46.6847, metres);
        assertEquals(activity.getString(R.string.distance_from_here_in_kilometers, metres[0] / 1000),
                text(list.getChildAt(0), R.id.arena_dist));
    }

    @Test
    public void tappingASplitShowsDetailsMapAndArena() {
        // openS1 taps the matcher row and waits for SplitFragment, whose pages are child fragments
        // found with child.
        SplitFragment split = openS1(matcher());

        View details = child(split, SplitDetailsFragment.class).getView();
        assertEquals("Bruno Lima", text(details, R.id.responsible));
        assertEquals("Pinheiros Society", text(details, R.id.arena_name));
        View map = child(split, SplitMapFragment.class).getView();
        // The map page adds its marker asynchronously, so the test waits until a shown view
        // carries the arena's name.
        Await.until("the map's marker", () -> shows(map, "Pinheiros Society"));
        ((ViewPager) split.getView().findViewById(R.id.pager)).setCurrentItem(2);
        // The arena page is the third page of the pager and its view is only created once the
        // pager reaches it.
        Await.until("the arena tab", () -> child(split, ArenaProfileFragment.class).getView() != null);
        View arena = child(split, ArenaProfileFragment.class).getView();
        assertEquals("Pinheiros Society", text(arena, R.id.name));
        // The paid car slot count comes from the split's arena, loaded for this tab.
        assertEquals("25", text(arena, R.id.paid_cars_slots));
    }

    // Arena a1 has the parking lot and motorcycle slots, and a website without a scheme.
    @Test
    public void arenaProfileCallsShowsFeaturesAndOpensTheWebsite() {
        MatcherActivity activity = matcher();
        Arena[] a1 = new Arena[1];
        // The arena is fetched directly from the API so the profile can be shown with a known
        // arena; both callbacks store it, so either an initial answer or an update ends the wait.
        AppDelegate.getApi().arenaProfile(new ArenaListener(new ArenaReceiver() {
            public void onArenaSuccess(Arena arena) { a1[0] = arena; }
            public void onArenaUpdate(Arena arena) { a1[0] = arena; }
        }), "a1");
        Await.until("arena a1", () -> a1[0] != null);
        // The profile replaces the matcher list in the same container, and is created with an
        // empty media list.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.matcher_main, ArenaProfileFragment.newInstance(a1[0], new ArrayList<>())).commit();
        Await.until("the arena profile", () -> top(activity, R.id.matcher_main) instanceof ArenaProfileFragment);
        View arena = top(activity, R.id.matcher_main).getView();

        // The parking lot rows are shown only for features the arena has, and each shows its slot
        // count.
        assertTrue(arena.findViewById(R.id.features_parkinglot).isShown());
        assertEquals("40", text(arena, R.id.free_cars_slots));
        assertTrue(arena.findViewById(R.id.features_paid_parkinglot_motorcycles).isShown());
        assertEquals("12", text(arena, R.id.paid_motorcycles_slots));

        // The phone click starts ACTION_CALL, which needs the CALL_PHONE permission to be granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        arena.findViewById(R.id.phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+55 11 3032-1000", call.getDataString());
        arena.findViewById(R.id.website).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://arenavila.example", site.getDataString());

        // Media that arrives after the profile was shown without any shows.
        assertEquals(View.GONE, arena.findViewById(R.id.media).getVisibility());
        ((ArenaProfileFragment) top(activity, R.id.matcher_main)).updateMedias(new ArrayList<>(Collections.singletonList(new Media("md1"))));
        // The media section starts gone because the profile received no media, and becomes visible
        // once updateMedias delivers one item.
        assertEquals(View.VISIBLE, arena.findViewById(R.id.media).getVisibility());
    }

    // Ana joins s1 by card (splitCheckout, splitPay), then pays her share by saved card.
    @Test
    public void joinASplitByCardThenPayBySavedCard() {
        MatcherActivity activity = matcher();
        openS1(activity);
        // The menu item opens the checkout for the split, as it does for a deal, in the matcher's
        // container.
        shadowOf(activity).clickMenuItem(R.id.other_payment_methods);
        Await.until("the checkout", () -> top(activity, R.id.matcher_main) instanceof DealCheckoutFragment);
        View checkout = top(activity, R.id.matcher_main).getView();
        // A boleto without CPF is refused: the checkout stays and says why.
        ((Spinner) checkout.findViewById(R.id.source)).setSelection(1);
        // The selection arrives through a posted callback, so the looper runs before the boleto
        // button is used.
        settle();
        checkout.findViewById(R.id.pay_bb).performClick();
        Await.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The refused boleto leaves the checkout on top, so the card can be tried on the same
        // screen.
        assertTrue(top(activity, R.id.matcher_main) instanceof DealCheckoutFragment);
        ((Spinner) checkout.findViewById(R.id.source)).setSelection(2);
        fillCard(checkout, "5555666677778884", "12", NEXT_YEAR, "123", "52998224725", "25/12/1990");
        checkout.findViewById(R.id.pay_cc).performClick();
        // A split payment ends on the split's own thank-you screen and goes back to the split.
        thankyouThenBack(activity, R.id.matcher_main, SplitPaymentThankyouFragment.class, 30f, SplitFragment.class);

        activity.onBackPressed();
        Await.until("the matcher again", () -> top(activity, R.id.matcher_main) instanceof MatcherListFragment);
        settle();
        // The split is opened again so its details are reloaded after the payment.
        SplitFragment split = openS1(activity);
        Await.until("the details tab", () -> child(split, SplitDetailsFragment.class).getView() != null);
        // Ana's card payment is authorized: it counts beside Bruno's and Carla's.
        View details = child(split, SplitDetailsFragment.class).getView();
        // The counts include the card payment just made, which shows that an authorized card
        // payment counts toward the split.
        assertEquals("3 de 6 pagamentos", text(details, R.id.split_number_of_payments));
        assertEquals("R$ 90.00 de R$ 300.00", text(details, R.id.split_funding_money));
        // The saved-card button pays the share directly from the details page, with no checkout.
        child(split, SplitDetailsFragment.class).getView().findViewById(R.id.split_checkout_saved).performClick();
        Await.until("the split's thank-you", () -> top(activity, R.id.matcher_main) instanceof SplitPaymentThankyouFragment);
    }

    // ---- shared steps ----

    private static MyDealsActivity myDeals() {
        // The default login is the seeded user who is the buyer of deal d1 and who joins split s1.
        return myDeals("ana@brimenia.test", "bola2017");
    }

    private static MyDealsActivity myDeals(String email, String password) {
        // The login completes before the activity is built, so the activity's first load already
        // runs as this user.
        Await.loginAs(email, password);
        MyDealsActivity activity = Robolectric.buildActivity(MyDealsActivity.class).setup().get();
        Await.until("my deals", () -> top(activity, R.id.mydeals_main) instanceof MyDealsFragment);
        // Waiting for the list fragment is not enough for its tabs to be filled; settle lets their
        // posted work and layout run.
        settle();
        return activity;
    }

    private static DealFragment openD1(MyDealsActivity activity) {
        // d1 is the buyer-tab deal whose row shows "Arena Vila Madalena".
        return openDeal(activity, MyDealsBuyerFragment.class, "Arena Vila Madalena");
    }

    /** Taps the row of the tab that shows this text and waits for the deal's details. */
    private static DealFragment openDeal(MyDealsActivity activity, Class<? extends Fragment> tab, String text) {
        // The row is tapped with a real touch sequence, so the list's own touch handling decides
        // which deal opens.
        tapRow(child(top(activity, R.id.mydeals_main), tab).getView().findViewById(R.id.mydeals_list), text);
        Await.until("the deal showing " + text, () -> top(activity, R.id.mydeals_main) instanceof DealFragment);
        settle();
        return (DealFragment) top(activity, R.id.mydeals_main);
    }

    /** The checkout of d1 from its menu, with the spinner on 1 (boleto) or 2 (card). */
    private static View openCheckoutOfD1(MyDealsActivity activity, int source) {
        // The checkout is reached through the deal's menu, so d1's details must be on top first.
        openD1(activity);
        // Position 1 of the spinner is boleto and position 2 is card; settle lets the selection
        // callback show the matching form.
        shadowOf(activity).clickMenuItem(R.id.other_payment_methods);
        Await.until("the checkout", () -> top(activity, R.id.mydeals_main) instanceof DealCheckoutFragment);
        View checkout = top(activity, R.id.mydeals_main).getView();
        ((Spinner) checkout.findViewById(R.id.source)).setSelection(source);
        settle();
        return checkout;
    }

    private static MatcherActivity matcher() {
        Await.loginAs("ana@brimenia.test", "bola2017");
        // The login finishes before the matcher is built, so its first list is loaded as this
        // user.
        MatcherActivity activity = Robolectric.buildActivity(MatcherActivity.class).setup().get();
        Await.until("the matcher", () -> top(activity, R.id.matcher_main) instanceof MatcherListFragment);
        settle();
        return activity;
    }

    private static SplitFragment openS1(MatcherActivity activity) {
        // s1 is the split whose row shows "Pinheiros Society".
        tapRow(top(activity, R.id.matcher_main).getView().findViewById(R.id.matcher_list), "Pinheiros Society");
        Await.until("split s1", () -> top(activity, R.id.matcher_main) instanceof SplitFragment);
        settle();
        return (SplitFragment) top(activity, R.id.matcher_main);
    }

    /**
     * The holder name is fixed; only the six fields that the card rules check come from the
     * arguments.
     */
    private static void fillCard(View checkout, String number, String month, String year, String cvc, String cpf, String birthdate) {
        ((TextView) checkout.findViewById(R.id.cc_name)).setText("ANA SOUZA");
        ((TextView) checkout.findViewById(R.id.cc_number)).setText(number);
        ((TextView) checkout.findViewById(R.id.cc_validthru_mo)).setText(month);
        ((TextView) checkout.findViewById(R.id.cc_validthru_yr)).setText(year);
        ((TextView) checkout.findViewById(R.id.cc_cvc)).setText(cvc);
        ((TextView) checkout.findViewById(R.id.holder_br_cpfcnpj)).setText(cpf);
        ((TextView) checkout.findViewById(R.id.holder_birthdate)).setText(birthdate);
    }

    /** Waits for the thank-you screen, checks the amount paid, then its back button. */
    private static void thankyouThenBack(FragmentActivity activity, int container, Class<? extends Fragment> screen,
                                         float amount, Class<? extends Fragment> backTo) {
        // screen and backTo are checked with isInstance because the thank-you and return fragments
        // differ between deals and splits.
        Await.until("the thank-you screen", () -> screen.isInstance(top(activity, container)));
        Transaction transaction = top(activity, container).getArguments().getParcelable("transaction");
        // The amount comes from the "transaction" Parcelable in the thank-you fragment's
        // arguments, compared with a tolerance of 0.001 because it is a float.
        assertEquals(amount, transaction.getAmount(), 0.001f);
        top(activity, container).getView().findViewById(R.id.back_split).performClick();
        Await.until("back", () -> backTo.isInstance(top(activity, container)));
        // The thank-you fragment must be gone from the activity's fragment manager, not merely
        // covered by the fragment on top.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("the thank-you is still there", screen.isInstance(f));
        }
    }

    private static Fragment top(FragmentActivity activity, int container) {
        // Returns the fragment currently in the given container, or null when none is there.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Searches only the direct children of parent, not deeper levels, and fails the test when none
     * matches.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under root contains this text. */
    private static boolean shows(View root, String text) {
        // Only text that is actually on screen counts: a TextView that is hidden, or sits under a
        // hidden parent, is ignored.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children, stopping at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row that shows this text, as a finger would. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                // The centre of the row, in the list's own coordinates, since getX and getY are
                // relative to the parent the events are dispatched to.
                float x = row.getX() + row.getWidth() / 2f;
                float y = row.getY() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down then an up 20 ms later at the same point is read as a tap, so click and
                // touch-based listeners on the row both fire.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Only rows currently laid out as children are searched, so a row scrolled out of view
        // fails the test here.
        throw new AssertionError("no row shows " + text);
    }

    /** Lets posted work and a layout pass run. */
    private static void settle() {
        // Advances the paused main looper clock by 100 ms, running every task due within that
        // time, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
