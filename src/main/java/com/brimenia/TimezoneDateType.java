/*
 * Values for TimezoneDate's type, parcelled by ordinal, so the order matters.
 */
package com.brimenia;

public enum TimezoneDateType {
    ONCE,
    DAYOFTHEWEEK,
    DAYOFTHEMONTH,
    DAYOFTHENTHWEEKOFTHEMONTH,
    IGNORED
}
