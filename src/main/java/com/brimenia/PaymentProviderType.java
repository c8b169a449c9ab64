/*
 * Payment backends. They are stored in parcels by ordinal, so the constant order matters.
 */
package com.brimenia;

public enum PaymentProviderType {
    MOIPV2,
    IGNORED
}
