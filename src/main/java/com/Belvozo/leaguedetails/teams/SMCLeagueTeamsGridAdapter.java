/*
 * Grid adapter for a league's teams, backed by the list the caller passes in; the teams activity
 * refills that list and notifies the adapter. getView inflates or recycles a grid cell and caches
 * its views in a Viewholder tag. Each bind fades the cell background, applies the medium font from
 * SMCFontSingleton, and sets team and group names. It then has Picasso load the team flag from the
 * selected league's base URL plus the team id, with a placeholder that depends on whether the
 * league is a world cup.
 */
package com.Belvozo.leaguedetails.teams;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SMCLeagueTeamsGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared by reference with the activity, which clears and refills it; getCount and getView
	 * always read the current contents.
	 */
	private ArrayList<LeagueTeamsGridItemData> teamData;

	/**
	 * Row model filled by the data access layer; the activity's click listener reads teamid and
	 * teamName from it.
	 */
	public static class LeagueTeamsGridItemData {
		public String teamName;
		public String teamIconUrl;
		public String groupName;
		public String teamid;
	}

	public SMCLeagueTeamsGridAdapter(Context c,
			ArrayList<LeagueTeamsGridItemData> data) {

		// generic constructor for the class
		context = c;
		this.teamData = data;
	}

	@Override
	public int getCount() {
		// get total size of data
		return teamData.size();
	}

	/**
	 * Narrows BaseAdapter's Object return type to the item class, so callers read fields like
	 * teamid without a cast.
	 */
	@Override
	public LeagueTeamsGridItemData getItem(int position) {
		// get data at position = position
		return teamData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// create a new view or used recycled view for the same

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Viewholder holder;
		if (convertView == null) {

			holder = new Viewholder();

			// parse the layout for single item
			convertView = inflater.inflate(
					R.layout.smc_league_teams_griditem_layout, null);

			// find ui references holder
			holder.teamName_tv = (TextView) convertView
					.findViewById(R.id.team_name_tv);
			holder.groupName_tv = (TextView) convertView
					.findViewById(R.id.group_name_tv);
			holder.teamIcon_imgview = (ImageView) convertView
					.findViewById(R.id.team_icon_imgview);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);

			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}

		// update UI

		holder.container.getBackground().setAlpha(35);
		SMCFontSingleton.getInstance(context)
				.getCanaroLightTypeface();
		Typeface canaroMedTypeface = SMCFontSingleton.getInstance(context)
				.getCanaroMediumTypeface();

		holder.teamName_tv.setText(teamData.get(position).teamName);
		holder.teamName_tv.setTypeface(canaroMedTypeface);

		holder.groupName_tv.setText(teamData.get(position).groupName);
		holder.groupName_tv.setTypeface(canaroMedTypeface);

		int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;
		// Same scheme as the stats list: the Arabic config entry at the selected league index
		// supplies the base, so team id 7 yields that base followed by "7.png".
		String baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;
		String ImageUrl = baseURL
				+ teamData.get(position).teamid + ".png";
		Log.d("", "smc jordan teams url"+ImageUrl);
		// World cup leagues get a rectangular placeholder, others a large shield; the image URL
		// does not change.
		if (LeagueDetailsDataAccess.getInstance(context).isWorldCup()) {
			Picasso.with(context)
					.load(ImageUrl)
					.placeholder(R.drawable.flag_default_rect)
					.into(holder.teamIcon_imgview);
		} else {
			Picasso.with(context)
					.load(ImageUrl)
					.placeholder(R.drawable.flag_default_shield_big)
					.into(holder.teamIcon_imgview);
		}

		return convertView;
	}

	public static class Viewholder {
		TextView teamName_tv;
		RelativeLayout container;
		TextView groupName_tv;
		ImageView teamIcon_imgview;
	}
}
