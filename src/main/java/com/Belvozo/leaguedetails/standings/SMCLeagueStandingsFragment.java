/*
 * Shows the league standings table in a fragment. onCreateView inflates an Arabic or English
 * layout, sets the empty-list message and the localised column header labels from app preferences,
 * and starts an analytics tracker that onStart uses to report the screen. The list stays empty
 * until updateScreenWithData reads standings from LeagueDetailsDataAccess, copies them into the
 * fragment's own list, decides from the first entry whether the table is grouped, and installs a
 * new adapter. getData builds a fixed sample of twenty teams in either shape.
 */
package com.Belvozo.leaguedetails.standings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class SMCLeagueStandingsFragment extends Fragment {
	ViewGroup root;
	ListView listview;
	/**
	 * Set by updateScreenWithData from the loaded data; getData reads it to choose the shape of
	 * its sample.
	 */
	boolean isGrouped = false;
	SMCLeagueStandingsAdapter groupStandingsAdapter;
	/**
	 * Created empty in onCreateView and refilled in place by updateScreenWithData; the adapter
	 * receives this same list.
	 */
	private ArrayList<SMCLeagueStandingsGenericItem> standingsData;
	private TextView txtDNA;
	private Typeface canaroBoldTypeface;
	private Typeface canaroMediumTypeface;
	private Typeface canaroLightTypeface;
	private Typeface canaroSemiBoldTypeface;
	/** Google Analytics */
	Tracker tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (GlobalApplication.getInstance().isArabicOn()) {
			root = (ViewGroup) inflater.inflate(
					R.layout.smc_league_standings_fragment_layout_ar,
					container, false);
		} else {
			root = (ViewGroup) inflater.inflate(
					R.layout.smc_league_standings_fragment_layout_en,
					container, false);
		}
		listview = (ListView) root.findViewById(R.id.leaguestats_listview);
		txtDNA = (TextView) root.findViewById(android.R.id.empty);
		if (GlobalApplication.getInstance().isArabicOn()) {
			txtDNA.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("DATA_NOT_AVAILABLE_AR", ""));
		} else {
			txtDNA.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("DATA_NOT_AVAILABLE_EN", ""));
		}
		// The ListView shows this empty view whenever no adapter is set or the adapter has no
		// rows.
		listview.setEmptyView(txtDNA);
		standingsData = new ArrayList<SMCLeagueStandingsGenericItem>();
		// Fonts must be loaded before applyFontsToBlackHeader, which applies the semibold face set
		// here.
		initFonts();
		applyFontsToBlackHeader();
		
		// The tracker is obtained here so that onStart, which runs after onCreateView, can send
		// the screen view.
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		return root;
	}

	@Override
	public void onStart() {

		super.onStart();
		tracker.sendView("League standing fragment");
	}

	private void initFonts() {
		canaroLightTypeface = SMCFontSingleton.getInstance(getActivity())
				.getCanaroLightTypeface();
		canaroMediumTypeface = SMCFontSingleton.getInstance(getActivity())
				.getCanaroMediumTypeface();
		canaroBoldTypeface = SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface();
		canaroSemiBoldTypeface = SMCFontSingleton.getInstance(getActivity())
				.getCanaroSemiBoldTypeface();
	}

	/**
	 * Styles the fixed column header row in the fragment layout, which uses the same view ids as a
	 * standings row; root must already be inflated.
	 */
	private void applyFontsToBlackHeader() {
		TextView pos, teamName, gp, wins, draws, losses, pts;
		pos = (TextView) root.findViewById(R.id.pos_tv);
		teamName = (TextView) root.findViewById(R.id.teamname_tv);
		gp = (TextView) root.findViewById(R.id.gp_tv);
		wins = (TextView) root.findViewById(R.id.wins_tv);
		draws = (TextView) root.findViewById(R.id.draws_tv);
		losses = (TextView) root.findViewById(R.id.losses_tv);
		pts = (TextView) root.findViewById(R.id.pts_tv);

		pos.setTypeface(canaroSemiBoldTypeface);
		teamName.setTypeface(canaroSemiBoldTypeface);
		gp.setTypeface(canaroSemiBoldTypeface);
		wins.setTypeface(canaroSemiBoldTypeface);
		draws.setTypeface(canaroSemiBoldTypeface);
		losses.setTypeface(canaroSemiBoldTypeface);
		pts.setTypeface(canaroSemiBoldTypeface);

		// Label text comes from app preference keys ending in _AR or _EN, chosen by the current
		// language.
		if (GlobalApplication.getInstance().isArabicOn()) {
			pos.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("POS_AR", ""));
			teamName.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("TEAMS_AR", ""));
			gp.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("GP_AR", ""));
			wins.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("W_AR", ""));
			draws.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("D_AR", ""));
			losses.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("L_AR", ""));
			pts.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("PTS_AR", ""));
		} else {
			pos.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("POS_EN", ""));
			teamName.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("TEAMS_EN", ""));
			gp.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("GP_EN", ""));
			wins.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("W_EN", ""));
			draws.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("D_EN", ""));
			losses.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("L_EN", ""));
			pts.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("PTS_EN", ""));
		}
	}

	/**
	 * Builds twenty teams with identical stats that differ only in rank. In grouped mode, i values
	 * 1–5 go to A, 6–10 to B, 11–15 to C and 16–20 to D, each group with its own counter, so i = 7
	 * becomes group B, pos "2". Flat mode uses i itself as the rank.
	 */
	private ArrayList<SMCLeagueStandingsGenericItem> getData() {
		int apos, bpos, cpos, dpos;
		apos = bpos = cpos = dpos = 1;
		ArrayList<SMCLeagueStandingItem> standingsData = new ArrayList<SMCLeagueStandingItem>();
		for (int i = 1; i <= 20; i++) {
			SMCLeagueStandingItem obj = new SMCLeagueStandingItem();
			obj.draws = "2";
			obj.teamName = "Liverpool";
			obj.losses = "1";
			obj.wins = "122";
			obj.pts = "100";
			obj.gp = "12";
			obj.groupname = "";
			if (isGrouped) {
				if (i > 0 && i < 6) {
					obj.groupname = "A";
					obj.pos = Integer.toString(apos);
					apos++;
				} else if (i >= 6 && i < 11) {
					obj.groupname = "B";
					obj.pos = Integer.toString(bpos);
					bpos++;
				} else if (i >= 11 && i < 16) {
					obj.groupname = "C";
					obj.pos = Integer.toString(cpos);
					cpos++;
				} else {
					obj.groupname = "D";
					obj.pos = Integer.toString(dpos);
					dpos++;
				}
			} else {
				obj.pos = Integer.toString(i);
			}

			standingsData.add(obj);
		}

		ArrayList<SMCLeagueStandingsGenericItem> newItemsData = new ArrayList<SMCLeagueStandingsGenericItem>();

		if (!isGrouped) {
			for (SMCLeagueStandingItem item : standingsData) {
				newItemsData.add(item);
			}
			return newItemsData;
		} else {
			// Distinct group names are collected in first-seen order and empty names are skipped,
			// so the headers come out as A, B, C, D.
			ArrayList<String> groupNames = new ArrayList<String>();
			for (SMCLeagueStandingItem item : standingsData) {
				String grpName = item.groupname;
				if (checkIfThisGroupIsPresentAlready(grpName, groupNames)) {
				} else {
					if (!grpName.isEmpty()) {
						groupNames.add(grpName);
					}
				}
			}

			// Each group yields a header titled "Group " plus its name, followed by its members in
			// their original order, which gives 4 headers and 20 teams here.
			for (String grpname : groupNames) {
				SMCLeagueStandingHeader headerItem = new SMCLeagueStandingHeader(
						"Group " + grpname);
				newItemsData.add(headerItem);
				for (SMCLeagueStandingItem standingItem : standingsData) {
					if (standingItem.groupname.equalsIgnoreCase(grpname)) {
						newItemsData.add(standingItem);
					}
				}
			}
		}
		return newItemsData;
	}

	/**
	 * Case-insensitive linear search, so "a" and "A" count as the same group.
	 */
	boolean checkIfThisGroupIsPresentAlready(String grp,
			ArrayList<String> groupsList) {
		for (String ele : groupsList) {
			if (grp.equalsIgnoreCase(ele)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Must run after onCreateView, since it uses listview and standingsData created there.
	 */
	public void updateScreenWithData() {
		ArrayList<SMCLeagueStandingsGenericItem> newStandingsData = LeagueDetailsDataAccess
				.getInstance(getActivity()).getStandingsData();
		// A null or empty result leaves the current list and adapter untouched.
		if (newStandingsData != null && newStandingsData.size() > 0) {
			standingsData.clear();
			standingsData.addAll(newStandingsData);

			// Grouping is decided from the first entry only, so a flat table must contain no
			// headers at all.
			if (standingsData.get(0).isSectionHeader()) {
				isGrouped = true;
			} else {
				isGrouped = false;
			}
			// A new adapter is built on each update because the adapter takes isGrouped only in
			// its constructor.
			groupStandingsAdapter = new SMCLeagueStandingsAdapter(
					getActivity(), isGrouped, standingsData);
			listview.setAdapter(groupStandingsAdapter);
			groupStandingsAdapter.notifyDataSetChanged();
		}
	}

}
