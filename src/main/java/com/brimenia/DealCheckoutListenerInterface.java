/*
 * Checkout callback contract: update and success have identical signatures and both receive the
 * deal together with its payment types, provider, amounts and sources, while failure receives only
 * an error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class DealCheckoutListenerInterface {
    public abstract void update(Deal deal,
                                ArrayList<PaymentType> types,
                                PaymentProvider provider,
                                ArrayList<PaymentAmount> amounts,
                                ArrayList<PaymentSource> sources);

    public abstract void success(Deal deal,
                                 ArrayList<PaymentType> types,
                                 PaymentProvider provider,
                                 ArrayList<PaymentAmount> amounts,
                                 ArrayList<PaymentSource> sources);

    public abstract void failure(Error error);
}
