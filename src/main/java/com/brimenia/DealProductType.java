/*
 * Product kinds for DealProduct, parceled by ordinal, so declaration order matters.
 */
package com.brimenia;

public enum DealProductType {
    RESERVATION,
    INFORMALMATCHMANAGEMENT,
    IGNORED
}
