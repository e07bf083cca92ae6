/*
 * Shows a heat map of ball touches for a match, for a whole team or for one player picked from a
 * spinner. updateScreenData is called by the parent lineups fragment once formation data is
 * loaded, and it fills the two team buttons, their colours and the spinner's player list. The team
 * buttons set isHomeTeam and swap the names in the spinner. Picking a spinner entry starts a
 * getTouchesAsync task, which downloads touch data into the shared field data, parses it against
 * the screen size read in onCreateView, and replaces the heat map layout's content with a new
 * SMCHeatmapView. Separately, the scroll position decides whether the host activity shows its key
 * events.
 */
package com.Belvozo.matchdetails.lineups;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.CustomTriangleView;
import com.Belvozo.common.LineupsScrollView;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.Belvozo.util.UtilMethods;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;

public class SMCHeatMapFragment extends SMCProgressFragment {
	Button btnHomeTeam, btnAwayTeam;
	String awayTeamName, homeTeamName, awayTeamColor, homeTeamColor;
	/**
	 * Chooses which team's id and player list a spinner selection uses; it stays true until the
	 * away button is clicked.
	 */
	boolean isHomeTeam = true;
	CustomTriangleView viewTriangleAwayTeam, viewTriangleHomeTeam;
	boolean isTeamSelected = false;

	FrameLayout myLayout;
	Spinner mySpinner;
	/**
	 * Raw response from the last touches download; it is written on the background thread and read
	 * in onPostExecute, and each new task overwrites it.
	 */
	String data;
	/**
	 * Screen size in pixels, read once in onCreateView and passed to the parser so touch points
	 * are scaled to the display.
	 */
	int height;
	int width;
	ArrayList<SMCTeamFormationData.Player> homeTeamPlayers;
	ArrayList<SMCTeamFormationData.Player> awayTeamPlayers;

	/**
	 * Backs the spinner: entry 0 is always "All Players" and entry i is player i-1 of the selected
	 * team, which is why the selection listener subtracts one.
	 */
	ArrayList<String> playerNames = new ArrayList<String>();
	Tracker tracker;
	RelativeLayout root;
	LinearLayout parentLayout;
	LineupsScrollView scrollview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is only inflated and wired here; team data reaches it later through
		// updateScreenData, and it is attached as content in onActivityCreated.
		root = (RelativeLayout) inflater.inflate(
				R.layout.matchdetail_heatmap_frag_layout, container, false);

		btnHomeTeam = (Button) root.findViewById(R.id.btnHomeTeamFormation);
		btnAwayTeam = (Button) root.findViewById(R.id.btnAwayTeamFormation);

		// Getting the screen dimensions
		Display display = getActivity().getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		width = size.x; // Getting the device screen width
		height = size.y;

		scrollview = (LineupsScrollView) root.findViewById(R.id.scrollview);

