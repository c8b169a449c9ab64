/*
 * Seven deal state constants, INITIATED through OFF, then IGNORED.
 */
package com.brimenia;

public enum DealState {
    INITIATED,
    CONFIRMED,
    ON,
    RENOVATED,
    DEFAULT,
    OFF,
    IGNORED
}
