/*
 * Feed card for an informal match. bindActivity fills the main line with the creator's escaped,
 * bolded name, and loads the creator's mini profile picture with Picasso. It then shows the
 * match's own line, or a fallback title when the match has none.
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

public class NewInformalMatchFeedView extends LinearLayout implements FeedView {

	public NewInformalMatchFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindActivity(Activity activity) {
		TextView tv = findViewById(R.id.card_profile_line);
		// The creator's name is escaped and bolded before HTML parsing. getMatch() and getCreator() must both
		// be non-null here.
		tv.setText(HtmlFormatter.fromHtml(getContext().getString(R.string.feed_newinformalmatch_mainline,
                "<b>" + TextUtils.htmlEncode(activity.getMatch().getCreator().getName()) + "</b>")));

		ImageView imageView = findViewById(R.id.card_profile_picture);
		
		UserProfile creator = activity.getMatch().getCreator();
		// The URL is the base, a slash, then SPrefix and shorty joined directly, then
		// /profile-mini.png.
		String url = AppDelegate.getUserContentBaseUrl() + "/" + creator.getSPrefix() + creator.getShorty() + "/profile-mini.png";
		Picasso.with(getContext()).load(url).into(imageView);
		
		TextView line = findViewById(R.id.line);
		String mLine = activity.getMatch().getLine();
		// Null and empty lines both fall back to title_informalmatch_noline. Both branches set
		// text, so the TextView never keeps text from an earlier bind.
		if (mLine==null || mLine.isEmpty())
			line.setText(getContext().getString(R.string.title_informalmatch_noline));
		else
			line.setText(activity.getMatch().getLine());
	}

}