		// when the touch is released, start checking the scrolling position.
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a finger lift starts the scroll-stop check; returning false lets the scroll
				// view still handle the touch itself.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					scrollview.startScrollerTask();
				}

				return false;
			}
		});

		scrollview.setOnScrollStoppedListener(onScrollStoppedListener);

		myLayout = (FrameLayout) root.findViewById(R.id.heatmapLayout);
		new LinearLayout(getActivity()).setOrientation(LinearLayout.VERTICAL);

		mySpinner = (Spinner) root.findViewById(R.id.spPlayers);
		mySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						int itemIndex = position;
						TextView selectedItemView = (TextView) view;

						// the first entry stands for the whole team
						if (itemIndex == 0) {

							// Position 0 requests touches for the whole selected team, with no
							// player filter.
							if (isHomeTeam) {

								String teamID = SMCMatchDetailsDataAccess
										.getInstance(getActivity())
										.getHomeTeamId();

								// A one-element array tells the task to build the team-only
								// request.
								String[] paramArray = { teamID };

								getTouchesAsync task = new getTouchesAsync();
								task.execute(paramArray);
							} else {

								String teamID = SMCMatchDetailsDataAccess
										.getInstance(getActivity())
										.getAwayTeamId();

								String[] paramArray = { teamID };

								getTouchesAsync task = new getTouchesAsync();
								task.execute(paramArray);
							}

						} else {

							if (isHomeTeam) {

								String teamID = SMCMatchDetailsDataAccess
										.getInstance(getActivity())
										.getHomeTeamId();

								// Spinner position 3, for example, maps to homeTeamPlayers index
								// 2, because entry 0 is the team-wide option.
								String playerID = homeTeamPlayers.get(
										itemIndex - 1).playerId;

								// A two-element array makes the task add a player filter to the
								// request.
								String[] paramArray = { teamID, playerID };

								getTouchesAsync task = new getTouchesAsync();
								task.execute(paramArray);
							} else {

								String teamID = SMCMatchDetailsDataAccess
										.getInstance(getActivity())
										.getAwayTeamId();

								String playerID = awayTeamPlayers
										.get(itemIndex - 1).playerId;

								String[] paramArray = { teamID, playerID };

								getTouchesAsync task = new getTouchesAsync();
								task.execute(paramArray);
							}
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();

		// The superclass view is returned here, and root is set as its content in
		// onActivityCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(root);
		setContentShown(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports a screen view each time the fragment starts; tracker is assigned in
		// onCreateView, which runs before onStart.
		tracker.sendView("Heatmap Fragment");
	}

	private LineupsScrollView.OnScrollStoppedListener onScrollStoppedListener = new LineupsScrollView.OnScrollStoppedListener() {
		@Override
		public void onScrollStopped() {
			// An offset over 5 pixels hides the activity's key events, and a view within 5 pixels
			// of the top shows them again; the cast means the host must be an
			// SMCMatchDetailsActivity.
			if (scrollview.getScrollY() > 5) {
				((SMCMatchDetailsActivity) getActivity()).hideKeyEvents();
			} else {
				((SMCMatchDetailsActivity) getActivity()).showKeyEvents();
			}
		}
	};

	/**
	 * Reads both teams' formation data, with index 0 treated as home and index 1 as away. Anything
	 * other than a two-element array with both entries non-null disables the team buttons and just
	 * shows the content.
	 */
	public void updateScreenData() {

		SMCTeamFormationData[] formationNLineupsData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getTeamFormationsData();

		if (formationNLineupsData != null && formationNLineupsData.length == 2) {

			SMCTeamFormationData homeTeamData = formationNLineupsData[0];
			SMCTeamFormationData awayTeamData = formationNLineupsData[1];

			if (!(homeTeamData != null && awayTeamData != null)) {

				btnAwayTeam.setEnabled(false);
				btnHomeTeam.setEnabled(false);

				setContentShown(true);

			} else {

				btnAwayTeam.setEnabled(true);
				btnHomeTeam.setEnabled(true);

				homeTeamName = homeTeamData.teamName;
				awayTeamName = awayTeamData.teamName;

				btnHomeTeam.setText(homeTeamName);
				btnAwayTeam.setText(awayTeamName);

				if (homeTeamData != null && awayTeamData != null) {
					homeTeamPlayers = homeTeamData.players;
					awayTeamPlayers = awayTeamData.players;

					playerNames.clear();

					for (SMCTeamFormationData.Player currPlayer : homeTeamPlayers) {
						playerNames.add(currPlayer.playerName);
					}

					// The team-wide entry is inserted after the names so it lands at position 0
					// and shifts each player down by one.
					playerNames.add(0, "All Players");

					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.simple_spinner_dropdown_item,
							playerNames);
					mySpinner.setAdapter(spinnerArrayAdapter);

					homeTeamColor = SMCMatchDetailsDataAccess.getInstance(
							getActivity()).getHomeTeamColor();
					awayTeamColor = SMCMatchDetailsDataAccess.getInstance(
							getActivity()).getAwayTeamColor();

					GradientDrawable shapeHomeTeam = new GradientDrawable();

					// Radii are x/y pairs per corner, starting top-left and going clockwise, so 15
					// on the left corners rounds the home button's left side; the away shape
					// mirrors this on the right.
					float[] radiiHomeTeam = { 15, 15, 0, 0, 0, 0, 15, 15 };
					shapeHomeTeam.setCornerRadii(radiiHomeTeam);

					shapeHomeTeam.setStroke(2, Color.BLACK);

					shapeHomeTeam.setColor(Color.parseColor(homeTeamColor));
					btnHomeTeam.setBackgroundDrawable(shapeHomeTeam);

					GradientDrawable shapeAwayTeam = new GradientDrawable();

					float[] radiiAwayTeam = { 0, 0, 15, 15, 15, 15, 0, 0 };// [topLeft,
																			// topRight,
																			// bottomRight,
																			// bottomLeft]
					shapeAwayTeam.setCornerRadii(radiiAwayTeam);

					shapeAwayTeam.setStroke(2, Color.BLACK);

					shapeAwayTeam.setColor(Color.parseColor(awayTeamColor));
					btnAwayTeam.setBackgroundDrawable(shapeAwayTeam);

					btnAwayTeam.setTypeface(SMCFontSingleton.getInstance(
							getActivity()).getCanaroMediumTypeface());
					btnHomeTeam.setTypeface(SMCFontSingleton.getInstance(
							getActivity()).getCanaroMediumTypeface());

					if (homeTeamColor != null) {
						btnHomeTeam
								.setTextColor(Color
										.parseColor(UtilMethods
												.getTextColorForGivenBackground(homeTeamColor)));
					}

					if (awayTeamColor != null) {
						btnAwayTeam
								.setTextColor(Color
										.parseColor(UtilMethods
												.getTextColorForGivenBackground(awayTeamColor)));
					}

					viewTriangleHomeTeam = (CustomTriangleView) root
							.findViewById(R.id.viewTriangleHomeTeam);
					viewTriangleAwayTeam = (CustomTriangleView) root
							.findViewById(R.id.viewTriangleAwayTeam);

					// Home is the initial team, so only its marker triangle is made visible here;
					// both triangles get their team colour.
					viewTriangleHomeTeam.setVisibility(View.VISIBLE);
					viewTriangleHomeTeam
							.setColor(Color.parseColor(homeTeamColor));
					viewTriangleAwayTeam
							.setColor(Color.parseColor(awayTeamColor));

					// Switching team rebuilds the spinner from the away squad with a fresh
					// adapter; nothing in this handler starts a download itself.
					btnAwayTeam.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							isHomeTeam = false;

							viewTriangleHomeTeam.setVisibility(View.INVISIBLE);
							viewTriangleAwayTeam.setVisibility(View.VISIBLE);

							SMCMatchDetailsDataAccess
									.getInstance(getActivity()).getAwayTeamId();

							playerNames.clear();

							for (SMCTeamFormationData.Player currPlayer : awayTeamPlayers) {
								playerNames.add(currPlayer.playerName);
							}
							playerNames.add(0, "All Players");

							ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									playerNames);
							mySpinner.setAdapter(spinnerArrayAdapter);

						}
					});

					// Mirrors the away handler for the home squad and moves the marker back to the
					// home button.
					btnHomeTeam.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							isHomeTeam = true;

							viewTriangleHomeTeam.setVisibility(View.VISIBLE);
							viewTriangleAwayTeam.setVisibility(View.INVISIBLE);

							SMCMatchDetailsDataAccess
									.getInstance(getActivity()).getHomeTeamId();

							playerNames.clear();

							for (SMCTeamFormationData.Player currPlayer : homeTeamPlayers) {
								playerNames.add(currPlayer.playerName);
							}
							playerNames.add(0, "All Players");

							ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									playerNames);
							mySpinner.setAdapter(spinnerArrayAdapter);
						}
					});
				}
			}

		} else {

			btnAwayTeam.setEnabled(false);
			btnHomeTeam.setEnabled(false);

			setContentShown(true);

		}
	}

	/**
	 * Takes a team id and optionally a player id, fetches that touch data off the main thread,
	 * then draws it in onPostExecute.
	 */
	public class getTouchesAsync extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			String gameCode = SMCMatchDetailsDataAccess.getInstance(
					getActivity()).gameCode;
			String leagueCode = SMCMatchDetailsDataAccess.getInstance(
					getActivity()).leagueCode;
			String url = "";
			String s = params[0];

			// With two params the request filters by player as well as team; with one it covers
			// the whole team.
			if (params.length > 1) {
				url = "http://feeds.cassse.stats.com/live/touches.aspx?game="
						+ gameCode + "&league=" + leagueCode + "&team="
						+ params[0].toString() + "&player="
						+ params[1].toString();
			} else if (params.length == 1) {
				url = "http://feeds.cassse.stats.com/live/touches.aspx?game="
						+ gameCode + "&league=" + leagueCode + "&team="
						+ params[0].toString();
			}

			Connectivity connection = new Connectivity();
			// The network read happens here on the background thread; the result is passed through
			// the fragment field instead of the task's return value.
			data = connection.getStringData(url);

			return null;
		}

		@Override
		public void onPostExecute(Void result) {

			// The user may have left the screen while the touches were loading.
			if (getActivity() == null) {
				return;
			}

			// Parsed points are scaled to the height and width saved in onCreateView.
			HeatmapParser xmlparser = new HeatmapParser();
			List points = xmlparser.parsePoints(data, "", "",
					height, width);

			SMCHeatmapView plotView = new SMCHeatmapView(getActivity(), points,
					false);
			plotView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			// The old plot is removed first, so only the heat map for the latest selection is
			// shown.
			myLayout.removeAllViews();
			myLayout.addView(plotView);
			myLayout.invalidate();

			// Tilts the layout 20 degrees around its X axis each time a plot is drawn.
			myLayout.setRotationX(20);

		}
	}

}
