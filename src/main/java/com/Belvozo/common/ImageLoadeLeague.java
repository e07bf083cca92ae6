package com.Belvozo.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a row image from its URL into an ImageView in the background, through Picasso. Picasso
 * cancels an earlier request on the same ImageView, so a recycled row never gets another row's
 * image.
 */
public class ImageLoadeLeague {

	Context context;

	public ImageLoadeLeague(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		// Items without an enclosure have an empty URL, which Picasso rejects.
		if (url == null || url.trim().isEmpty()) {
			Picasso.with(context).cancelRequest(imageView);
			imageView.setImageDrawable(null);
			return;
		}
		Picasso.with(context).load(url.trim()).into(imageView);
	}

}
