/*
 * Reservation kinds; parcels carry them by ordinal, so the constant order matters.
 */
package com.brimenia;

public enum ArenaReservationType {
    SINGLE,

    SUBSCRIBER,

    EVENT,

    SESSION,

    PRE,

    IGNORED;
}
