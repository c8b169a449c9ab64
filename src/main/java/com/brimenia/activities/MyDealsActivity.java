/*
 * Loads the user's deals as buyer and seller lists and shows them in the R.id.mydeals_main
 * container. The same container then moves on to a deal's details, its checkout and a thank-you
 * screen, while a modal dialog waits during payment. Each step starts an API call whose answer
 * comes back through a listener to one of the receiver or callback methods here. A saved card is
 * paid directly. A new card or a boleto first goes through Moipv2Provider to build a PaymentInfo,
 * and CheckoutPayInfoReceiver then sends it to dealPay. Every payment path ends in onPayment or
 * onPaymentFailure, and both dismiss whatever dialog dealPayFragment holds.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.brimenia.AppDelegate;
import com.brimenia.Deal;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentProvider;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.Transaction;
import com.brimenia.fragments.deal.DealCheckoutFragment;
import com.brimenia.fragments.deal.DealFragment;
import com.brimenia.fragments.deal.DealPaymentThankyouFragment;
import com.brimenia.fragments.deallist.MyDealsFragment;
import com.brimenia.fragments.payments.DealPayDialogFragment;
import com.brimenia.interfaces.DealListActivityInterface;
import com.brimenia.interfaces.DealPayActivityInterface;
import com.brimenia.interfaces.FlowActivityInterface;
import com.brimenia.listeners.DealCheckoutListener;
import com.brimenia.listeners.DealPayListener;
import com.brimenia.listeners.MyDealListListener;
import com.brimenia.listeners.PaymentInfoListener;
import com.brimenia.paymentproviders.Moipv2Provider;
import com.brimenia.receivers.DealListReceiver;
import com.brimenia.receivers.PaymentInfoReceiver;
import com.brimenia.receivers.PaymentReceiver;

import java.util.ArrayList;

public class MyDealsActivity extends DrawerBaseActivity implements DealListReceiver, PaymentReceiver, DealListActivityInterface, DealPayActivityInterface, FlowActivityInterface {
    /**
     * Latest buyer-side list from onDealListSuccess or onDealListUpdate; updateDeals pushes it,
     * with seller, into the list fragment.
     */
    private ArrayList<Deal> buyer;
    private ArrayList<Deal> seller;
    /**
     * Kept so that a checkout answer that arrives while the detail screen is visible updates that
     * screen instead of stacking a second copy.
     */
    private DealFragment detailFragment;
    private DealCheckoutFragment checkoutFragment;
    /**
     * Waiting dialog of the payment in progress; the result callbacks dismiss the instance last
     * stored here.
     */
    private DealPayDialogFragment dealPayFragment;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mydeals);

        MyDealListListener dealListListener = new MyDealListListener(this);
        // Nothing is placed in the container until onDealListSuccess replaces it with the list.
        AppDelegate.getApi().myDeals(dealListListener);
    }

    public void updateDeals() {
        // Does nothing when the list is not the fragment shown in R.id.mydeals_main.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mydeals_main);
        if (fragment instanceof MyDealsFragment) {
            ((MyDealsFragment) fragment).updateBuyerDeals(buyer);
            ((MyDealsFragment) fragment).updateSellerDeals(seller);
        }
    }

    // RECEIVER METHODS

    @Override
    public void onDealListSuccess(ArrayList<Deal> buyer, ArrayList<Deal> seller) {
        this.buyer = buyer;
        this.seller = seller;

        // A new list fragment is built from the received lists each time; later refreshes go
        // through onDealListUpdate instead.
        final MyDealsFragment   fragment                = MyDealsFragment.newInstance(buyer, seller);
        final FragmentManager   fragmentManager         = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction   = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.mydeals_main, fragment);
        // The answer can arrive after the screen went to the background and saved its state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onDealListUpdate(ArrayList<Deal> buyer, ArrayList<Deal> seller) {
        this.buyer = buyer;
        this.seller = seller;
        // Lists are stored first, so a list fragment that is not showing now will get them later
        // from these fields.
        updateDeals();
    }

    // DEALLIST FRAGMENT INTERFACE

    @Override
    public void openDealDetails(Deal deal) {
        // The answer decides whether to refresh the open detail screen or push a new one.
        DealCheckoutListener listener = new DealCheckoutListener((checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources) -> {
            if((detailFragment != null) && (detailFragment.isVisible())) {
                detailFragment.updateDeal(checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
            } else {
                detailFragment = DealFragment.newInstance(checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.mydeals_main, detailFragment);
                // On the back stack, so Back returns from the details to the deal list.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Only the deal id is sent; the callback receives the full deal with its payment types,
        // provider, amounts and sources.
        AppDelegate.getApi().dealCheckout(listener, deal.getId());
    }

    // DEALFRAGMENT INTERFACE

    @Override
    public void openDealCheckout(Deal deal) {
        // Same pattern as openDealDetails, with the same dealCheckout call, but it targets the
        // checkout screen.
        DealCheckoutListener listener = new DealCheckoutListener((checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources) -> {
            if((checkoutFragment != null) && (checkoutFragment.isVisible())) {
                checkoutFragment.updateData(checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
            } else {
                checkoutFragment = DealCheckoutFragment.newInstance(checkoutDeal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.mydeals_main, checkoutFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        AppDelegate.getApi().dealCheckout(listener, deal.getId());

    }


    @Override
    public void goBack() {
        // The thank-you screen that calls this is not on the back stack, so it is removed first.
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().remove(fm.findFragmentById(R.id.mydeals_main)).commit();
        fm.popBackStackImmediate();
    }

    // CHECKOUT FRAGMENT
    @Override
    public void payCCSaved(Deal deal, String paymentSourceId, float payAmount) {
        System.out.println("[Activity] PAY CC SAVED " + payAmount);
        DealPayListener listener = new DealPayListener(this);
        // The card is identified only by paymentSourceId; the three nulls are the buyer, provider
        // and PaymentInfo that the other pay paths fill in.
        AppDelegate.getApi().dealPay(listener, deal.getId(), payAmount, paymentSourceId, null, null, null);

        // The dialog is shown after the request goes out; show() commits later, unlike showNow in
        // payCC.
        dealPayFragment = DealPayDialogFragment.newInstance(deal);
        dealPayFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void payCC(PaymentProvider provider, Deal deal, PaymentBuyer buyer, PaymentCreditCard creditCard, float payAmount) {
        System.out.println("[Activity] PAY CC " + payAmount);
        // The activity itself is the PaymentReceiver, so the final result lands in onPayment or
        // onPaymentFailure.
        CheckoutPayInfoReceiver receiver            = new CheckoutPayInfoReceiver(this, deal, buyer, provider, payAmount);
        PaymentInfoListener     paymentInfoListener = new PaymentInfoListener(receiver);

        // Shown at once, before the provider runs, so a card that the provider refuses at once can
        // dismiss it in onPaymentFailure.
        dealPayFragment = DealPayDialogFragment.newInstance(deal);
        dealPayFragment.showNow(getSupportFragmentManager(), null);

        // On success the provider's answer reaches CheckoutPayInfoReceiver.onPaymentInfo, which
        // makes the dealPay call.
        Moipv2Provider.generatePaymentInfoFromCc(paymentInfoListener, provider, creditCard);
    }

    @Override
    public void payBB(PaymentProvider provider, Deal deal, PaymentBuyer buyer, PaymentBoleto boleto, float payAmount) {
        System.out.println("[Activity] PAY BB " + payAmount);
        CheckoutPayInfoReceiver receiver            = new CheckoutPayInfoReceiver(this, deal, buyer, provider, payAmount);
        PaymentInfoListener paymentInfoListener  = new PaymentInfoListener(receiver);

        Moipv2Provider.generatePaymentInfoFromBb(paymentInfoListener, provider, boleto);

        dealPayFragment = DealPayDialogFragment.newInstance(deal);
        dealPayFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onPayment(Split split, Deal deal, Transaction transaction) {
        // The dialog stored by the pay method that started this payment is closed before the
        // screen changes.
        dealPayFragment.dismiss();

        Fragment frag = DealPaymentThankyouFragment.newInstance(deal, transaction);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaced without addToBackStack, which is why goBack must remove this screen itself.
        ft.replace(R.id.mydeals_main, frag);
        ft.commit();

    }

    /** A refused payment closes the waiting dialog and shows why; the checkout stays to try again. */
    @Override
    public void onPaymentFailure(com.brimenia.Error error) {
        dealPayFragment.dismiss();
        Toast.makeText(this, error.getMsg(), Toast.LENGTH_LONG).show();
    }

    /**
     * Links the two async steps of a new card or boleto payment: provider data first, then the
     * server payment. It keeps the deal, buyer, provider and amount until the provider answers.
     */
    private class CheckoutPayInfoReceiver implements PaymentInfoReceiver {

        private final Deal            deal;
        private final float           amount;
        private final PaymentProvider provider;
        private final PaymentReceiver receiver;
        private final PaymentBuyer    buyer;

        public CheckoutPayInfoReceiver(PaymentReceiver receiver, Deal deal, PaymentBuyer buyer, PaymentProvider provider, float amount) {
            this.deal       = deal;
            this.amount     = amount;
            this.provider   = provider;
            this.receiver   = receiver;
            this.buyer      = buyer;
        }

        @Override
        public void onPaymentInfo(PaymentInfo paymentInfo) {
            DealPayListener listener = new DealPayListener(receiver);
            // No saved source id here; buyer, provider and the generated PaymentInfo describe the
            // payment instead.
            AppDelegate.getApi().dealPay(listener, deal.getId(), amount, null, buyer, provider, paymentInfo);
        }

        @Override
        public void onPaymentInfoFailure(com.brimenia.Error error) {
            // A provider error is reported like a server refusal, so the waiting dialog closes and
            // the message is shown.
            receiver.onPaymentFailure(error);
        }
    }

}
