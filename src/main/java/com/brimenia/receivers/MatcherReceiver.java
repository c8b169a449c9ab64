package com.brimenia.receivers;

import com.brimenia.Split;

import java.util.ArrayList;

/**
 * Receives the open splits of the matcher.
 */
public interface MatcherReceiver {
    void onMatcherSuccess(ArrayList<Split> splits);
    void onMatcherUpdate(ArrayList<Split> splits);
}
