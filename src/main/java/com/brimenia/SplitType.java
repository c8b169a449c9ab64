/*
 * Split kinds; Split parcels the ordinal, so keep constant order fixed.
 */
package com.brimenia;

public enum SplitType {
	ARENARESERVATION, IGNORED;
}
