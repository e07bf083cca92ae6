package com.Belvozo.matchdetails.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Clickable span for a #hashtag in a tweet. A tap opens the twitter search for that hashtag.
 */
public class Hashtag extends ClickableSpan {

	Context context;
	String pageUrl;

	public Hashtag(Context ctx) {
		this(ctx, "https://twitter.com/hashtag/");
	}

	/** A span whose tap opens pageUrl followed by the word (without its first character). */
	protected Hashtag(Context ctx, String pageUrl) {
		super();
		context = ctx;
		this.pageUrl = pageUrl;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#55ACEE"));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		TextView tv = (TextView) widget;
		Spanned s = (Spanned) tv.getText();
		int start = s.getSpanStart(this);
		int end = s.getSpanEnd(this);
		// The span covers the '#' or '@' too, so it is skipped.
		String theWord = s.subSequence(start + 1, end).toString();
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(pageUrl + theWord)));
	}

}
