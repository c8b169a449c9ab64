/*
 * Adapts match-list callbacks for a MyMatchListReceiver. On success and update, the past and
 * upcoming match lists are forwarded unchanged. A failure whose type is "loginnecessary" logs the
 * user out and opens the login screen.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Match;
import com.brimenia.MyMatchlistListenerInterface;
import com.brimenia.receivers.MyMatchListReceiver;

import java.util.ArrayList;

public class MyMatchlistListener extends MyMatchlistListenerInterface {
  private MyMatchListReceiver receiver;

  public void success(ArrayList<Match> past, ArrayList<Match> upcoming) {
    this.receiver.onMyMatchesSuccess(past, upcoming);
  }

  public void update(ArrayList<Match> past, ArrayList<Match> upcoming) {
    this.receiver.onMyMatchesUpdate(past, upcoming);
  }

  /**
   * Any other failure type is dropped here, and the receiver is never told about it.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary")) {
      BrimeniaApp.logoutAndGoToLogin();
    }
  }

  public MyMatchlistListener(MyMatchListReceiver matchListReceiver) {
    this.receiver = matchListReceiver;
  }
}
