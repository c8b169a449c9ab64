/*
 * Friendship status values: FRIENDS, or IGNORED.
 */
package com.brimenia;

public enum FriendshipStatus {
    FRIENDS,
    IGNORED
}
