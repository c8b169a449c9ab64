/*
 * Fixed set of tags that an arena asset can carry.
 */
package com.brimenia;

public enum ArenaAssetTag {
    BARBECUE,
    IGNORED
}
