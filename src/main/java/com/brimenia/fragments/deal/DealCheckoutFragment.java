/*
 * Checkout screen for a deal: it reads the deal, allowed payment types, provider, amount options
 * and saved payment sources from its arguments, offers a spinner of payment methods and a radio
 * group of amounts, and hands the chosen payment to the hosting activity. onCreateView binds the
 * views and calls updateView, which rebuilds the method list and amount buttons and wires the pay
 * buttons; the spinner selection drives updateViewByPaymentType, which shows the panel for that
 * method. Spinner positions index sourcesList, and the checked radio button's tag gives the
 * amount. Card payments go through CreditCardValidator first, and only a passing validation builds
 * the card and buyer and calls the activity.
 */
package com.brimenia.fragments.deal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.com.moip.encryption.entities.types.CreditCardBrand;
import br.com.moip.encryption.helper.MoipValidator;

import com.brimenia.Deal;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentAmountType;
import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentCreditCardNetwork;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;
import com.brimenia.R;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.DealPayActivityInterface;
import com.brimenia.utils.CreditCardBrandFormatter;
import com.brimenia.validation.CpfRule;
import com.brimenia.validation.CreditCardCvcRule;
import com.brimenia.validation.CreditCardNumberRule;
import com.brimenia.validation.CreditCardValidationMonthRule;
import com.brimenia.validation.CreditCardValidationYearRule;
import com.brimenia.validation.DefaultValidationListener;
import com.brimenia.validation.PastRule;
import com.brimenia.validation.RequiredRule;
import com.brimenia.views.basic.MaterialMaskedEditText;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DealCheckoutFragment extends BaseFragment {

    /**
     * Packs the five inputs into the arguments bundle under the same keys onCreateView reads back;
     * the deal and provider go in as Parcelables, the three lists as Serializables.
     */
    public static DealCheckoutFragment newInstance(Deal deal,
                                                   ArrayList<PaymentType> paymentTypes,
                                                   PaymentProvider provider,
                                                   ArrayList<PaymentAmount> paymentAmounts,
                                                   ArrayList<PaymentSource> sources) {
        Bundle args = new Bundle();
        args.putParcelable("deal", deal);
        args.putSerializable("payment_types", paymentTypes);
        args.putParcelable("default_provider", provider);
        args.putSerializable("payment_amounts", paymentAmounts);
        args.putSerializable("sources", sources);
        DealCheckoutFragment fragment = new DealCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    private Deal deal;
    private ArrayList<PaymentType> paymentTypes;
    private PaymentProvider provider;
    private ArrayList<PaymentAmount> paymentAmounts;
    private ArrayList<PaymentSource> sources;
    /**
     * Payment methods in spinner order; index i matches spinner position i because the labels
     * adapter is built from this list in the same order.
     */
    private ArrayList<SourceType> sourcesList;

    private DealPayActivityInterface activity;

    private Spinner sourceView;

    private View ccsavedInfoView;
    private Button ccsavedPayView;

    private View ccbbInfoView;

    private View ccInfoView;
    private Button ccPayView;

    private View bbInfoView;
    private Button bbPayView;

    private MaterialMaskedEditText buyerBrCpfcnpj;
    private MaterialMaskedEditText buyerBirthdateView;
    private AutoCompleteTextView buyerNameView;

    private MaterialMaskedEditText ccNumberView;
    private MaterialMaskedEditText valMoView;
    private MaterialMaskedEditText valYrView;
    private MaterialMaskedEditText cvcView;

    private RadioGroup amountsView;
    /**
     * Radio buttons made by the last updateView call, each tagged with its PaymentAmount; kept so
     * the next call can take them out of amountsView before rebuilding.
     */
    private ArrayList<RadioButton> amountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.deal_checkout, container, false);
        // Every argument is read before updateView runs, since it iterates paymentTypes and
        // paymentAmounts and reads sources.
        deal = getArguments().getParcelable("deal");
        paymentTypes = (ArrayList) getArguments().getSerializable("payment_types");
        provider = getArguments().getParcelable("default_provider");
        paymentAmounts = (ArrayList<PaymentAmount>) getArguments().getSerializable("payment_amounts");
        sources = (ArrayList<PaymentSource>) getArguments().getSerializable("sources");

        super.configureToolbar(getString(R.string.title_deal_checkout));

        sourceView = view.findViewById(R.id.source);

        ccsavedInfoView = view.findViewById(R.id.ccsaved);

        ccbbInfoView = view.findViewById(R.id.cc_bb);

        ccInfoView = view.findViewById(R.id.cc);
        bbInfoView = view.findViewById(R.id.bb);

        ccsavedPayView = view.findViewById(R.id.pay_cc_saved);
        ccPayView = view.findViewById(R.id.pay_cc);
        bbPayView = view.findViewById(R.id.pay_bb);

        buyerBrCpfcnpj = view.findViewById(R.id.holder_br_cpfcnpj);
        buyerBirthdateView = view.findViewById(R.id.holder_birthdate);
        buyerNameView = view.findViewById(R.id.cc_name);
        ccNumberView = view.findViewById(R.id.cc_number);
        valMoView = view.findViewById(R.id.cc_validthru_mo);
        valYrView = view.findViewById(R.id.cc_validthru_yr);
        cvcView = view.findViewById(R.id.cc_cvc);

        amountsView = view.findViewById(R.id.amounts);

        // The host activity must implement DealPayActivityInterface, because every pay button
        // delegates the payment to it.
        try {
            activity = (DealPayActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() +
                    " must implement " + DealPayActivityInterface.class.toString());
        }

        updateView();

        return view;
    }

    @Override
    protected void updateView() {
        Boolean bbAllowed = false;
        Boolean ccAllowed = false;
        Boolean ccsavedAllowed = false;

        // A repeated type just sets the same flag again; types other than BB and CC add no method.
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType == PaymentType.BB) {
                bbAllowed = true;
            } else if (paymentType == PaymentType.CC) {
                ccAllowed = true;
            }
        }

        if (sources != null && sources.size() > 0) {
            ccsavedAllowed = true;
        }

        // Entries are added in the fixed order saved, boleto, card whatever the order of
        // paymentTypes: types [CC, BB] with one saved source give [saved, bb, cc], so position 0
        // is the saved card.
        sourcesList = new ArrayList<>();

        if (ccsavedAllowed) {
            // Only the first saved source is offered, labelled with its formatted brand and last
            // four digits.
            String ccBrand = CreditCardBrandFormatter.format(sources.get(0).getSrc());
            sourcesList.add(new SourceType(SourceType.SAVED_SOURCE, sources.get(0), getString(R.string.pay_ccsaved_label, ccBrand, sources.get(0).getLast4())));
        }

        if (bbAllowed) {
            sourcesList.add(new SourceType(SourceType.BB, null, getString(R.string.pay_bb_label)));
        }

        if (ccAllowed) {
            sourcesList.add(new SourceType(SourceType.CC, null, getString(R.string.pay_cc_label)));
        }

        ArrayList<String> sourcesLabelsList = new ArrayList<>();
        for (SourceType type : sourcesList) {
            sourcesLabelsList.add(type.label);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sourcesLabelsList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceView.setAdapter(adapter);
        sourceView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateViewByPaymentType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Called once directly, after sourcesList and the adapter are filled, so the panels match
        // the spinner's current position straight away.
        updateViewByPaymentType();

        // The birthdate is the one typed in the buyer panel (ddMMyyyy), or null while it is
        // incomplete.
        bbPayView.setOnClickListener(v -> {
            // The CPF/CNPJ is taken with getText, while the birthdate below uses the unmasked
            // digits.
            String cpfcnpj = buyerBrCpfcnpj.getText().toString();
            String bd = buyerBirthdateView.getUnmaskedText();
            Date birthdate = null;
            if (bd.length() == 8) {
                Calendar calendar = Calendar.getInstance();
                // Example: unmasked 25121990 gives year 1990, month 12 - 1 = 11 (Calendar months
                // start at 0) and day 25; set leaves the current time of day in place. No
                // validator runs on this path, so an incomplete date just sends null.
                calendar.set(Integer.parseInt(bd.substring(4)), Integer.parseInt(bd.substring(2, 4)) - 1, Integer.parseInt(bd.substring(0, 2)));
                birthdate = calendar.getTime();
            }
            PaymentBuyer buyer = new PaymentBuyer(birthdate, cpfcnpj);
            // The selected amount is read at click time, both for the boleto and as the separate
            // amount argument.
            activity.payBB(provider, deal, buyer, new PaymentBoleto(getSelectedAmount()), getSelectedAmount());
        });

        ccPayView.setOnClickListener(v -> {
            System.out.println("DEAL PAY: cc");
            payCC();
        });

        ccsavedPayView.setOnClickListener(v -> {
            System.out.println("DEAL PAY: cc saved");
            // The saved-card panel is visible only while the saved entry is selected, so the
            // spinner position resolves to that entry and its source supplies the id.
            SourceType sourceType = sourcesList.get(sourceView.getSelectedItemPosition());
            activity.payCCSaved(deal, sourceType.source.getId(), getSelectedAmount());
        });

        // Buttons from an earlier updateView call are removed first, so rebuilding after new data
        // does not stack duplicates; other children of the group are left alone.
        if (amountView != null) {
            for (RadioButton btnView : amountView) {
                amountsView.removeView(btnView);
            }
        }

        amountView = new ArrayList<>();

        for (PaymentAmount amount : paymentAmounts) {
            // IGNORED amounts get no button and so can never be selected.
            if (amount.getType() == PaymentAmountType.IGNORED) {
                continue;
            }

            RadioButton btnView = new RadioButton(getContext());

            // Each handled type has its own label string formatted with the amount; a type outside
            // these five still gets a button, with no text.
            if (amount.getType() == PaymentAmountType.FULL) {
                btnView.setText(getString(R.string.paymentamount_option_full, amount.getAmount()));
            } else if (amount.getType() == PaymentAmountType.MINIMUM) {
                btnView.setText(getString(R.string.paymentamount_option_minimum, amount.getAmount()));
            } else if (amount.getType() == PaymentAmountType.SPLIT_FULL) {
                btnView.setText(getString(R.string.paymentamount_option_splitfull, amount.getAmount()));
            } else if (amount.getType() == PaymentAmountType.SPLIT_CONFIRMED) {
                btnView.setText(getString(R.string.paymentamount_option_splitconfirmed, amount.getAmount()));
            } else if (amount.getType() == PaymentAmountType.SPLIT_ON) {
                btnView.setText(getString(R.string.paymentamount_option_spliton, amount.getAmount()));
            }

            // getSelectedAmount reads this tag back to find the amount.
            btnView.setTag(amount);
            amountView.add(btnView);
        }

        for (RadioButton btnView : amountView) {
            amountsView.addView(btnView);
        }

        // The first option starts checked, so getSelectedAmount has an amount without a tap.
        if (amountView.size() > 0) {
            amountView.get(0).setChecked(true);
        }

        // On each change the number is stripped of spaces and its brand detected, and the matching
        // icon is set in the end slot; an unknown brand shows the generic card icon.
        ccNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CreditCardBrand brand = MoipValidator.quicklyBrand(
                        charSequence.toString().replace(" ", "")
                );

                System.out.println("[BRAND] brand: " + brand);

                if(brand == CreditCardBrand.AMEX) {
                    ccNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_amex, 0);
                } else if(brand == CreditCardBrand.MASTERCARD) {
                    ccNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mastercard, 0);
                } else if(brand == CreditCardBrand.VISA) {
                    ccNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visa, 0);
                } else {
                    ccNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_credit_card_24dp, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    /**
     * Replaces all five inputs at once and then calls notifyDataUpdated; the spinner and amount
     * buttons only show the new values once updateView builds them again from these fields.
     */
    public void updateData(Deal deal,
                           ArrayList<PaymentType> paymentTypes,
                           PaymentProvider provider,
                           ArrayList<PaymentAmount> paymentAmounts,
                           ArrayList<PaymentSource> sources) {
        this.deal = deal;
        this.paymentTypes = paymentTypes;
        this.provider = provider;
        this.paymentAmounts = paymentAmounts;
        this.sources = sources;

        notifyDataUpdated();
    }

    /**
     * Shows one method's panel: CC shows the card panel plus the shared buyer panel (cc_bb), BB
     * shows the boleto panel plus the buyer panel, and the saved source shows only its own panel.
     * The == string checks work because type always holds one of the SourceType constants;
     * sourcesList must already be built.
     */
    private void updateViewByPaymentType() {
        SourceType sourceType = sourcesList.get(sourceView.getSelectedItemPosition());

        if (sourceType.type == SourceType.CC) {
            System.out.println("selected: cc");

            ccsavedInfoView.setVisibility(View.GONE);

            ccInfoView.setVisibility(View.VISIBLE);
            bbInfoView.setVisibility(View.GONE);
            ccbbInfoView.setVisibility(View.VISIBLE);
        } else if (sourceType.type == SourceType.BB) {
            System.out.println("selected: bb");

            ccsavedInfoView.setVisibility(View.GONE);

            ccInfoView.setVisibility(View.GONE);
            bbInfoView.setVisibility(View.VISIBLE);
            ccbbInfoView.setVisibility(View.VISIBLE);
        } else if (sourceType.type == SourceType.SAVED_SOURCE) {
            System.out.println("selected: cc saved");

            ccsavedInfoView.setVisibility(View.VISIBLE);

            ccInfoView.setVisibility(View.GONE);
            bbInfoView.setVisibility(View.GONE);
            ccbbInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Set only by payCC after validation passes.
     */
    private Date holder_birthdate;

    /**
     * Builds a validator over all buyer and card fields and runs it; the card and buyer are only
     * parsed and sent inside the listener when hasError is false.
     */
    private void payCC() {
        CreditCardValidator validator = new CreditCardValidator(buyerBirthdateView, buyerBrCpfcnpj, buyerNameView, ccNumberView, cvcView, valMoView, valYrView, new DefaultValidationListener(getContext(), hasError -> {
            if (!hasError) {
                float amount = getSelectedAmount();

                String number = ccNumberView.getUnmaskedText();
                // The network follows the detected brand; a brand with no network of its own is
                // IGNORED.
                CreditCardBrand brand = MoipValidator.quicklyBrand(number);
                // Only VISA and AMEX are tested: AMEX maps to IGNORED and every other brand,
                // including one not recognised, maps to MASTERCARD.
                PaymentCreditCardNetwork network = brand == CreditCardBrand.VISA ? PaymentCreditCardNetwork.VISA
                        : brand == CreditCardBrand.AMEX ? PaymentCreditCardNetwork.IGNORED : PaymentCreditCardNetwork.MASTERCARD;
                String name = buyerNameView.getText().toString();
                // Month and year are parsed from the unmasked digits after their required and card
                // rules have passed.
                int valMo = Integer.parseInt(valMoView.getUnmaskedText().toString());
                int valYr = Integer.parseInt(valYrView.getUnmaskedText().toString());
                String cvc = cvcView.getUnmaskedText().toString();
                PaymentCreditCard cc = new PaymentCreditCard(amount, network, number, name, valMo, valYr, cvc);

                String cpfcnpj = buyerBrCpfcnpj.getText().toString();

                // Unmasked birthdate is laid out as ddMMyyyy
                Calendar calendar = Calendar.getInstance();
                String bd = buyerBirthdateView.getUnmaskedText();
                // Same ddMMyyyy split as on the boleto path, with no length check here because
                // birthdate has passed RequiredRule and PastRule.
                calendar.set(Integer.parseInt(bd.substring(4)), Integer.parseInt(bd.substring(2, 4)) - 1, Integer.parseInt(bd.substring(0, 2)));
                // Kept on the fragment as well as passed to the buyer below.
                holder_birthdate = calendar.getTime();

                PaymentBuyer buyer = new PaymentBuyer(holder_birthdate, cpfcnpj);

                activity.payCC(provider, deal, buyer, cc, getSelectedAmount());
            }
        }));
        validator.validate();
    }

    /**
     * Returns the amount that the checked radio button stands for.
     * Returns 0 when no button is checked.
     */
    private float getSelectedAmount() {
        // The first checked button wins; inside a RadioGroup at most one of its RadioButtons is
        // checked at a time.
        for (int i = 0; i < amountView.size(); i++) {
            if (amountView.get(i).isChecked()) {
                return ((PaymentAmount) amountView.get(i).getTag()).getAmount();
            }
        }

        return 0.0f;
    }

    @Override
    protected View getFragmentView() {
        // The layout inflated in onCreateView; null before that call.
        return view;
    }

    /**
     * One spinner entry: which method it is, the saved source for SAVED_SOURCE (null for the
     * others) and the label shown.
     */
    private static class SourceType {
        public static String SAVED_SOURCE = "saved_source";
        public static String CC = "cc";
        public static String BB = "bb";

        public String type;
        public PaymentSource source;
        public String label;

        public SourceType(String t, PaymentSource s, String l) {
            type = t;
            source = s;
            label = l;
        }
    }

    /**
     * Wraps a Saripaar Validator over the seven fields, with this object as its controller; rules
     * are attached per field with put and results go to the given listener.
     */
    public class CreditCardValidator {
        private EditText birthdate;
        private EditText cpf;
        private final EditText name;
        private final EditText number;
        private final EditText cvv;
        private final EditText valMo;
        private final EditText valYr;

        private Validator validator;

        public CreditCardValidator(EditText birthdate, EditText cpf, EditText name, EditText number, EditText cvv, EditText valMo, EditText valYr, Validator.ValidationListener listener) {
            this.birthdate = birthdate;
            this.cpf = cpf;
            this.name = name;
            this.number = number;
            this.cvv = cvv;
            this.valMo = valMo;
            this.valYr = valYr;

            validator = new Validator(this);

            // Each field gets a RequiredRule; birthdate must also lie in the past, cpf must pass
            // CpfRule, and card number, CVC, month and year each get their card rule.
            validator.put(this.birthdate, new RequiredRule());
            validator.put(this.birthdate, new PastRule());
            validator.put(this.cpf, new RequiredRule());
            validator.put(this.cpf, new CpfRule());
            validator.put(this.name, new RequiredRule());
            validator.put(this.number, new RequiredRule());
            validator.put(this.number, new CreditCardNumberRule());
            validator.put(this.cvv, new CreditCardCvcRule());
            validator.put(this.cvv, new RequiredRule());
            validator.put(this.valMo, new CreditCardValidationMonthRule());
            validator.put(this.valMo, new RequiredRule());
            validator.put(this.valYr, new CreditCardValidationYearRule());
            validator.put(this.valYr, new RequiredRule());

            // The listener is set last, after all rules, so validate reports on the full set.
            validator.setValidationListener(listener);
        }

        public void validate() {
            validator.validate();
        }
    }
}
