package com.brimenia;

/**
 * Type of match qualifier.
 */
public enum MatchType {
    /** Informal match. */
    INFORMAL,

    /** Friendly match. */
    FRIENDLY,

    /** Competitive match. */
    COMPETITIVE
}
