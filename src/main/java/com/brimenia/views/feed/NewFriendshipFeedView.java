/*
 * Feed card for a follow activity. bindActivity escapes the follower's and the followed player's
 * names into feed_newfriendship_mainline and renders the result as HTML. It then loads the
 * followed player's mini profile picture with Picasso.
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
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.utils.HtmlFormatter;
import com.squareup.picasso.Picasso;

public class NewFriendshipFeedView extends LinearLayout implements FeedView {

	public NewFriendshipFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindActivity(Activity activity) {
        // getFollower() and getFollowed() must both be non-null, because their names and shorty
        // are read below without checks.
        Player follower = activity.getFollower();
        Player followed = activity.getFollowed();

        TextView tv = findViewById(R.id.card_profile_line);
        ImageView imageView = findViewById(R.id.card_profile_picture);

        // Both names go into the format string escaped and unwrapped, so any bold styling must
        // come from the string resource itself.
        tv.setText(HtmlFormatter.fromHtml(getContext().getString(R.string.feed_newfriendship_mainline,
                TextUtils.htmlEncode(follower.getName()), TextUtils.htmlEncode(followed.getName()))));
        // Unlike the other feed cards here, this URL has no SPrefix part: it is the base, a slash,
        // the shorty, then /profile-mini.png.
        String url = AppDelegate.getUserContentBaseUrl() + "/" + followed.getShorty() + "/profile-mini.png";
        Picasso.with(getContext()).load(url).into(imageView);
    }
}
