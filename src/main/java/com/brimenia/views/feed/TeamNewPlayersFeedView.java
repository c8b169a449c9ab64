/*
 * Feed card whose bindActivity looks up card_profile_line and leaves it untouched, so the card
 * displays only what its layout defines.
 */
package com.brimenia.views.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Activity;
import com.brimenia.R;

public class TeamNewPlayersFeedView extends LinearLayout implements FeedView {

	public TeamNewPlayersFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindActivity(Activity activity) {
		TextView view = findViewById(R.id.card_profile_line);
	}
}
