/*
 * Feed card for an activity with an updater. bindActivity escapes the updater's name, wraps it in
 * bold tags and puts it into the feed_informalmatchupdated_mainline string. It renders the result
 * as HTML and starts a Picasso load of the updater's mini profile picture.
 */
package com.brimenia.views.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Activity;
import com.brimenia.AppDelegate;
import com.brimenia.R;
import com.brimenia.UserProfile;
import com.brimenia.utils.HtmlFormatter;
import com.squareup.picasso.Picasso;

public class InformalMatchReportUpdatedFeedView extends LinearLayout implements FeedView {

	public InformalMatchReportUpdatedFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindActivity(Activity activity) {
		TextView tv = findViewById(R.id.card_profile_line);
		// The updater's name is escaped and wrapped in bold tags before the format string is parsed
		// as HTML.
		tv.setText(HtmlFormatter.fromHtml(getContext().getString(R.string.feed_informalmatchupdated_mainline,
                "<b>" + TextUtils.htmlEncode(activity.getUpdater().getName()) + "</b>")));

		ImageView imageView = findViewById(R.id.card_profile_picture);
		
		
		
		UserProfile updater = activity.getUpdater();
		// The URL is the user-content base, a slash, then SPrefix and shorty joined with no
		// separator, then /profile-mini.png. getUpdater() must be non-null.
		String url = AppDelegate.getUserContentBaseUrl() + "/" + updater.getSPrefix() + updater.getShorty() + "/profile-mini.png";
		// Picasso fetches in the background and fills imageView when the image is ready.
		Picasso.with(getContext()).load(url).into(imageView);
	}
}
