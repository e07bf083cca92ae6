/*
 * Shows a red-card timeline row by inflating the Arabic or default layout when no view can be
 * reused, setting one typeface on three text views, and filling them with the player
 * (assetDescription), the minute (timeString plus an apostrophe) and assetTitle.
 */
package com.Belvozo.matchdetails.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

public class TimelineRedCardItem implements TimelineItem
{

	@Override
	public int getViewType()
	{
		// The value is the position of RED_CARD in ItemType, so reordering that enum changes it.
		return TimelineItem.ItemType.RED_CARD.ordinal();
	}

	public AssetType assetType                = null;
	public String    assetId                  = null;
	public String    assetSourceId            = null;
	public String    assetTitle               = null;
	public String    assetDescription         = null;
	public String    assetTimestamp           = null;
	public String    assetSourceTimestamp     = null;
	public boolean   assetNeedsHighlighting   = false;
	public ItemType  itemType                 = null;
	
	
	/**
	 * Minute text shown with an apostrophe after it. A null value appears as "null'" through
	 * string concatenation.
	 */
	public String timeString;
	
	public static class CustomData
	{
		public String event;
		public String eventType;
	}
	public CustomData customData;
	
	@Override
	public View getView(LayoutInflater inflater, View convertView)
	{
		// A reused view keeps the language layout it was first inflated with.
		if (convertView == null)
		{
			if (GlobalApplication.getInstance().isArabicOn())
				convertView = inflater.inflate(R.layout.timeline_rcard_layout_ar,
						null);
			 else
				convertView = inflater.inflate(R.layout.timeline_rcard_layout,
						null);
		}
		
		// do overrides for title text and description text assets in textviews
		TextView playerName_tv = (TextView) convertView.findViewById(R.id.playerName);
		TextView redCardCircle = (TextView) convertView.findViewById(R.id.redCardCircle);
		TextView topredCircle = (TextView) convertView.findViewById(R.id.topredCircle);
		
		redCardCircle.setTypeface(SMCFontSingleton.getInstance(redCardCircle.getContext()).getCanaroMediumTypeface());
		topredCircle.setTypeface(SMCFontSingleton.getInstance(redCardCircle.getContext()).getCanaroMediumTypeface());
		playerName_tv.setTypeface(SMCFontSingleton.getInstance(redCardCircle.getContext()).getCanaroMediumTypeface());
		
		// These fields are written in full on every bind, so no text is left over from a reused
		// view.
		playerName_tv.setText(assetDescription);
		topredCircle.setText( timeString + "'");
		redCardCircle.setText(assetTitle);
		
		return convertView;
	}

}
