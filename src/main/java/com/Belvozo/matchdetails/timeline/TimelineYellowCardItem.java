/*
 * Builds the timeline row for a yellow-card event. It inflates an Arabic or a default layout
 * depending on the app-wide language flag. It then fills three labels: the card label with
 * assetTitle, the player name with assetDescription, and the minute with timeString followed by an
 * apostrophe.
 */
package com.Belvozo.matchdetails.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

public class TimelineYellowCardItem implements TimelineItem{
    public AssetType assetType = null;
    public String assetId = null;
    public String assetSourceId = null;
    public String assetTitle = null;
    public String assetDescription = null;
    public String assetTimestamp = null;
    public String assetSourceTimestamp = null;
    public boolean assetNeedsHighlighting = false;
    public ItemType itemType = null;
    public String timeString = null;
    CustomData customData;

    public static class CustomData {
        public String event;
        public String eventType;
    }

    @Override
    public int getViewType() {
        return ItemType.YELLOW_CARD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        if(convertView == null){
            // The language is checked only when inflating, so a recycled row keeps the layout it
            // was first created with.
            if(GlobalApplication.getInstance().isArabicOn()){
                convertView = inflater.inflate(R.layout.timeline_ycard_layout_ar, null);
            }else{
                convertView = inflater.inflate(R.layout.timeline_ycard_layout, null);
            }
        }


        TextView playerName_tv = (TextView) convertView.findViewById(R.id.playerName);
        TextView yellowCardCircle = (TextView) convertView.findViewById(R.id.yellowCardCircle);
        TextView topredCircle = (TextView) convertView.findViewById(R.id.topredCircle);
        yellowCardCircle.setTypeface(SMCFontSingleton.getInstance(yellowCardCircle.getContext()).getCanaroMediumTypeface());
        topredCircle.setTypeface(SMCFontSingleton.getInstance(yellowCardCircle.getContext()).getCanaroMediumTypeface());

        // The card circle shows assetTitle, not customData, which getView never reads.
        yellowCardCircle.setText(this.assetTitle);

        playerName_tv.setTypeface(SMCFontSingleton.getInstance(yellowCardCircle.getContext()).getCanaroMediumTypeface());
        playerName_tv.setText(this.assetDescription);

        // The minute gets a trailing apostrophe, so "45" is shown as "45'".
        topredCircle.setText(timeString + "'");
        return convertView;
    }
}
