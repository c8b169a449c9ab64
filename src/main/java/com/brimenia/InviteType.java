package com.brimenia;

/**
 * Parcelled by ordinal, so keep the constant order stable when adding values.
 */
public enum InviteType {
    /** Contact to play an informal match. */
    INFORMALMATCH,

    /** Player to be invited to join a split online booking. */
    SPLITONLINEBOOKING,

    /** This invite type should be ignored. */
    IGNORED
}
