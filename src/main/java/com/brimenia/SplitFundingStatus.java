/*
 * Funding outcomes, parcelled by ordinal, so constant order is significant.
 */
package com.brimenia;

public enum SplitFundingStatus {
	UNDERFUNDED, PAR, OVERFUNDED, IGNORED;
}
