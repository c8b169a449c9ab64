/*
 * Shows a list of splits from the API and drives two flows from it, each swapping fragments in
 * R.id.matcher_main: split details and deal checkout with payment. Split details need three
 * independent answers: the split profile, the arena profile and the arena media. Each success
 * stores its part and sets a flag, and showSplitDetails opens the screen only once all three are
 * set. Payment either uses a saved card at once or lets the provider turn card or boleto data into
 * payment info first, through CheckoutPayInfoReceiver. In both cases the outcome comes back to
 * onPayment or onPaymentFailure, which close the waiting dialog kept in dealPayFragment. Update
 * callbacks only push new data into fragments that already exist.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.brimenia.AppDelegate;
import com.brimenia.Arena;
import com.brimenia.Deal;
import com.brimenia.DealProduct;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.Media;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.Transaction;
import com.brimenia.fragments.deal.DealCheckoutFragment;
import com.brimenia.fragments.deal.DealPaymentThankyouFragment;
import com.brimenia.fragments.matcher.MatcherListFragment;
import com.brimenia.fragments.payments.DealPayDialogFragment;
import com.brimenia.fragments.splitter.SplitFragment;
import com.brimenia.fragments.splitter.SplitPaymentThankyouFragment;
import com.brimenia.interfaces.DealCheckoutActivityInterface;
import com.brimenia.interfaces.DealPayActivityInterface;
import com.brimenia.interfaces.FlowActivityInterface;
import com.brimenia.interfaces.SplitDetailsActivityInterface;
import com.brimenia.listeners.ArenaListener;
import com.brimenia.listeners.DealCheckoutListener;
import com.brimenia.listeners.DealPayListener;
import com.brimenia.listeners.MatcherListener;
import com.brimenia.listeners.MediaListListener;
import com.brimenia.listeners.PaymentInfoListener;
import com.brimenia.listeners.SplitListener;
import com.brimenia.listeners.SplitPayListener;
import com.brimenia.paymentproviders.Moipv2Provider;
import com.brimenia.receivers.ArenaReceiver;
import com.brimenia.receivers.DealCheckoutReceiver;
import com.brimenia.receivers.MatcherReceiver;
import com.brimenia.receivers.MediaListReceiver;
import com.brimenia.receivers.PaymentInfoReceiver;
import com.brimenia.receivers.PaymentReceiver;
import com.brimenia.receivers.SplitReceiver;

import java.util.ArrayList;

public class MatcherActivity extends DrawerBaseActivity implements MatcherReceiver, PaymentReceiver, SplitReceiver, ArenaReceiver, FlowActivityInterface, SplitDetailsActivityInterface, DealCheckoutActivityInterface, DealPayActivityInterface, DealCheckoutReceiver, MediaListReceiver {

	/**
	 * Used both as the fragment tag and as the back-stack entry name of the split details screen.
	 */
	private static final String FRAGMENT_SPLIT_DETAILS = "split_details";

	// TODO: improve these variables
	private ArrayList<PaymentAmount> amounts;
	/**
	 * Amounts and sources come from the latest split answer and are handed to SplitFragment when
	 * it is built.
	 */
	private ArrayList<PaymentSource> sources;
	/**
	 * The current split and deal are overwritten by openDealCheckout, openSplitDetails, the split
	 * callbacks and onPayment, so each holds whichever arrived last.
	 */
	private Split split;
	private Deal deal;
	private Arena arena;
	/**
	 * Non-null once the details screen has been built; the update callbacks use this to decide
	 * whether there is a screen to refresh.
	 */
	private SplitFragment splitFragment;
	/**
	 * The waiting dialog of the payment in progress, replaced by each pay method and dismissed by
	 * onPayment and onPaymentFailure.
	 */
	private DealPayDialogFragment dealPayFragment;
	/**
	 * One flag per answer that showSplitDetails waits for; all three are cleared together once the
	 * screen is shown.
	 */
	private Boolean receivedSplit = false;
	private Boolean receivedArena = false;
	private boolean receivedArenaMedia;
	/**
	 * The last split list received, kept so updateSplits can push it into the list fragment.
	 */
	private ArrayList<Split> splits;
	private ArrayList<Media> arenaMedias;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matcher);

		MatcherListener listener = new MatcherListener(this);
		AppDelegate.getApi().matcher(listener);
	}

	public void updateSplits() {
		FragmentManager manager = getSupportFragmentManager();
		// When no fragment is found under this id, the new list is kept only in splits.
		Fragment fragment = manager.findFragmentById(R.id.matcherlist_fragment);
		if (fragment != null) {
			((MatcherListFragment) fragment).updateSplits(splits);
		}
	}

	@Override
	public void onMatcherSuccess(ArrayList<Split> splits) {
		this.splits = splits;
		System.out.println("splits received: " + splits.size());
		// The list replaces whatever is in the container and is not put on the back stack.
		MatcherListFragment fragment = MatcherListFragment.newInstance(splits);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.matcher_main, fragment);
		// The answer can arrive after the screen went to the background and saved its state.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onMatcherUpdate(ArrayList<Split> splits) {
		// Updates refresh the existing list instead of building a new fragment.
		this.splits = splits;
		updateSplits();
	}

	@Override
	public void openDealCheckout(Deal deal) {
		this.deal = deal;
		DealCheckoutListener listener = new DealCheckoutListener(this);

		// A split checkout is chosen only when the deal has no id of its own and its split has
		// one. For example, a deal with id "d1" goes to dealCheckout even if it has a split. If
		// both ids are empty, no request is made. The answer arrives in onDealCheckout.
		if (this.deal.getId().isEmpty() && deal.getSplit() != null && !this.deal.getSplit().getId().isEmpty()) {
			AppDelegate.getApi().splitCheckout(listener, this.deal.getSplit().getId());
		} else if (!this.deal.getId().isEmpty()) {
			AppDelegate.getApi().dealCheckout(listener, deal.getId());
		}
	}

	@Override
	public void onPayment(Split split, Deal deal, Transaction transaction) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		System.out.println("split == null? " + (split == null) + " | deal.getSplit() == null? " + (deal.getSplit() == null));

		// The waiting dialog is closed before the thank-you screen replaces the checkout.
		dealPayFragment.dismiss();

		// With no split from either the argument or the deal, this is a plain deal payment.
		// Otherwise the argument wins and the deal's split is the fallback: if split is null and
		// deal.getSplit() is S, the thank-you screen is shown for S.
		if (split == null && deal.getSplit() == null) {
			DealPaymentThankyouFragment fragment = DealPaymentThankyouFragment.newInstance(deal, transaction);
			// Neither thank-you screen goes on the back stack; goBack removes it explicitly for
			// that reason.
			ft.replace(R.id.matcher_main, fragment);
			ft.commit();
		} else {
			if (split == null) {
				this.split = deal.getSplit();
			} else {
				this.split = split;
			}

			System.out.println("[SPLIT] PAYMENT OF " + this.split.getId() + " @ DEAL " + deal.getId());

			SplitPaymentThankyouFragment fragment = SplitPaymentThankyouFragment.newInstance(this.split, deal, transaction);
			ft.replace(R.id.matcher_main, fragment);
			ft.commit();
		}
	}

	/** A refused payment closes the waiting dialog and shows why; the checkout stays to try again. */
	@Override
	public void onPaymentFailure(com.brimenia.Error error) {
		dealPayFragment.dismiss();
		Toast.makeText(this, error.getMsg(), Toast.LENGTH_LONG).show();
	}

	// SplitDetailsActivityInterface

	@Override
	public void openSplitDetails(Split split) {
		// This split is kept only until onSplitSuccess replaces it with the full profile.
		this.split = split;

		System.out.println("[ARENADETAILS] **** OPENING SPLIT DETAILS FOR " + split.getId());

		SplitListener splitListener = new SplitListener(this);
		ArenaListener arenaListener = new ArenaListener(this);
		MediaListListener arenaMediaListener = new MediaListListener(this);
		// The three requests go out together and their answers may arrive in any order, so each
		// success calls showSplitDetails.
		AppDelegate.getApi().splitProfile(splitListener, split.getId());
		// The arena id is taken from the first product of the first primary, so both lists must be
		// non-empty here.
		AppDelegate.getApi().arenaProfile(arenaListener, split.getPrimaries().get(0).getProducts().get(0).getArena().getId());
		AppDelegate.getApi().arenaMedia(arenaMediaListener, split.getPrimaries().get(0).getProducts().get(0).getArena().getId());
	}

	public void showSplitDetails() {
		// Only shown once the split, the arena and its media have all arrived
		if (receivedArena && receivedSplit && receivedArenaMedia) {
			// The deal, amounts and sources passed here are those stored by onSplitSuccess.
			splitFragment = SplitFragment.newInstance(split, deal, amounts, sources, arena, arenaMedias);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.matcher_main, splitFragment, FRAGMENT_SPLIT_DETAILS);
			// The back-stack entry lets back return from details to the screen underneath.
			ft.addToBackStack(FRAGMENT_SPLIT_DETAILS);
			ft.commit();

			// Clearing the flags makes the next openSplitDetails wait for three new answers again,
			// so a single late success cannot rebuild the screen.
			receivedSplit = receivedArena = receivedArenaMedia = false;
		}
	}

	@Override
	public void onSplitSuccess(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
		this.split = split;
		this.deal = deal;
		this.amounts = amounts;
		this.sources = sources;
		// Only the success callbacks set flags, and only they can open the screen.
		receivedSplit = true;

		showSplitDetails();
	}

	@Override
	public void onSplitUpdate(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
		this.split = split;
		this.deal = deal;
		this.amounts = amounts;
		this.sources = sources;

		// If Split detail already opened...
		if (splitFragment != null) {
			splitFragment.updateSplit(split, deal, amounts, sources);
		}
	}

	@Override
	public void onArenaSuccess(Arena arena) {
		this.arena = arena;
		// Marks the arena part as ready for showSplitDetails.
		receivedArena = true;

		showSplitDetails();
	}

	@Override
	public void onArenaUpdate(Arena arena) {
		this.arena = arena;

		// Like onSplitUpdate, an arena update only refreshes a details screen that has already
		// been built.
		if (splitFragment != null) {
			splitFragment.updateArena(arena);
		}
	}

	@Override
	public void onMediaListSuccess(ArrayList<Media> medias) {
		this.arenaMedias = medias;
		// Marks the media part as ready for showSplitDetails.
		receivedArenaMedia = true;

		showSplitDetails();
	}

	@Override
	public void onMediaListUpdate(ArrayList<Media> medias) {
		this.arenaMedias = medias;

		System.out.println("[ARENAMEDIA] size: " + medias.size());

		if (splitFragment != null) {
			splitFragment.updateArenaMedia(medias);
		}
	}

	// DealPayActivityInterface

	@Override
	public void payCCSaved(Deal deal, String sourceId, float amount) {
		// A saved card pays by source id. The split path is taken whenever the deal belongs to a
		// split; otherwise the deal is paid.
		System.out.println("[Activity] PAY CC SAVED " + amount);
		System.out.println("deal.getSplit() == null? " + (deal.getSplit() == null));
		// Unlike CheckoutPayInfoReceiver, the deal id is not checked here, so a deal with both a
		// split and an id is paid through splitPay. Buyer, provider and payment info are null
		// because the source id replaces them.
		if (deal.getSplit() != null) {
			SplitPayListener listener = new SplitPayListener(this);
			AppDelegate.getApi().splitPay(listener, deal.getSplit().getId(), amount, sourceId, null, null, null);
		} else {
			DealPayListener listener = new DealPayListener(this);
			AppDelegate.getApi().dealPay(listener, deal.getId(), amount, sourceId, null, null, null);
		}

		// The dialog is created after the request is sent; the result callbacks reach it through
		// dealPayFragment.
		dealPayFragment = DealPayDialogFragment.newInstance(deal);
		dealPayFragment.show(getSupportFragmentManager(), null);
	}

	@Override
	public void payCC(PaymentProvider provider, Deal deal, PaymentBuyer buyer, PaymentCreditCard creditCard, float amount) {
		System.out.println("[Activity] PAY CC " + amount);
		CheckoutPayInfoReceiver infoReceiver = new CheckoutPayInfoReceiver(this, deal, buyer, provider, amount);
		PaymentInfoListener infoListener = new PaymentInfoListener(infoReceiver);
		// Shown at once, before the provider runs, so a card that the provider refuses at once can
		// dismiss it in onPaymentFailure.
		dealPayFragment = DealPayDialogFragment.newInstance(deal);
		dealPayFragment.showNow(getSupportFragmentManager(), null);

		// The provider turns the card into payment info and reports to infoListener, which hands
		// it to CheckoutPayInfoReceiver to send the actual payment.
		Moipv2Provider.generatePaymentInfoFromCc(infoListener, provider, creditCard);
	}

	@Override
	public void payBB(PaymentProvider provider, Deal deal, PaymentBuyer buyer, PaymentBoleto boleto, float amount) {
		System.out.println("[Activity] PAY BB " + amount);
		CheckoutPayInfoReceiver infoReceiver = new CheckoutPayInfoReceiver(this, deal, buyer, provider, amount);
		PaymentInfoListener infoListener = new PaymentInfoListener(infoReceiver);
		// Same two-step path as payCC for a boleto, but here the dialog is created after the
		// provider call and queued with show() instead of showNow.
		Moipv2Provider.generatePaymentInfoFromBb(infoListener, provider, boleto);

		dealPayFragment = DealPayDialogFragment.newInstance(deal);
		dealPayFragment.show(getSupportFragmentManager(), null);
	}

	@Override
	public void onDealCheckout(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider activeProvider, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> paymentSources) {
		DealCheckoutFragment fragment = DealCheckoutFragment.newInstance(deal, paymentTypes, activeProvider, amounts, paymentSources);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Checkout goes on the back stack so back returns to the list or the split details screen
		// it was opened from.
		ft.replace(R.id.matcher_main, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void goBack() {
		FragmentManager manager = getSupportFragmentManager();
		// The thank-you screen that calls this is not on the back stack, so it is removed first.
		manager.beginTransaction().remove(manager.findFragmentById(R.id.matcher_main)).commit();
		// Pops at once instead of queueing, so the previous fragment is back when this returns. An
		// empty back stack leaves the container empty.
		manager.popBackStackImmediate();
	}

	/**
	 * Bridges the provider's payment info to the API pay call. It keeps the deal, buyer, provider
	 * and amount captured when payment started, and receiver is the activity, so outcomes reach
	 * onPayment or onPaymentFailure.
	 */
	private class CheckoutPayInfoReceiver implements PaymentInfoReceiver {

		private final PaymentReceiver receiver;
		private final Deal deal;
		private final float amount;
		private final PaymentProvider provider;
		private final PaymentBuyer buyer;

		public CheckoutPayInfoReceiver(PaymentReceiver receiver, Deal deal, PaymentBuyer buyer, PaymentProvider provider, float amount) {
			this.deal = deal;
			this.amount = amount;
			this.provider = provider;
			this.receiver = receiver;
			this.buyer = buyer;
		}

		@Override
		public void onPaymentInfo(PaymentInfo paymentInfo) {
			// Uses the same choice as openDealCheckout: the split is paid only when the deal has
			// no id and the split has one, and a deal with both ids empty sends nothing. The
			// source id is null because paymentInfo carries the card or boleto data.
			if (deal.getId().isEmpty() && deal.getSplit() != null && !deal.getSplit().getId().isEmpty()) {
				SplitPayListener listener = new SplitPayListener(receiver);
				AppDelegate.getApi().splitPay(listener, deal.getSplit().getId(), amount, null, buyer, provider, paymentInfo);
			} else if (!deal.getId().isEmpty()) {
				DealPayListener listener = new DealPayListener(receiver);
				AppDelegate.getApi().dealPay(listener, deal.getId(), amount, null, buyer, provider, paymentInfo);
			}
		}

		@Override
		public void onPaymentInfoFailure(com.brimenia.Error error) {
			// A provider failure takes the same route as a refused payment, closing the dialog and
			// showing the message.
			receiver.onPaymentFailure(error);
		}
	}
}
