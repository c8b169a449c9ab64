/*
 * Billing modes for a product price, parceled by ordinal in DealProductPrice.
 */
package com.brimenia;

public enum DealProductPriceType {
    ONCE,
    MONTHLY,
    IGNORED
}
