package com.brimenia;

/**
 * The Enum PaymentAmountType.
 */
public enum PaymentAmountType {
    /** The full. */
    FULL,

    /** The minimum. */
    MINIMUM,

    /** The split full. */
    SPLIT_FULL,

    SPLIT_CONFIRMED,

    SPLIT_ON,

    IGNORED
}
