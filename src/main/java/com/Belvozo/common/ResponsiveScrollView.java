package com.Belvozo.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scroll view that reports when scrolling stops; the same view as LineupsScrollView.
 */
public class ResponsiveScrollView extends LineupsScrollView {

	public ResponsiveScrollView(Context context) {
		super(context);
	}

	public ResponsiveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
