/*
 * Values for UserProfile's type, parcelled by ordinal, so their order must stay fixed.
 */
package com.brimenia;

public enum UserProfileType {

    PLAYER,
    TEAM,
    ARENA,
    COMPETITION,
    IGNORED
}
