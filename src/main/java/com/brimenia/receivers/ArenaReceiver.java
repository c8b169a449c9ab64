package com.brimenia.receivers;

import com.brimenia.Arena;

/**
 * Receives an arena profile and its updates.
 */
public interface ArenaReceiver {
    void onArenaSuccess(Arena arena);
    void onArenaUpdate(Arena arena);
}
