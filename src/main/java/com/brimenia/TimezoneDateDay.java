/*
 * Weekdays from Sunday, plus IGNORED; TimezoneDate parcels them by ordinal.
 */
package com.brimenia;

public enum TimezoneDateDay {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    IGNORED
}
