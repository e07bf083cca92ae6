package com.Belvozo.matchdetails.timeline;

import android.content.Context;

/**
 * Clickable span for an @handle in a tweet. A tap opens that user's twitter page.
 */
public class CalloutLink extends Hashtag {

	public CalloutLink(Context ctx) {
		super(ctx, "https://www.twitter.com/");
	}

}
