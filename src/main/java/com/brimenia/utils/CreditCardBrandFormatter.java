package com.brimenia.utils;

import com.brimenia.PaymentSourceSrc;

/**
 * Names the card brand of a saved payment source.
 */
public class CreditCardBrandFormatter {

    /**
     * Returns "" for a source that is not a known card brand.
     */
    public static String format(PaymentSourceSrc src) {
        if (src == PaymentSourceSrc.CC_VISA) {
            return "Visa";
        } else if (src == PaymentSourceSrc.CC_MASTERCARD) {
            return "Mastercard";
        }
        return "";
    }
}
