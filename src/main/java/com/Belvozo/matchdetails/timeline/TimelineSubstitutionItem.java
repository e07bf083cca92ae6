/*
 * Shows a substitution timeline row by inflating the Arabic or default layout when no view can be
 * reused, then filling in the title, the minute and the outgoing (red) and incoming (green) player
 * names. Every text view gets the same typeface, and the names come from playerOut and playerIn.
 */
package com.Belvozo.matchdetails.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

public class TimelineSubstitutionItem implements TimelineItem
{

    @Override
    public int getViewType()
    {
        // The value is the position of SUBSTITUTION in ItemType, so reordering that enum changes
        // it.
        return TimelineItem.ItemType.SUBSTITUTION.ordinal();
    }

    public AssetType    assetType                = null;
    public String       assetId                  = null;
    public String       assetSourceId            = null;
    public String       assetTitle               = null;
    public String       assetDescription         = null;
    public String       assetTimestamp           = null;
    public String       assetSourceTimestamp     = null;
    public boolean      assetNeedsHighlighting   = false;
    public ItemType     itemType                 = null;
    
    /**
     * Minute text shown with an apostrophe after it. A null value appears as "null'".
     */
    public String timeString;
    /**
     * The player leaving goes in the red name view and the player entering goes in the green one.
     * A null name is shown as a single space.
     */
    public String playerOut;
    public String playerIn;
    
    public static class CustomData
    {
        public String event;

        public String eventType;
    }

    public CustomData   customData; 
    
    @Override
    public View getView(LayoutInflater inflater, View convertView)
    {
        if (convertView == null)
        {
			// A reused view keeps the language layout it was first inflated with.
			if (GlobalApplication.getInstance().isArabicOn())
				convertView = inflater.inflate(
						R.layout.timeline_substitution_layout_ar, null);
			 else
				convertView = inflater.inflate(
						R.layout.timeline_substitution_layout, null);
        }

        // do overrides for title text and description text assets in textviews
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(assetTitle);
        title.setTypeface(SMCFontSingleton.getInstance(
							title.getContext()).getCanaroMediumTypeface());
        
        TextView redPlayerName_tv = (TextView) convertView.findViewById(R.id.redPlayerName);
        redPlayerName_tv.setTypeface(SMCFontSingleton.getInstance(
							redPlayerName_tv.getContext()).getCanaroMediumTypeface());
        // Both name views are written again further down from playerOut and playerIn, so only
        // those fields are visible once getView returns.
        redPlayerName_tv.setText("Rooney");
        TextView greenPlayerName_tv = (TextView) convertView.findViewById(R.id.greenPlayerName);
        greenPlayerName_tv.setText("Rooney");
        greenPlayerName_tv.setTypeface(SMCFontSingleton.getInstance(
							greenPlayerName_tv.getContext()).getCanaroMediumTypeface());
        
        TextView topRedCircle = (TextView) convertView.findViewById(R.id.topredCircle);
        topRedCircle.setTypeface(SMCFontSingleton.getInstance(redPlayerName_tv.getContext()).getCanaroMediumTypeface());
        topRedCircle.setText( timeString + "'");
        // The single space means a reused view's previous name never stays visible when this field
        // is null.
        redPlayerName_tv.setText(playerOut!=null ? playerOut : " ");
        greenPlayerName_tv.setText(playerIn!=null ? playerIn : " ");
        
        return convertView;
    }

}
