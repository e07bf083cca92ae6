/*
 * Supplies rows to a list view, each showing one team's flag and name, straight from the team list
 * given to the constructor. Row views are recycled through a holder kept in the view tag. Each
 * row's flag URL comes from the globally selected league's config entry and is loaded with
 * Picasso. The placeholder image depends on LeagueDetailsDataAccess.isWorldCup.
 */
package com.Belvozo.leaguedetails.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LeagueScheduleTeamsAdapter extends BaseAdapter {

	Context			mContext;
	LayoutInflater	inflater;

	private class viewHolder {

		public ImageView	flagImage;
		public TextView		teamName;

	}

	Typeface									canaro_medium_typeface;

	ArrayList<LeagueScheduleMatch.Match.team>	mTeams;

	public LeagueScheduleTeamsAdapter (Context context, ArrayList<LeagueScheduleMatch.Match.team> teams) {
		this.mContext = context;
		mTeams = teams;
		// The font is created once per adapter rather than once per row, and is applied only when
		// a row is first inflated, since recycled rows keep it.
		canaro_medium_typeface = Typeface.createFromAsset(this.mContext.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public int getCount() {
		return mTeams.size();
	}

	@Override
	public Object getItem(int position) {
		return mTeams.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot rather than the team if
		// the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent)  {

		viewHolder holder;

		// A row is inflated only when there is none to recycle; the holder saved in the tag spares
		// reused rows the findViewById lookups.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.smc_league_schedule_team_listitem_en, parent, false);

			rowView.setBackgroundColor(Color.TRANSPARENT);

			holder = new viewHolder();
			holder.flagImage = (ImageView)rowView.findViewById(R.id.imgFlag);

			holder.teamName = (TextView)rowView.findViewById(R.id.txtTeamName);

			holder.teamName.setTypeface(canaro_medium_typeface);
			rowView.setTag(holder);

		} else {
			holder = (viewHolder) rowView.getTag();
		}

		int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;

		// The base URL always comes from the Arabic config list, whatever the language setting, at
		// the globally selected league position.
		String baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;

		// For a team id of 12 this gives the base URL followed by 12.png.
		String flagurl = baseURL+mTeams.get(position).id+".png";

		LeagueDetailsDataAccess obj = LeagueDetailsDataAccess.getInstance(mContext);


		// Picasso shows a rectangular placeholder for World Cup data and a small shield for any
		// other league until the flag loads.
		if(obj.isWorldCup()){
			Picasso.with(mContext).load(flagurl).placeholder(R.drawable.flag_default_rect).into(holder.flagImage);
		}else {
			Picasso.with(mContext).load(flagurl).placeholder(R.drawable.flag_default_shield_small).into(holder.flagImage);
		}

		holder.teamName.setText(mTeams.get(position).name);

		return rowView;
	}

}
