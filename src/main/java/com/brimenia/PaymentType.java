/*
 * Payment kinds. They are parcelled by ordinal in several classes, so the constant order must stay
 * fixed.
 */
package com.brimenia;

public enum PaymentType {
    BB,
    CC,
    CCSAVED,
    IGNORED
}
