package com.Belvozo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener when a scroll has come to rest. The caller starts the check with
 * startScrollerTask (on finger lift); it compares the scroll position every 100 ms and reports once
 * the position stops changing.
 */
public class LineupsScrollView extends ScrollView {

	public interface OnScrollStoppedListener {
		void onScrollStopped();
	}

	private static final int NEW_CHECK = 100;

	private Runnable scrollerTask;
	private int initialPosition;
	private OnScrollStoppedListener onScrollStoppedListener;

	public LineupsScrollView(Context context) {
		super(context);
		init();
	}

	public LineupsScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scrollerTask = new Runnable() {

			public void run() {
				int newPosition = getScrollY();
				if (initialPosition - newPosition == 0) {
					// still since the last check
					if (onScrollStoppedListener != null) {
						onScrollStoppedListener.onScrollStopped();
					}
				} else {
					initialPosition = getScrollY();
					postDelayed(scrollerTask, NEW_CHECK);
				}
			}
		};
	}

	public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
		onScrollStoppedListener = listener;
	}

	public void startScrollerTask() {
		initialPosition = getScrollY();
		postDelayed(scrollerTask, NEW_CHECK);
	}

}
