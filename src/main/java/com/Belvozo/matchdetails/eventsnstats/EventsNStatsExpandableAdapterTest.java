/*
 * Feeds an expandable list of match statistics, with one group row per entry of groupData showing
 * a stat name beside its home and away values. getGroupView sizes and colors the two value cells
 * by which side reads "0", and uses parseWeight to split the row in proportion when both sides are
 * non-zero. Entries whose isClickable flag is set get one child row from a separate layout, so
 * only those groups can expand. The list is held by reference, so its owner's changes appear after
 * a data-set-changed notification.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.SMCFontSingleton;

import java.util.ArrayList;

public class EventsNStatsExpandableAdapterTest extends
		BaseExpandableListAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<SMCEventsNStatsObject> groupData;
	ArrayList<SMCEventNStatsPlotData> plotData;

	public EventsNStatsExpandableAdapterTest(Context c,
			ArrayList<SMCEventsNStatsObject> groupData,
			ArrayList<SMCEventNStatsPlotData> plotData) {
		this.context = c;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupData = groupData;
		this.plotData = plotData;
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A clickable entry has exactly one child and any other entry has none, so a non-clickable
		// group expands to nothing.
		return (groupData.get(groupPosition).isClickable) ? 1 : 0;
	}

	@Override
	public SMCEventsNStatsObject getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return null;

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		// Ids are plain positions, so an id names a slot and not an item, which is why stable ids
		// are reported as false.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A recycled row is reused when one is given, so everything below is set again on every
		// bind: a recycled row still carries the previous stat's text, sizes, colors and enabled
		// state.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.smc_matchdetail_eventsnstats_listitem_test, null);
		}

		TextView statName_tv = (TextView) convertView
				.findViewById(R.id.stats_name_tv);

		TextView homeValue_tv = (TextView) convertView
				.findViewById(R.id.stats_home_value_tv);

		TextView awayValue_tv = (TextView) convertView
				.findViewById(R.id.stats_away_value_tv);
		ImageView view = (ImageView) convertView
				.findViewById(R.id.stats_name_black_arrow);

		// Fonts come from the shared font singleton and are applied again on each bind.
		statName_tv
				.setTypeface(SMCFontSingleton.getInstance(context)
						.getCanaroMediumTypeface());
		homeValue_tv.setTypeface(SMCFontSingleton.getInstance(context)
				.getCanaroBoldTypeface());
		awayValue_tv.setTypeface(SMCFontSingleton.getInstance(context)
				.getCanaroBoldTypeface());

		// Null fields become empty strings, so the "0" comparisons and parseWeight below never see
		// null. An empty value counts as non-zero and falls to the weighted branch with weight 1.
		String statNameStr = "";
		String homeValueStr = "";
		String awayValueStr = "";
		if (groupData.get(groupPosition).title != null)
			statNameStr = groupData.get(groupPosition).title;

		if (groupData.get(groupPosition).homeStr != null)
			homeValueStr = groupData.get(groupPosition).homeStr;

		if (groupData.get(groupPosition).awayStr != null)
			awayValueStr = groupData.get(groupPosition).awayStr;

		statName_tv.setText(statNameStr);
		homeValue_tv.setText(homeValueStr);
		awayValue_tv.setText(awayValueStr);

		int homeBGColor = this.context.getResources().getColor(
				R.color.eventsnstats_home_BgColor);

		int awayBGColor = this.context.getResources().getColor(
				R.color.eventsnstats_away_BgColor);

		int homeTextColor = this.context.getResources().getColor(
				R.color.eventsnstats_home_txtColor);

		int awayTextColor = this.context.getResources().getColor(
				R.color.eventsnstats_away_txtColor);

		// Only the exact text "0" counts as zero. In the three zero cases both cells get weight 1
		// and so split the row into equal halves. "0%" is not zero here and falls to the last
		// branch, where parseWeight turns it into weight 0.
		if (homeValueStr.equalsIgnoreCase("0")
				&& awayValueStr.equalsIgnoreCase("0")) {
			homeValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			awayValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

			homeValue_tv.setBackgroundColor(homeBGColor);
			awayValue_tv.setBackgroundColor(homeBGColor);
			homeValue_tv.setTextColor(homeTextColor);
			awayValue_tv.setTextColor(homeTextColor);
		} else if (homeValueStr.equalsIgnoreCase("0")
				&& !awayValueStr.equalsIgnoreCase("0")) {
			// Home is zero and away is not, so both cells take the away colors.
			homeValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			awayValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			homeValue_tv.setBackgroundColor(awayBGColor);
			awayValue_tv.setBackgroundColor(awayBGColor);
			homeValue_tv.setTextColor(awayTextColor);
			awayValue_tv.setTextColor(awayTextColor);
		} else if (!homeValueStr.equalsIgnoreCase("0")
				&& awayValueStr.equalsIgnoreCase("0")) {
			// Away is zero and home is not, so both cells take the home colors, the same as when
			// both are zero.
			homeValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			awayValue_tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			homeValue_tv.setBackgroundColor(homeBGColor);
			awayValue_tv.setBackgroundColor(homeBGColor);
			homeValue_tv.setTextColor(homeTextColor);
			awayValue_tv.setTextColor(homeTextColor);
		} else {
			// Both sides non-zero: the parsed numbers become weights over the space left after
			// WRAP_CONTENT. For example, home "3" and away "1" split it 3:1. Text that is not a
			// number gets weight 1.
			homeValue_tv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT,
					parseWeight(homeValueStr)));

			awayValue_tv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT,
					parseWeight(awayValueStr)));
			homeValue_tv.setBackgroundColor(homeBGColor);
			awayValue_tv.setBackgroundColor(awayBGColor);
			homeValue_tv.setTextColor(homeTextColor);
			awayValue_tv.setTextColor(awayTextColor);
		}

		// The enabled state follows isClickable, the same flag that decides getChildrenCount. Both
		// branches are needed because a recycled row keeps its old state.
		if (groupData.get(groupPosition).isClickable) {
			statName_tv.setEnabled(true);
		} else {
			statName_tv.setEnabled(false);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The child row is inflated once from its own layout and returned as is, so nothing in it
		// depends on the positions passed in.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.smc_eventsnstats_list_child_test, null);
		}

		convertView.findViewById(R.id.plottingview);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Percent signs and surrounding spaces are stripped before parsing, so "45%" gives 45 and " 3
	 * " gives 3. Text that still fails to parse, such as "" or "n/a", gives 1. A null value would
	 * throw before parsing; getGroupView avoids that by passing empty strings.
	 */
	private static float parseWeight(String value) {
		try {
			return Float.parseFloat(value.replace("%", "").trim());
		} catch (NumberFormatException e) {
			return 1f;
		}
	}

}
