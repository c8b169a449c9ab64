/*
 * Callback contract for split requests. success and update both deliver the split, the myDeal
 * deal, the responsible amounts and the payment sources, while failure delivers an Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class SplitListenerInterface {

	public abstract void success(Split split,
								 Deal myDeal,
								 ArrayList<PaymentAmount> responsibleAmounts,
								 ArrayList<PaymentSource> paymentSources);

	public abstract void update(Split split,
								Deal myDeal,
								ArrayList<PaymentAmount> responsibleAmounts,
								ArrayList<PaymentSource> paymentSources);

	public abstract void failure(Error error);
}
