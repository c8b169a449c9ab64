/*
 * Contract each feed card implements to fill itself from one Activity.
 */
package com.brimenia.views.feed;

import com.brimenia.Activity;

public interface FeedView {
    void bindActivity(Activity activity);
}
