/*
 * Contract for a host that opens the details screen of a split.
 */
package com.brimenia.interfaces;

import com.brimenia.Split;

public interface SplitDetailsActivityInterface {
    public void openSplitDetails(Split split);
}
