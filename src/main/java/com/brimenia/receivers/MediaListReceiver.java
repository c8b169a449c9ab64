package com.brimenia.receivers;

import com.brimenia.Media;

import java.util.ArrayList;

/**
 * Receives a list of media.
 */
public interface MediaListReceiver {
    void onMediaListSuccess(ArrayList<Media> medias);
    void onMediaListUpdate(ArrayList<Media> medias);
}
