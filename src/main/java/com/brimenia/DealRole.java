/*
 * Enumerates deal roles: buyer, seller, and IGNORED.
 */
package com.brimenia;

public enum DealRole {
    BUYER,
    SELLER,
    IGNORED
}
