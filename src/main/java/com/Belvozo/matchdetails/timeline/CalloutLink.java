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
 * Clickable span for an @handle in a tweet. A tap opens that user's twitter page.
 */
public class CalloutLink extends ClickableSpan {

	Context context;

	public CalloutLink(Context ctx) {
		super();
		context = ctx;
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
		// The span covers the '@' too, so it is skipped.
		String theWord = s.subSequence(start + 1, end).toString();
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.twitter.com/" + theWord)));
	}

}
