/*
 * Status values for Transaction, parcelled by ordinal, so the order must stay fixed.
 */
package com.brimenia;

public enum TransactionStatus {
    INITIATED,
    AUTHORIZED,
    CONFIRMED,
    COMPLETED,
    REFUNDED,
    IGNORED
}
