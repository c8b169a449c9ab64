/*
 * Card networks. They are parcelled by ordinal, so the constant order must stay fixed.
 */
package com.brimenia;

public enum PaymentCreditCardNetwork {
    MASTERCARD,
    VISA,
    IGNORED
}
