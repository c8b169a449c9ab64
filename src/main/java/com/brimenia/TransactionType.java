/*
 * Type values for Transaction, parcelled by ordinal, so the order must stay fixed.
 */
package com.brimenia;

public enum TransactionType {
    CREATION,
    UPDATE,
    PROSPECT,
    RENOVATION,
    OFFLINE_PAYMENT,
    DISCOUNT,
    FINTTABONUS,
    DUPLICATION,
    CANCELLATION,
    IGNORED
}
