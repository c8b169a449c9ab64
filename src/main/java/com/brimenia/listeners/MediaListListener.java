/*
 * Passes media lists to a MediaListReceiver, sending the first result to onMediaListSuccess and
 * refreshes to onMediaListUpdate. A "loginnecessary" failure logs out and opens login. Any other
 * failure is dropped without reaching the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Media;
import com.brimenia.MedialistListenerInterface;
import com.brimenia.receivers.MediaListReceiver;

import java.util.ArrayList;

public class MediaListListener extends MedialistListenerInterface {
    private final MediaListReceiver receiver;

    public MediaListListener(MediaListReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(ArrayList<Media> medias) {
        receiver.onMediaListSuccess(medias);
    }

    @Override
    public void update(ArrayList<Media> medias) {
        receiver.onMediaListUpdate(medias);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }
}
