/*
 * Binds a goal event into a timeline row: the title, scorer, minute and assist text are set at
 * once, but the pitch drawing waits until the ground container has been laid out. The posted task
 * measures the container and converts the stored shot position to pixels. It then places a red
 * marker there and draws a line from it to the goal edge, at a height picked by the shot zone. In
 * Arabic mode the layout, marker and line are mirrored.
 */
package com.Belvozo.matchdetails.timeline;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;

public class TimelineGoalItem implements TimelineItem {

	public static class CustomData {
		public String event;
		public String eventType;
	};

	public AssetType assetType = null;
	public String assetId = null;
	public String assetSourceId = null;
	public String assetTitle = null;
	public String assetDescription = null;
	public String assetTimestamp = null;
	public String assetSourceTimestamp = null;
	public boolean assetNeedsHighlighting = false;
	public ItemType itemType = null;
	public String topRedCircleText;
	/**
	 * Split on "/" and only the second part is used, as the zone Center, Left or Right that sets
	 * the line's end height.
	 */
	String goalZone;
	/**
	 * Set by the posted layout task and read by addSubViewAtPoint for mirroring, so they hold real
	 * sizes only once that task has run.
	 */
	int groundwidth,groundheight;
	public CustomData customData;
	/**
	 * Raw shot position handed to the converter; a leading 'H' marks the home side, and anything
	 * else leaves the side as away.
	 */
	String oldXY;
	String newX;
	String newY;
	String mins;
	String assistString;

	
	public int getViewType() {
		return ItemType.GOAL.ordinal();
	}

	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		// The English or Arabic layout is picked only on fresh inflation; a recycled view keeps
		// the layout it was first built with.
		if (convertView == null) {
			if (GlobalApplication.getInstance().isArabicOn()){
				 view = inflater.inflate(
						R.layout.timeline_goal_layout_ar, null);
			}
			else
			 view = inflater.inflate(
					R.layout.timeline_goal_layout, null);
		} else {
			view = convertView;
		}
		TextView circleText_tv = (TextView) view.findViewById(R.id.blackCircle);
		TextView playerName_tv = (TextView) view.findViewById(R.id.playerName);
		TextView assistString_tv = (TextView) view.findViewById(R.id.assistString_tv);
		TextView topRedCircle = (TextView) view
				.findViewById(R.id.topredCircle);
		circleText_tv
				.setTypeface(SMCFontSingleton
						.getInstance(circleText_tv.getContext())
						.getCanaroBoldTypeface());
		playerName_tv
				.setTypeface(SMCFontSingleton
						.getInstance(playerName_tv.getContext())
						.getCanaroMediumTypeface());
		assistString_tv
				.setTypeface(SMCFontSingleton
						.getInstance(playerName_tv.getContext())
						.getCanaroMediumTypeface());
		topRedCircle
		.setTypeface(SMCFontSingleton
				.getInstance(playerName_tv.getContext())
				.getCanaroMediumTypeface());
		final ImageView view2 = (ImageView) view.findViewById(R.id.ground);
	    final RelativeLayout groundRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.ground_relativelayout);
		
		circleText_tv.setText(assetTitle);
		playerName_tv.setText(assetDescription);
		if (itemType == ItemType.GOAL) 
		{
			// 0 is VISIBLE; it must be reset because a recycled view may have been hidden by an
			// earlier penalty or own goal.
			assistString_tv.setVisibility(0);
			assistString_tv.setText(assistString);
		}
		else if(itemType == ItemType.PEN_GOAL)
		{
			// 4 is INVISIBLE, which hides the assist text but keeps its space; other item types
			// leave the previous visibility in place.
			assistString_tv.setVisibility(4);
		}
		if (itemType == ItemType.OWN_GOAL)
		{
			assistString_tv.setVisibility(4);
		}
		topRedCircle.setText(mins+"'");
		// Posting defers the work until after layout, when the container's width and height are
		// known rather than zero.
		groundRelativeLayout.post(new Runnable() {

			@Override
			public void run() {
				groundwidth=groundRelativeLayout.getWidth();
				groundheight = groundRelativeLayout.getHeight();
				Log.d("","dev timelinegoalitem: mins" +mins+" width "+groundwidth+" height: "+groundheight);
				String oldxy=oldXY;
						Log.d("","dev timelinegoalitem ground oldxy" +oldxy);
				float times[] = SMCMatchDetailsDataAccess
						.getNewXnYFromOldXnYForWidthNHeight(oldxy,groundwidth-10,groundheight-10);
				// Clears the marker and line from a previous binding of a recycled view; if
				// conversion fails the pitch stays empty.
				groundRelativeLayout.removeAllViews();
				if (times != null && times.length == 2) {
					float x = times[0];
					float y = times[1];
					Log.d("","dev timelinegoalitem ground converted x:" +x+" y"+y);
					
					ImageView imageview = new ImageView(
							groundRelativeLayout.getContext());
					Drawable mDrawable = groundRelativeLayout
							.getContext()
							.getResources()
							.getDrawable(
									R.drawable.eventplotting_round);
					mDrawable.mutate().setColorFilter(Color.RED,
							PorterDuff.Mode.MULTIPLY);
					imageview.setBackgroundDrawable(mDrawable);
					addSubViewAtPoint(imageview,groundRelativeLayout, x, y);
					float endx, endy;
					boolean isHome = false;
					if (oldXY != null && !oldXY.isEmpty()) {
						if (oldXY.charAt(0) == 'H') {
							isHome = true;
						} else if (oldXY.charAt(0) == 'V') {
							isHome = false;
						}
					}
					String goalZone1 = goalZone;
					// Without a zone the marker is drawn but no line.
					if (goalZone1 == null || goalZone1.isEmpty())
						return;
					String goalZones[] = goalZone1.split("/");
					goalZone1 = goalZones[1];
					
					// vertical end point of the line on the goal side, by shot zone
					endy = 0;
					// Home and away mirror Left and Right: with a height of 360, home Left ends
					// near 220 and home Right near 140, away the reverse; Center is 180, and an
					// unknown zone leaves the end at 0.
					if (isHome == true) {
						if (goalZone1.equalsIgnoreCase("Center")) {
							endy = groundheight
									/ 2;
						} else if (goalZone1.equalsIgnoreCase("Left")) {
							endy = groundheight*0.6111111f;
						} else if (goalZone1.equalsIgnoreCase("Right")) {
							endy = groundheight*0.3888888f;
						}
					} else {
						if (goalZone1.equalsIgnoreCase("Center")) {
							endy = groundheight
									/ 2;
						} else if (goalZone1.equalsIgnoreCase("Left")) {
							endy = groundheight*0.3888888f;
						} else if (goalZone1.equalsIgnoreCase("Right")) {
							endy = groundheight*0.6111111f;
						}
					}
					if(!GlobalApplication.getInstance().isArabicOn())
					endx = isHome ? 0 : groundwidth;
					else
						endx = isHome ? groundwidth : 0;
					float startx , starty;
					// The start is shifted 6 pixels on each axis; in Arabic mode the point is
					// mirrored first, so width 300 and x 50 start the line at 256.
					if(!GlobalApplication.getInstance().isArabicOn())
					{
						startx=x+6;
						starty=y+6;
					}
					else
					{
						startx=groundwidth-x+6;
						starty=groundheight-y+6;
					}
					LineView lineview=new LineView(groundRelativeLayout.getContext(), startx, starty, endx, endy);
					groundRelativeLayout.addView(lineview);
				}
			}
		});
		return view;
	}
/**
 * Sizes the marker at three quarters of the plot-object integer resource (20 gives 15) and places
 * its top-left corner at the point via margins; in Arabic mode the point is mirrored against
 * groundwidth and groundheight.
 */
void addSubViewAtPoint(View subView, RelativeLayout parentContainer, float x, float y) {
	int width = subView.getContext().getResources().getInteger(R.integer.eventsnstats_plot_obj_size) * 3 / 4;
	int height = subView.getContext().getResources().getInteger(R.integer.eventsnstats_plot_obj_size) * 3 / 4;
	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, height);
	   if (GlobalApplication.getInstance().isArabicOn())	
		lp1.setMargins(groundwidth - (int)x, groundheight - (int)y, 0, 0);
	   else
	     lp1.setMargins((int) x, (int) y, 0, 0);
	lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

	parentContainer.addView(subView, lp1);

	}

}
