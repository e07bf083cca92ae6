/*
 * Shows a match's statistics as a list inside a progress container. onCreateView builds the list
 * and a localized empty text, and for tier "6" only, a header holding the ball-possession ring;
 * onActivityCreated then installs that layout and keeps the progress indicator showing.
 * updateScreenWithNewData pulls stats from the data-access singleton, sends ball possession to the
 * header, drops shots and assists, relabels shots off target, and sorts the rest into the list. It
 * then asks for plot data sized for the screen density and passes the same size to the adapter.
 * Scrolling back to the top row shows the activity's key events and scrolling away hides them.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Collections;

public class SMCEventsNStatsFragment extends SMCProgressFragment {

	private String LOG_TAG = "SMCEventsNStatsFragment";
	SMCEventsNStatsListAdapter adapter;
	ListView listView;
	/**
	 * The adapter keeps these two list objects, so they are cleared and refilled in place rather
	 * than replaced.
	 */
	ArrayList<SMCEventsNStatsObject> statsData;
	ArrayList<SMCEventNStatsPlotData> plotData;
	ViewGroup root;

	LayoutInflater inflater;
	ViewGroup listHeader;

	TextView txtDNA;

	LinearLayout ballPossessionContainerView;
	private TextView ballPoss_percent_home_tv;
	private TextView ballPoss_percent_away_tv;

	Tracker tracker;

	/**
	 * Reacts only when scrolling stops. A first visible position of 0 means the top row, the
	 * header for tier "6", is showing. The host activity must be an SMCMatchDetailsActivity, or
	 * the cast throws ClassCastException.
	 */
	private AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE) {
				if (view.getFirstVisiblePosition() == 0)
					((SMCMatchDetailsActivity) getActivity()).showKeyEvents();
				else
					((SMCMatchDetailsActivity) getActivity()).hideKeyEvents();
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout root must be a LinearLayout for this cast. It is not attached here; it is
		// handed to setContentView in onActivityCreated.
		root = (LinearLayout) inflater.inflate(
				R.layout.smc_matchdetail_eventsnstats_layout, container, false);
		listView = (ListView) root.findViewById(R.id.eventsnStats_lv);

		txtDNA = (TextView) root.findViewById(android.R.id.empty);

		if (GlobalApplication.getInstance().isArabicOn()) {
			txtDNA.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString(
							"DATA_NOT_AVAILABLE_AR", ""));
		} else {
			txtDNA.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString(
							"DATA_NOT_AVAILABLE_EN", ""));
		}

		// While the adapter is empty, the list hides and the localized not-available text shows
		// instead.
		listView.setEmptyView(txtDNA);

		// The header, the ring and the percentage views exist only for tier "6", and those fields
		// stay null otherwise. Any later use must check the tier again, as updateScreenWithNewData
		// does.
		if (SMCMatchDetailsDataAccess.getInstance(getActivity()).getTier()
				.equalsIgnoreCase("6")) {
			listHeader = (ViewGroup) inflater.inflate(
					R.layout.smc_matchdetail_eventsnstats_listheader_layout,
					listView, false);
			setupBallPossesion();
			listView.addHeaderView(listHeader); // must be before
												// setAdapter

		}

		// Both lists start empty, so the list shows the empty text until data arrives.
		statsData = new ArrayList<SMCEventsNStatsObject>();
		plotData = new ArrayList<SMCEventNStatsPlotData>();
		adapter = new SMCEventsNStatsListAdapter(getActivity(), statsData,
				plotData);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(listViewScrollListener);

		// Get tracker.
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();

		// The progress container's own view is returned; root reaches the screen later through
		// setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set screen name.
		tracker.sendView("Event and Stats Fragment");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(LOG_TAG, "smc eventsNstatsFrag onActivityCreated");

		// root is placed in the progress container, and the container stays hidden behind the
		// progress indicator until updateScreenWithNewData calls setContentShown(true).
		setContentView(root);
		setEmptyText("");

		setContentShown(false);
	}

	/**
	 * Needs listHeader to be inflated first. The ring starts at a 0 split and gets its colors
	 * before it is added, so its first draw already uses them.
	 */
	void setupBallPossesion() {
		ballPoss_percent_home_tv = (TextView) listHeader
				.findViewById(R.id.ballPoss_home_tv);
		ballPoss_percent_away_tv = (TextView) listHeader
				.findViewById(R.id.ballPoss_away_tv);
		ballPossessionContainerView = (LinearLayout) listHeader
				.findViewById(R.id.ballPossCircleContainer);

		RelativeLayout parentContainer = (RelativeLayout) listHeader
				.findViewById(R.id.ballPossContainer_rl);
		ballPossesionCustomCircle = new SMCCustomEventNStatsCircleView(
				getActivity(), 0);
		ballPoss_percent_home_tv.setTypeface(SMCFontSingleton
				.getInstance(getActivity()).getCanaroLightTypeface());
		ballPoss_percent_away_tv.setTypeface(SMCFontSingleton
				.getInstance(getActivity()).getCanaroLightTypeface());

		int ballPosCircleBgColor = this.getResources().getColor(
				R.color.eventsnstats_ballpos_circle_bgColor);

		int ballPosCircleTextColor = this.getResources().getColor(
				R.color.eventsnstats_ballpos_circle_ballpostext_Color);

		int ballPosCircleHomeIndicatorColor = this.getResources().getColor(
				R.color.eventsnstats_ballpos_circle_homeArc_Color);

		int ballPosCircleAwayIndicatorColor = this.getResources().getColor(
				R.color.eventsnstats_ballpos_circle_awayArc_Color);

		ballPossesionCustomCircle.setColors(ballPosCircleHomeIndicatorColor,
				ballPosCircleAwayIndicatorColor, ballPosCircleTextColor,
				ballPosCircleBgColor,
				SMCFontSingleton.getInstance(getActivity())
						.getCanaroLightTypeface());

		ballPossessionContainerView.addView(ballPossesionCustomCircle);

		ballPossessionContainerView.setBackgroundColor(this.getResources()
				.getColor(R.color.eventsnstats_ballpos_bgColor));

		parentContainer.setBackgroundColor(this.getResources().getColor(
				R.color.eventsnstats_ballpos_bgColor));

	}

	private Handler ballPossAnimateHandler;
	private SMCCustomEventNStatsCircleView ballPossesionCustomCircle;

	@Override
	public void onResume() {
		super.onResume();
	}

	Runnable animateRunnable = new Runnable() {

		@Override
		public void run() {
			// Advances the ring by one percent every 10 ms until finalBallPercent: going from 0 to
			// 60 takes 60 steps, about 600 ms.
			ballPossesionCustomCircle.updateView(animatingPercent);
			if (animatingPercent < finalBallPercent) {
				animatingPercent++;
				ballPossAnimateHandler.postDelayed(animateRunnable, 10);
			}

		}
	};
	int animatingPercent = 0;
	int finalBallPercent = 60;

	/**
	 * Must run after onCreateView, because it uses the lists, the adapter and for tier "6" the
	 * header views. Null or empty data leaves the current list as it is and only hides the
	 * progress indicator.
	 */
	public void updateScreenWithNewData() {
		ArrayList<SMCEventsNStatsObject> newEventsNStatsData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getEventsNStatsData();

		if (newEventsNStatsData != null && !newEventsNStatsData.isEmpty()) {
			// Old rows are cleared so repeated calls do not stack duplicates.
			statsData.clear();

			ArrayList<SMCEventsNStatsObject> dataWithOutBallPos = new ArrayList<SMCEventsNStatsObject>();

			for (SMCEventsNStatsObject statsObj : newEventsNStatsData) {
				// ball possession, shots and assists are kept out of the list
				if ((statsObj.eventtype == SMCEventNStatsPlotData.Event.BALL_POSS)
						|| (statsObj.eventtype == SMCEventNStatsPlotData.Event.SHOT)
						|| (statsObj.eventtype == SMCEventNStatsPlotData.Event.ASSIST)
				) {

					// With Arabic on, the two labels swap sides and the ring takes homeStr;
					// otherwise it takes awayStr. Non-numeric text throws NumberFormatException.
					if (statsObj.eventtype == SMCEventNStatsPlotData.Event.BALL_POSS
							&& SMCMatchDetailsDataAccess.getInstance(getActivity())
							.getTier().equalsIgnoreCase("6")) {
						if (GlobalApplication.getInstance().isArabicOn()) {
							ballPoss_percent_home_tv.setText(statsObj.awayStr
									+ "%");
							ballPoss_percent_away_tv.setText(statsObj.homeStr
									+ "%");
							ballPossesionCustomCircle
									.updateView(Integer
											.parseInt(statsObj.homeStr));

						} else {
							ballPoss_percent_home_tv.setText(statsObj.homeStr
									+ "%");
							ballPoss_percent_away_tv.setText(statsObj.awayStr
									+ "%");
							ballPossesionCustomCircle
									.updateView(Integer
											.parseInt(statsObj.awayStr));

						}
					}
				} else // shots off goal get their localized title
				if (statsObj.eventtype == SMCEventNStatsPlotData.Event.SHOT_OFF_TARGET) {

					// "SHOTS OFF GOAL" is used when the preference is missing. The relabelled
					// object is still added to the list.
					if (GlobalApplication.getInstance().isArabicOn()) {
						String val = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString(
										"SHOT_OFF_GOAL_AR",
										"SHOTS OFF GOAL");
						statsObj.title = val;
					} else {
						String val = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString(
										"SHOT_OFF_GOAL_EN",
										"SHOTS OFF GOAL");
						statsObj.title = val;
					}
					dataWithOutBallPos.add(statsObj);
				}
				else
					dataWithOutBallPos.add(statsObj);
			}

			// The sort relies on SMCEventsNStatsObject being Comparable, so the row order comes
			// from its compareTo.
			Collections.sort(dataWithOutBallPos);
			statsData.addAll(dataWithOutBallPos);
			adapter.notifyDataSetChanged();

			setContentShown(true);

			float density  = getActivity().getResources().getDisplayMetrics().density;
			int NewWidth = 0;
			int NewHeight = 0;
			// Densities from 3 up to but not including 4, such as 3.5, use a fixed 830 by 450
			// size. Any other density reads the size from integer resources.
			if(density >= 3 && density < 4)
			{
				Log.d("", "jdoe nexus width");
				NewWidth = 830;
				NewHeight = 450;
			}
			else{
				Log.d("", "jdoe others width");
			 NewWidth = getResources().getInteger(
						R.integer.eventsnstats_ground_width);
			 NewHeight = getResources().getInteger(
						R.integer.eventsnstats_ground_height);
			}
			// The plot data is computed for this size, and the adapter is given the same width and
			// height so its drawing matches those positions.
			ArrayList<SMCEventNStatsPlotData> plotdata = SMCMatchDetailsDataAccess
					.getInstance(getActivity())
					.getEventsNStatsPlottingForWidthNHeight(
							NewWidth,
							NewHeight);

			adapter.setPlotViewHeight(NewHeight);
			adapter.setPlotViewWidth(NewWidth);

			// A null result leaves the previous plot data in place; the list rows were already
			// refreshed above.
			if (plotdata != null) {
				plotData.clear();
				plotData.addAll(plotdata);
				adapter.notifyDataSetChanged();
			}
		} else {
			Log.d(LOG_TAG, "smc eventsNstatsFrag newdata is null or empty");
			setContentShown(true);
		}
	}

}
