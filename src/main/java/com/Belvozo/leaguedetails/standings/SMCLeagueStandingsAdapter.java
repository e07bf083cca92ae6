/*
 * Binds a list of standings entries to ListView rows, either as a flat table or as group sections
 * where header entries and team entries share one list. getView inflates an Arabic or English row
 * layout once per recycled view, caches its children in a Viewholder stored as the view tag, then
 * fills and colours them from the entry at that position. Each row layout holds both a
 * section-header label and a team-row body, and every bind shows one and hides the other. Colours
 * depend on the team's rank parsed from its text, with different highlight rules for grouped and
 * flat tables.
 */
package com.Belvozo.leaguedetails.standings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

import java.util.ArrayList;

public class SMCLeagueStandingsAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and to look up colour resources on every bind.
	 */
	Context context;
	/**
	 * The constructor stores the caller's list reference, so changes the caller makes to that list
	 * show up after notifyDataSetChanged.
	 */
	ArrayList<SMCLeagueStandingsGenericItem> data;

	/**
	 * When false, every entry is cast to a team row, so the list must hold no header entries; when
	 * true, each entry is checked with isSectionHeader.
	 */
	boolean isGrouped = false;

	public SMCLeagueStandingsAdapter(Context context, boolean isGrouped,
			ArrayList<SMCLeagueStandingsGenericItem> data) {
		this.data = data;
		this.isGrouped = isGrouped;
		this.context = context;
		// The four typefaces are looked up once here, so getView does not query the font singleton
		// for every row.
		canaroLightTypeface = SMCFontSingleton.getInstance(context)
				.getCanaroLightTypeface();
		canaroMediumTypeface = SMCFontSingleton.getInstance(context)
				.getCanaroMediumTypeface();
		canaroBoldTypeface = SMCFontSingleton.getInstance(context)
				.getCanaroBoldTypeface();
		canaroSemiBoldTypeface = SMCFontSingleton.getInstance(context)
				.getCanaroSemiBoldTypeface();
	}

	Typeface canaroBoldTypeface;
	Typeface canaroMediumTypeface;
	Typeface canaroLightTypeface;
	Typeface canaroSemiBoldTypeface;

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SMCLeagueStandingsGenericItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is built only when no recycled view is offered, and the language check happens
		// only here, so a recycled view keeps the layout it was first inflated with.
		if (convertView == null) {
			holder = new Viewholder();
			if (GlobalApplication.getInstance().isArabicOn()) {
				convertView = mInflater.inflate(
						R.layout.smc_league_standings_item_layout_ar, null);
			} else {
				convertView = mInflater.inflate(
						R.layout.smc_league_standings_item_layout_en, null);
			}

			holder.pos = (TextView) convertView.findViewById(R.id.pos_tv);
			holder.teamName = (TextView) convertView
					.findViewById(R.id.teamname_tv);
			holder.gp = (TextView) convertView.findViewById(R.id.gp_tv);
			holder.wins = (TextView) convertView.findViewById(R.id.wins_tv);
			holder.draws = (TextView) convertView.findViewById(R.id.draws_tv);
			holder.losses = (TextView) convertView.findViewById(R.id.losses_tv);
			holder.pts = (TextView) convertView.findViewById(R.id.pts_tv);

			holder.sectionHeader = (TextView) convertView
					.findViewById(R.id.sectionHeader);
			holder.sectionBody = (LinearLayout) convertView
					.findViewById(R.id.sectionBody);

			// Fonts are set once at creation because they do not vary by entry; colours and
			// visibility do, and are reset on every bind below.
			holder.pos.setTypeface(canaroBoldTypeface);
			holder.teamName.setTypeface(canaroMediumTypeface);
			holder.gp.setTypeface(canaroMediumTypeface);
			holder.wins.setTypeface(canaroBoldTypeface);
			holder.draws.setTypeface(canaroMediumTypeface);
			holder.losses.setTypeface(canaroMediumTypeface);
			holder.pts.setTypeface(canaroBoldTypeface);

			// Storing the holder as the tag lets later binds reuse these child lookups instead of
			// calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}

		// Visibility is set in every branch because a recycled view may last have shown a header
		// and now need the team body, or the reverse.
		if (isGrouped) {
			if (data.get(position).isSectionHeader()) {
				holder.sectionHeader.setVisibility(View.VISIBLE);
				holder.sectionBody.setVisibility(View.GONE);

				// The cast needs every entry that reports isSectionHeader to be an
				// SMCLeagueStandingHeader; any other type throws ClassCastException.
				SMCLeagueStandingHeader standingHeader = (SMCLeagueStandingHeader) data
						.get(position);
				holder.sectionHeader.setText((standingHeader.title));
				holder.sectionHeader.setTypeface(canaroSemiBoldTypeface);
			} else {
				holder.sectionHeader.setVisibility(View.GONE);
				holder.sectionBody.setVisibility(View.VISIBLE);
				SMCLeagueStandingItem standingItem = (SMCLeagueStandingItem) data
						.get(position);
				holder.pos.setText(standingItem.pos);
				holder.teamName.setText(standingItem.teamName);
				holder.gp.setText(standingItem.gp);
				holder.wins.setText(standingItem.wins);
				holder.draws.setText(standingItem.draws);
				holder.losses.setText(standingItem.losses);
				holder.pts.setText(standingItem.pts);
				// pos must hold a decimal integer string, because Integer.parseInt throws
				// NumberFormatException for anything else, including null.
				int position_int = Integer.parseInt(standingItem.pos);
				// In grouped tables, only ranks 1 and 2 of each group are highlighted: every stat
				// column gets the dark top text colour, and the rank then picks the body and
				// rank-cell colours.
				if (position_int <= 2) {
					holder.teamName.setTextColor(context.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					holder.gp.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					holder.wins.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					holder.draws.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					holder.losses.setTextColor(context.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					holder.pts.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_topItem_darktxtColor));
					// Rank 1 gets the light body background and the first rank-cell colour. Rank 2
					// gets the dark body background and the second rank-cell colour, so a team
					// with pos "2" ends with a dark row and a topItem2 rank cell.
					if (position_int == 1) {
						holder.sectionBody.setBackgroundColor(context
								.getResources()
								.getColor(
										R.color.league_standings_topItem_lightbgColor));
						holder.pos
								.setTextColor(context
										.getResources()
										.getColor(
												R.color.league_standings_topItem_pos_txtColor));
						holder.pos
								.setBackgroundColor(context
										.getResources()
										.getColor(
												R.color.league_standings_topItem1_pos_bgColor));
					} else if (position_int == 2) {
						holder.sectionBody.setBackgroundColor(context
								.getResources()
								.getColor(
										R.color.league_standings_topItem_darkbgColor));
						holder.pos
								.setTextColor(context
										.getResources()
										.getColor(
												R.color.league_standings_topItem_pos_txtColor));
						holder.pos
								.setBackgroundColor(context
										.getResources()
										.getColor(
												R.color.league_standings_topItem2_pos_bgColor));
					}

				} else {
					// Ranks 3 and above get a white row and a white rank cell, which overrides any
					// highlight left on a recycled view.
					if (position_int % 2 == 0) {
						holder.sectionBody.setBackgroundColor(Color.WHITE);
						holder.pos.setBackgroundColor(Color.WHITE);
					} else {
						holder.sectionBody
								.setBackgroundColor(Color.WHITE);
						holder.pos.setBackgroundColor(Color.WHITE);
					}
					// Rank, wins and points use the dark non-top text colour and the other columns
					// use the light one, so those three columns stand out.
					holder.pos.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_nonTopItem_darktxtColor));
					holder.teamName.setTextColor(context.getResources()
							.getColor(
									R.color.league_standings_nonTopItem_lighttxtColor));
					holder.gp.setTextColor(context.getResources().getColor(
							R.color.league_standings_nonTopItem_lighttxtColor));
					holder.wins.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_nonTopItem_darktxtColor));
					holder.draws.setTextColor(context.getResources().getColor(
							R.color.league_standings_nonTopItem_lighttxtColor));
					holder.losses.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_nonTopItem_lighttxtColor));
					holder.pts.setTextColor(context
							.getResources()
							.getColor(
									R.color.league_standings_nonTopItem_darktxtColor));
				}
			}
		} else {
			// In a flat table every entry is treated as a team row, and the top five ranks are
			// highlighted instead of the top two.
			holder.sectionHeader.setVisibility(View.GONE);
			holder.sectionBody.setVisibility(View.VISIBLE);
			SMCLeagueStandingItem standingItem = (SMCLeagueStandingItem) data
					.get(position);
			holder.pos.setText(standingItem.pos);
			holder.teamName.setText(standingItem.teamName);
			holder.gp.setText(standingItem.gp);
			holder.wins.setText(standingItem.wins);
			holder.draws.setText(standingItem.draws);
			holder.losses.setText(standingItem.losses);
			holder.pts.setText(standingItem.pts);
			int position_int = Integer.parseInt(standingItem.pos);
			// Ranks 1 to 5 share the top text colours. Ranks 3, 4 and 5 reuse the second rank-cell
			// colour, so only rank 1 has a distinct rank cell.
			if (position_int <= 5) {
				holder.pos.setTextColor(context
						.getResources()
						.getColor(
								R.color.league_standings_topItem_pos_txtColor));
				holder.teamName
						.setTextColor(context
								.getResources()
								.getColor(
										R.color.league_standings_topItem_darktxtColor));
				holder.gp.setTextColor(context
						.getResources()
						.getColor(
								R.color.league_standings_topItem_darktxtColor));
				holder.wins.setTextColor(context
						.getResources()
						.getColor(
								R.color.league_standings_topItem_darktxtColor));
				holder.draws.setTextColor(context
						.getResources()
						.getColor(
								R.color.league_standings_topItem_darktxtColor));
				holder.losses
						.setTextColor(context
								.getResources()
								.getColor(
										R.color.league_standings_topItem_darktxtColor));
				holder.pts.setTextColor(context
						.getResources()
						.getColor(
								R.color.league_standings_topItem_darktxtColor));
				if (position_int == 1) {
					holder.pos
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem1_pos_bgColor));
				} else if (position_int == 2) {
					holder.pos
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem2_pos_bgColor));
				} else if (position_int == 3) {
					holder.pos
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem2_pos_bgColor));
				} else if (position_int == 4) {
					holder.pos
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem2_pos_bgColor));
				} else if (position_int == 5) {
					holder.pos
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem2_pos_bgColor));
				}

				// Highlighted rows alternate by rank parity: even ranks get the dark background
				// and odd ranks the light one, so rank 4 is dark while ranks 1 and 3 are light.
				if (position_int % 2 == 0) {
					holder.sectionBody
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem_darkbgColor));
				} else {
					holder.sectionBody
							.setBackgroundColor(context
									.getResources()
									.getColor(
											R.color.league_standings_topItem_lightbgColor));

				}
			} else {

				// Ranks 6 and above get white backgrounds and light text in every column, which
				// resets any top-five colours left on a recycled view.
				if (position_int % 2 == 0) {
					holder.sectionBody.setBackgroundColor(Color.WHITE);
					holder.pos.setBackgroundColor(Color.WHITE);
				} else {
					holder.sectionBody.setBackgroundColor(Color.WHITE);
					holder.pos.setBackgroundColor(Color.WHITE);
				}

				holder.pos.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.teamName.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.gp.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.wins.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.draws.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.losses.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
				holder.pts.setTextColor(context.getResources().getColor(
						R.color.league_standings_nonTopItem_lighttxtColor));
			}
		}

		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row; sectionHeader and sectionBody are the two
	 * alternative parts of a row, and only one is visible at a time.
	 */
	public static class Viewholder {
		TextView pos, teamName, gp, wins, draws, losses, pts, sectionHeader;
		LinearLayout sectionBody;
	}

}
