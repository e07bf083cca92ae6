package com.Belvozo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives being detached while its receiver is not registered; the platform
 * ViewFlipper can throw IllegalArgumentException there on some devices.
 */
public class CustomViewFlipper extends ViewFlipper {

	public CustomViewFlipper(Context context) {
		super(context);
	}

	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			stopFlipping();
		}
	}

}
