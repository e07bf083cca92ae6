/*
 * Adapter that turns a list of team statistic entries into rows of a list view, one row per entry.
 * The row layout is chosen from the app's Arabic flag when a row is first inflated. The two custom
 * fonts are loaded once in the constructor and applied to the row's text views, and those views
 * are cached in a ViewHolder stored as the row's tag. Each row shows position, team name and stat
 * value. It also shows a flag that Picasso loads from the selected league's flag base URL plus the
 * team id, with a placeholder that depends on whether the league is a world cup.
 */
package com.Belvozo.leaguedetails.statistics;

import android.content.Context;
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

public class SMCLeagueStatsTeamsListAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only ever refers to the holder of the row bound most
	 * recently.
	 */
	public ViewHolder holder;
	public Context ctx;
	public LayoutInflater inflater;
	public Typeface mTypeface_CanaroMedium;
	public Typeface mTypeface_CanaroSemiBold;
	/**
	 * Kept by reference, not copied; getCount and getView read it on each call, so changes the
	 * caller makes show up on the next refresh.
	 */
	ArrayList<SMCLeaguePlayerNTeamStats> smcLeagueTeamsStatsArrayList;

	public SMCLeagueStatsTeamsListAdapter(Context context,
			ArrayList<SMCLeaguePlayerNTeamStats> smcLeagueTeamsStatsArrayList) {
		ctx = context;
		this.smcLeagueTeamsStatsArrayList = smcLeagueTeamsStatsArrayList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Typefaces are created from assets once per adapter here, so every row reuses the same
		// instances instead of reading the font files on each bind.
		mTypeface_CanaroMedium = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Rene Bieder - Canaro Medium.otf");
		mTypeface_CanaroSemiBold = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Rene Bieder - Canaro SemiBold.otf");
	}

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView txtPosition;
		public TextView txtName;
		public TextView txtPoints;
		public ImageView imageViewFlag;
	}

	@Override
	public int getCount() {
		return smcLeagueTeamsStatsArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return smcLeagueTeamsStatsArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the constant 1 for every position.
		return 1;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		holder = new ViewHolder();
		// The Arabic flag is read only when a new row is inflated; a recycled row keeps whichever
		// layout it was created with.
		if (convertview == null) {

			// check arabic flag
			if (GlobalApplication.getInstance().isArabicOn()) {
				convertview = inflater
						.inflate(
								R.layout.smc_league_stats_player_contentfragment_listitem_layout_ar,
								parent, false);
			} else {
				convertview = inflater
						.inflate(
								R.layout.smc_league_stats_player_contentfragment_listitem_layout_en,
								parent, false);
			}

			holder = new ViewHolder();

			holder.txtPosition = (TextView) convertview
					.findViewById(R.id.txtPositionPlayerStatistics);
			holder.txtPosition.setTypeface(mTypeface_CanaroSemiBold);

			holder.txtName = (TextView) convertview
					.findViewById(R.id.txtNamePlayerStatistics);
			holder.txtName.setTypeface(mTypeface_CanaroMedium);

			holder.txtPoints = (TextView) convertview
					.findViewById(R.id.txtPointsPlayerStatistics);
			holder.txtPoints.setTypeface(mTypeface_CanaroSemiBold);

			holder.imageViewFlag = (ImageView) convertview
					.findViewById(R.id.imgFlagPlayerStatistics);

			// Storing the holder as the tag is what lets the else branch below get the cached
			// views back from a recycled row.
			convertview.setTag(holder);

		} else {
			holder = (ViewHolder) convertview.getTag();
		}

		holder.txtPosition.setText(smcLeagueTeamsStatsArrayList.get(position).pos);
		holder.txtPoints.setText(smcLeagueTeamsStatsArrayList.get(position).statValue);
		holder.txtName.setText(smcLeagueTeamsStatsArrayList.get(position).teamName);

		int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;
		// The base URL always comes from the Arabic config list at the selected league index,
		// whatever the language; for a teamId of 12 the final URL is that base followed by
		// "12.png".
		String baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;
		String ImageUrl = baseURL
				+ smcLeagueTeamsStatsArrayList.get(position).teamId + ".png";

		// Only the placeholder differs: rectangular for a world cup league, a small shield
		// otherwise; the URL loaded is the same in both cases.
		if (LeagueDetailsDataAccess.getInstance(ctx).isWorldCup()) {
			Picasso.with(ctx)
					.load(ImageUrl)
					.placeholder(R.drawable.flag_default_rect)
					.into(holder.imageViewFlag);
		} else {
			Picasso.with(ctx)
					.load(ImageUrl)
					.placeholder(R.drawable.flag_default_shield_small)
					.into(holder.imageViewFlag);
		}

		return convertview;
	}
}
