/*
 * Builds a titleless dialog whose content is the smc_customactivityprogress layout, keeping a
 * reference to its ProgressBar with id pb.
 */
package com.Belvozo.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.Belvozo.R;

/**
 * CustomProgressbar.java
 * 
 * Dialog box to show progress
 * 
 */
public class CustomProgressbar extends Dialog {
	
	private ProgressBar progressBar;
	
	public CustomProgressbar(Context context,int theme) {
		super(context,theme);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smc_customactivityprogress);	
		progressBar=(ProgressBar)findViewById(R.id.pb);
	}
		
}
