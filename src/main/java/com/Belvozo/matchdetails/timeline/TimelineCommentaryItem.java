/*
 * Shows one commentary entry of the match timeline as a list row. The parser fills the public
 * fields and `customData`, and the list then calls getViewType and getView. getView reuses a
 * recycled row when one is given, or inflates the Arabic or default layout. It then applies the
 * app fonts and writes the minute marker, title and description.
 */
package com.Belvozo.matchdetails.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

public class TimelineCommentaryItem implements TimelineItem {

	/**
	 * Holds the `commentary_*` values read by the parser; getView displays commTitle, commDesc and
	 * commFor.
	 */
	public static class CustomData {
		public String 				commId;
		public String 				commTitle;
		public String 				commDesc;
		public String				commFor;
	}

    //Common Objects
	public AssetType 				assetType 					= null;
	public String 					assetId 					= null;
	public String 					assetSourceId 				= null;
	public String 					assetTitle 					= null;
	public String 					assetDescription 			= null;
	public String 					assetTimestamp				= null;
	public String 					assetSourceTimestamp 		= null;
	public boolean 					assetNeedsHighlighting  	= false;
    public ItemType                 itemType                    = null;
	
	
	// Custom Data Object
	public CustomData				customData;



	@Override
	public int getViewType() {
		// The value is the enum position of COMMENTARY, so reordering ItemType changes the number
		// returned here.
		return ItemType.COMMENTARY.ordinal();
	}
	
	
	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		 
		// The language layout is chosen only when a new row is inflated, so a recycled row keeps
		// whichever layout it was first inflated with.
		View row = convertView;
        if(row == null)
        {
        	if (GlobalApplication.getInstance().isArabicOn()){
        		row = inflater.inflate(R.layout.timeline_commentary_layout_ar, null);
        	}else {
        		row = inflater.inflate(R.layout.timeline_commentary_layout, null);
        	}
        }

        TextView commTitle = ((TextView)row.findViewById(R.id.comm_title));
        TextView commDesc  = ((TextView)row.findViewById(R.id.comm_desc));

        TextView topredCircle = ((TextView)row.findViewById(R.id.topredCircle));

        // Typefaces are set on every call because a recycled row arrives with whatever state it
        // had before.
        commTitle.setTypeface(SMCFontSingleton.getInstance(row.getContext()).getCanaroSemiBoldTypeface());
        commDesc.setTypeface(SMCFontSingleton.getInstance(row.getContext()).getCanaroLightTypeface());
        topredCircle.setTypeface(SMCFontSingleton.getInstance(row.getContext()).getCanaroMediumTypeface());


        // `customData` must already be set, as the parser does. A commFor of "45" shows as "45'".
        topredCircle.setText(customData.commFor + "'");

        commTitle.setText(customData.commTitle);
        commDesc.setText(customData.commDesc);

        return row;
	}
}
