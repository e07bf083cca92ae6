/*
 * Shows a knockout bracket in a fragment. onCreateView inflates an Arabic or English layout and
 * caches the box, column and connector views. If a network is connected, it starts an AsyncTask
 * that runs BracketParser.getTournamentData off the UI thread. When that succeeds, onPostExecute
 * calls initScroll to build the tappable stage titles, then setMatchesData for each stage to fill
 * the match boxes. Tapping a title calls a display method, which animates box offsets, toggles
 * column visibility, and records the shown stage in currPage and the highlighted tab in
 * currTitle_Index.
 */
package com.Belvozo.leaguedetails.standings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class SMCTournamentBracketFragment extends Fragment {

	ViewGroup rootView;

	BracketParser parser;

	Typeface Canaro_Medium;
	Typeface Canaro_Bold;

	HorizontalScrollView hzTitles;
	LinearLayout mTitlesLayout;
	HorizontalScrollView hzView;
	/**
	 * Title tabs in the order they were added, leaving out the fourth title, so currTitle_Index
	 * indexes into this list.
	 */
	ArrayList<LinearLayout> mArrLLy;
	ViewGroup vgQ1, vgQ2, vgQ3, vgQ4, vgS1, vgS2;
	LinearLayout llConnector1, llConnector2, llConnector3;
	LinearLayout llRound1, llQuarters, llSemis, llFinal, llThirdGame;
	TextView txtThirdPlace;

	String baseURL;

	/**
	 * Set by each display method to the stage it shows: 0 for round one, 1 for quarters, 2 for
	 * semis and 3 for finals.
	 */
	int currPage = 0;
	boolean pageswitched = false;

	int currTitle_Index;
	/**
	 * Compared with the title strip's scroll offset in the click handler to pick which way to
	 * scroll; nothing shown here changes it from 0.
	 */
	int lastDatePosition = 0;
	Tracker tracker;

	float startX = 0;
	float endX = 0;

	int width, height;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			if (GlobalApplication.getInstance().isArabicOn()) {
				rootView = (ViewGroup) inflater.inflate(R.layout.brackets_ar, container, false);
			} else {
				rootView = (ViewGroup) inflater.inflate(R.layout.brackets_en, container, false);
			}

			// Read only by the log lines in displayQuarters and displaySemis.
			width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			height = getActivity().getWindowManager().getDefaultDisplay().getHeight();

			parser = new BracketParser();

			Canaro_Medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sam Placeholder - Canaro Medium.otf");
			Canaro_Bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sam Placeholder - Canaro Bold.otf");

			hzTitles = (HorizontalScrollView) rootView.findViewById(R.id.hzTitles);
			mTitlesLayout = (LinearLayout) hzTitles.findViewById(R.id.titles);
			hzView = (HorizontalScrollView) rootView.findViewById(R.id.hzscrParent);

			hzView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Swallow touches so the bracket only moves when a title is selected
					return true;
				}
			});

			vgQ1 = (ViewGroup) rootView.findViewById(R.id.q1box1);
			vgQ2 = (ViewGroup) rootView.findViewById(R.id.q1box2);
			vgQ3 = (ViewGroup) rootView.findViewById(R.id.q1box3);
			vgQ4 = (ViewGroup) rootView.findViewById(R.id.q1box4);
			vgS1 = (ViewGroup) rootView.findViewById(R.id.s1box1);
			vgS2 = (ViewGroup) rootView.findViewById(R.id.s1box2);
			llConnector1 = (LinearLayout) rootView.findViewById(R.id.llConnector1);
			llConnector2 = (LinearLayout) rootView.findViewById(R.id.llConnector2);
			llConnector3 = (LinearLayout) rootView.findViewById(R.id.llConnector3);

			llRound1 = (LinearLayout) rootView.findViewById(R.id.llRound1);
			llQuarters = (LinearLayout) rootView.findViewById(R.id.llQuarters);
			llSemis = (LinearLayout) rootView.findViewById(R.id.llSemis);
			llFinal = (LinearLayout) rootView.findViewById(R.id.llFinals);

			// The third-place box and its label sit inside the final column, so they are toggled
			// on their own rather than with a column.
			llThirdGame = (LinearLayout) llFinal.findViewById(R.id.tfbox1);
			txtThirdPlace = (TextView) llFinal.findViewById(R.id.txtThirdPlaceMatch);

			// Without a connection the task is not started, and the layout stays as inflated with
			// no titles or scores.
			ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nw = cm.getActiveNetworkInfo();
			if (nw != null && nw.isConnected()) {
				new getBracketsDetailsAsync().execute();
			} else {
				System.out.println("Network Error");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();

		// Prefix for flag images; setMatchesData appends a team ID and ".png", so team ID 12 loads
		// baseURL + "12.png". It is set after the task starts, but onPostExecute runs on the UI
		// thread only after this method returns, so the prefix is ready by then.
		baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(0).bigFlagUrl;
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		tracker.sendView("Tournament Bracket Fragment");
	}

	/**
	 * Fills one stage's boxes. The stage code picks an id prefix, and item i goes to the view
	 * named prefix+(i+1); for example, stage 1 with i = 2 targets "q1box3". A name with no
	 * matching id yields a null view, so the exception is caught and the remaining items in that
	 * stage are skipped.
	 */
	public void setMatchesData(ArrayList<MatchBox> matchData, int stage) {
		try {
			String matchboxName = "";
			switch (stage) {
			case 0:
				matchboxName = "r1box";
				break;
			case 1:
				matchboxName = "q1box";
				break;
			case 2:
				matchboxName = "s1box";
				break;
			case 3:
				matchboxName = "f1box";
				break;
			case 4:
				matchboxName = "tfbox";
				break;
			default:
				break;
			}

			for (int i = 0; i < matchData.size(); i++) {
				int currbox = i + 1;
				LinearLayout llMatchBox1 = ((LinearLayout) getActivity().findViewById(getResources().getIdentifier(matchboxName + currbox, "id", getActivity().getPackageName())));
				LinearLayout llTeam1 = (LinearLayout) llMatchBox1.findViewById(R.id.llTeam1);
				ImageView imgFlag1 = (ImageView) llTeam1.findViewById(R.id.imgFlag);
				String flag1url = baseURL + matchData.get(i).team1ID + ".png";
				// World Cup data uses a rectangular default flag while loading; other leagues use
				// a small shield.
				if (LeagueDetailsDataAccess.getInstance(getActivity()).isWorldCup()) {
					Picasso.with(getActivity()).load(flag1url).placeholder(R.drawable.flag_default_rect).into(imgFlag1);
				} else {
					Picasso.with(getActivity()).load(flag1url).placeholder(R.drawable.flag_default_shield_small).into(imgFlag1);
				}

				TextView txtTeam1Name = (TextView) llTeam1.findViewById(R.id.txtTeamName);
				txtTeam1Name.setTypeface(Canaro_Medium);
				// Both teams start grey (#666666); the winner check at the end of the loop darkens
				// one of them.
				txtTeam1Name.setTextColor(Color.parseColor("#666666"));

				TextView txtTeam1Score = (TextView) llTeam1.findViewById(R.id.txtScore);
				txtTeam1Score.setTypeface(Canaro_Medium);
				txtTeam1Score.setTextColor(Color.parseColor("#666666"));
				txtTeam1Name.setText(matchData.get(i).team1);
				txtTeam1Score.setText(matchData.get(i).team1Score);

				LinearLayout llTeam2 = (LinearLayout) llMatchBox1.findViewById(R.id.llTeam2);
				ImageView imgFlag2 = (ImageView) llTeam2.findViewById(R.id.imgFlag2);
				String flag21url = baseURL + matchData.get(i).team2ID + ".png";
				if (LeagueDetailsDataAccess.getInstance(getActivity()).isWorldCup()) {
					Picasso.with(getActivity()).load(flag21url).placeholder(R.drawable.flag_default_rect).into(imgFlag2);
				} else {
					Picasso.with(getActivity()).load(flag21url).placeholder(R.drawable.flag_default_shield_small).into(imgFlag2);
				}

				TextView txtTeam2Name = (TextView) llTeam2.findViewById(R.id.txtTeamName2);
				txtTeam2Name.setTypeface(Canaro_Medium);
				txtTeam2Name.setTextColor(Color.parseColor("#666666"));

				TextView txtTeam2Score = (TextView) llTeam2.findViewById(R.id.txtScore2);
				txtTeam2Score.setTypeface(Canaro_Medium);
				txtTeam2Score.setTextColor(Color.parseColor("#666666"));
				txtTeam2Name.setText(matchData.get(i).team2);
				txtTeam2Score.setText(matchData.get(i).team2Score);

				// winnerTeam 0 darkens team 1 and 1 darkens team 2; any other value leaves both
				// teams grey.
				if (matchData.get(i).winnerTeam == 0) {
					txtTeam1Name.setTextColor(Color.parseColor("#231f20"));
					txtTeam1Score.setTextColor(Color.parseColor("#231f20"));
				} else if (matchData.get(i).winnerTeam == 1) {
					txtTeam2Name.setTextColor(Color.parseColor("#231f20"));
					txtTeam2Score.setTextColor(Color.parseColor("#231f20"));
				}
			}
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
	}

	/**
	 * Resets to the full bracket: it scrolls to the start, shows every column and connector, hides
	 * the third-place box and label, and sets currPage to 0.
	 */
	private void displayRound16() {

		// A zero translation with fill-after returns boxes moved by displayQuarters or
		// displaySemis to their layout positions. vgQ2 to vgS2 share one animation object.
		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 0, 0);
		anim1.setDuration(400);
		anim1.setFillAfter(true);

		TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, 0);
		anim2.setDuration(400);
		anim2.setFillAfter(true);

		hzView.fullScroll(View.FOCUS_BACKWARD);

		vgQ1.startAnimation(anim1);
		vgQ2.startAnimation(anim2);
		vgQ3.startAnimation(anim2);
		vgQ4.startAnimation(anim2);
		vgS1.startAnimation(anim2);
		vgS2.startAnimation(anim2);

		llConnector1.setVisibility(View.VISIBLE);
		llRound1.setVisibility(View.VISIBLE);
		llConnector2.setVisibility(View.VISIBLE);
		llQuarters.setVisibility(View.VISIBLE);
		llSemis.setVisibility(View.VISIBLE);
		llConnector3.setVisibility(View.VISIBLE);

		llThirdGame.setVisibility(View.INVISIBLE);
		txtThirdPlace.setVisibility(View.INVISIBLE);
		currPage = 0;
	}

	private void displayQuarters() {
		currPage = 1;
		// matchBox_height is measured here. displaySemis reads the value measured here, or
		// measures it itself if quarters has never been shown.
		matchBox_height = vgQ1.getHeight();
		// matchBox_height / 2 is integer division before widening, so a height of 201 gives 100.
		float scrolly = matchBox_height / 2;

		float delta = 10;

		Log.d("Device Dimens", "Width " + width + " Height " + height);

		hzView.fullScroll(View.FOCUS_BACKWARD);

		// Each later box moves up by 2 * scrolly + delta more than the one before, which closes
		// the gaps round one left. With a height of 200, Q1 to Q4 move up by 100, 310, 520 and
		// 730.
		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 0, -scrolly);
		anim1.setDuration(400);
		anim1.setFillAfter(true);

		TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, -((3 * scrolly) + delta));
		anim2.setDuration(400);
		anim2.setFillAfter(true);

		TranslateAnimation anim3 = new TranslateAnimation(0, 0, 0, -((5 * scrolly) + (2 * delta)));
		anim3.setDuration(400);
		anim3.setFillAfter(true);

		TranslateAnimation anim4 = new TranslateAnimation(0, 0, 0, -((7 * scrolly) + (3 * delta)));
		anim4.setDuration(400);
		anim4.setFillAfter(true);

		// anim5 and anim6 are zero translations, which put vgS1 and vgS2 back at their layout
		// positions if displaySemis moved them.
		TranslateAnimation anim5 = new TranslateAnimation(0, 0, 0, 0);
		anim1.setDuration(400);
		anim1.setFillAfter(true);

		TranslateAnimation anim6 = new TranslateAnimation(0, 0, 0, 0);
		anim2.setDuration(400);
		anim2.setFillAfter(true);

		vgQ1.startAnimation(anim1);
		vgQ2.startAnimation(anim2);
		vgQ3.startAnimation(anim3);
		vgQ4.startAnimation(anim4);

		vgS1.startAnimation(anim5);
		vgS2.startAnimation(anim6);

		// GONE rather than INVISIBLE removes round one and its connector from layout, so the
		// quarters column shifts to the left edge.
		llConnector1.setVisibility(View.GONE);
		llRound1.setVisibility(View.GONE);
		llConnector2.setVisibility(View.VISIBLE);
		llQuarters.setVisibility(View.VISIBLE);
		llSemis.setVisibility(View.VISIBLE);
		llConnector3.setVisibility(View.VISIBLE);
		llThirdGame.setVisibility(View.INVISIBLE);
		txtThirdPlace.setVisibility(View.INVISIBLE);
	}

	/**
	 * Uses the same offset formula as displayQuarters, applied to the two semi-final boxes only;
	 * with a height of 200 they move up by 100 and 310. The quarter boxes are not animated because
	 * their column is GONE.
	 */
	private void displaySemis() {
		if (matchBox_height == 0)
			matchBox_height = vgQ1.getHeight();
		hzView.fullScroll(View.FOCUS_BACKWARD);

		float scrolly = matchBox_height / 2;

		float delta = 10;

		Log.d("Device Dimens", "Width " + width + " Height " + height);

		hzView.fullScroll(View.FOCUS_BACKWARD);

		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 0, -scrolly);
		anim1.setDuration(400);
		anim1.setFillAfter(true);

		TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, -((3 * scrolly) + delta));
		anim2.setDuration(400);
		anim2.setFillAfter(true);

		vgS1.startAnimation(anim1);
		vgS2.startAnimation(anim2);

		llConnector1.setVisibility(View.GONE);
		llRound1.setVisibility(View.GONE);
		llConnector2.setVisibility(View.GONE);
		llQuarters.setVisibility(View.GONE);
		llSemis.setVisibility(View.VISIBLE);
		llConnector3.setVisibility(View.VISIBLE);
		llThirdGame.setVisibility(View.INVISIBLE);
		txtThirdPlace.setVisibility(View.INVISIBLE);
		currPage = 2;
	}

	/**
	 * Runs no animations; it hides every earlier column and connector and shows the third-place
	 * box and label, leaving earlier translations as they were.
	 */
	private void displayFinals() {
		hzView.fullScroll(View.FOCUS_BACKWARD);

		llConnector1.setVisibility(View.GONE);
		llRound1.setVisibility(View.GONE);
		llConnector2.setVisibility(View.GONE);
		llConnector3.setVisibility(View.GONE);
		llQuarters.setVisibility(View.GONE);
		llSemis.setVisibility(View.GONE);

		llThirdGame.setVisibility(View.VISIBLE);
		txtThirdPlace.setVisibility(View.VISIBLE);
		currPage = 3;
	}

	/**
	 * doInBackground returns the parser's success flag. onPostExecute runs on the UI thread and
	 * fills the views only when that flag is true and the fragment still has an activity.
	 */
	private class getBracketsDetailsAsync extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {

			return parser.getTournamentData();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result && getActivity() != null) {

				// Titles are built before the boxes are filled, so txtThirdPlace already has the
				// fourth title's text.
				initScroll();

				// Each parser array is wrapped as a list and passed with the stage code that
				// setMatchesData maps to an id prefix (0 round one through 4 third place).
				ArrayList<MatchBox> r1Matches = new ArrayList<MatchBox>(Arrays.asList(parser.round1_matches));
				setMatchesData(r1Matches, 0);
				ArrayList<MatchBox> quartersMatches = new ArrayList<MatchBox>(Arrays.asList(parser.quarterFinal_matches));
				setMatchesData(quartersMatches, 1);
				ArrayList<MatchBox> semiMatches = new ArrayList<MatchBox>(Arrays.asList(parser.semi_final_matches));
				setMatchesData(semiMatches, 2);
				ArrayList<MatchBox> finalMatches = new ArrayList<MatchBox>(Arrays.asList(parser.final_match));
				setMatchesData(finalMatches, 3);
				ArrayList<MatchBox> thirdMatches = new ArrayList<MatchBox>(Arrays.asList(parser.third_match));
				setMatchesData(thirdMatches, 4);

			}
		}
	}

	/**
	 * Stays 0 until displayQuarters or displaySemis measures vgQ1; getHeight also returns 0 before
	 * the view has been laid out.
	 */
	int matchBox_height;

	/**
	 * Builds the title strip. Each title becomes a TextView with id 1 inside a padded LinearLayout
	 * tagged with its index, and a divider follows every title except the last. The fourth title
	 * gets no tab; its text goes to txtThirdPlace. With five titles the strip's children are tab
	 * 0, divider, tab 1, divider, tab 2, divider, divider, tab 4, at indexes 0 to 7.
	 */
	public void initScroll() {
		// Remove all views
		mTitlesLayout.removeAllViews();

		TextView tv1 = null;
		try {
			final String[] titles = parser.getTitlesArray();
			mArrLLy = new ArrayList<LinearLayout>();

			for (int i = 0; i < titles.length; i++) {

				final int tag = i;

				tv1 = new TextView(getActivity().getApplicationContext());
				tv1.setTextSize(18);
				// Every tab's TextView uses id 1, so findViewById(1) on a tab finds its own label
				// and no other.
				tv1.setId(1);
				tv1.setGravity(Gravity.CENTER_VERTICAL);
				tv1.setPadding(0, 10, 0, 0);
				tv1.setText(titles[i].toUpperCase());

				tv1.setTextColor(Color.parseColor("#333333"));

				tv1.setTypeface(Canaro_Medium);

				tv1.setTag(tag);
				tv1.setBackgroundColor(Color.TRANSPARENT);

				final LinearLayout lly = new LinearLayout(getActivity().getApplicationContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				lly.setLayoutParams(params);
				lly.setPadding(15, 0, 15, 0);
				lly.setOrientation(LinearLayout.VERTICAL);
				lly.setTag(i);

				View viewline = new View(getActivity().getApplicationContext());
				LinearLayout.LayoutParams paramsline = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
				paramsline.setMargins(0, 5, 0, 5);
				viewline.setLayoutParams(paramsline);
				viewline.setBackgroundColor(Color.LTGRAY);

				// The fourth title is the third-place match label, not a tab
				if (i != 3) {
					mArrLLy.add(lly);
					lly.addView(tv1);
					mTitlesLayout.addView(lly);
					// The first tab starts highlighted, which matches the round-one view shown on
					// load.
					if (i == 0) {
						TextView txtView1 = (TextView) lly.findViewById(1);
						txtView1.setTextColor(Color.WHITE);
						lly.setBackgroundColor(Color.BLACK);
						currTitle_Index = i;

					}
				} else {
					txtThirdPlace.setText(titles[i]);
				}

				if (i < (titles.length - 1)) {
					mTitlesLayout.addView(viewline);
				}

				lly.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tag is the title index i, so tapping the finals tab gives 4.
						int index = (Integer) v.getTag();

						switch (index) {
						case 0:
							displayRound16();
							break;
						case 1:
							displayQuarters();
							break;
						case 2:
							displaySemis();
							break;
						case 4:
							displayFinals();
							// Title 3 has no tab, so the finals tab sits at position 3 in mArrLLy
							index--;
							break;
						}

						// Clears the previous highlight through mArrLLy, which is why the finals
						// index is reduced to 3 above.
						View vCurrentDate = mArrLLy.get(currTitle_Index);
						if (vCurrentDate != null) {
							TextView txtView1 = (TextView) vCurrentDate.findViewById(1);
							txtView1.setTextColor(Color.parseColor("#333333"));
							vCurrentDate.setBackgroundResource(0);
						}
						currTitle_Index = index;

						TextView txtCurrDate = (TextView) v.findViewById(1);
						txtCurrDate.setTextColor(Color.WHITE);

						Integer.parseInt(txtCurrDate.getTag().toString());

						int currX = hzTitles.getScrollX();
						// center is the middle of the visible strip in scroll coordinates, and
						// viewCenter is the tapped tab's own middle. For example, a strip 400 wide
						// scrolled to 100 gives center 300. A tab at left 350 with width 100 has
						// its middle at 400, so scrollby is -100.
						int center = hzTitles.getWidth() / 2 + currX;
						int viewCenter = v.getLeft() + v.getWidth() / 2;

						int scrollby = (center - viewCenter);
						// When the strip is scrolled at or past lastDatePosition it scrolls by
						// -scrollby, which brings the tapped tab toward the middle.
						if (currX >= lastDatePosition)
							hzTitles.scrollBy(-scrollby, 0);
						else
							hzTitles.scrollBy(scrollby, 0);

						// Tapping the first tab pins the strip near its left end, whatever the
						// centering step above did.
						if (index == 0) {
							hzTitles.scrollTo(1, 0);
						}

						v.setBackgroundColor(Color.BLACK);

						// The first and last titles replace the black color with rounded
						// drawables; middle tabs keep the plain black fill.
						if (tag == 0)

							v.setBackgroundResource(R.layout.smc_brackets_draw_oval_filled_black);
						if (tag == (titles.length - 1))
							v.setBackgroundResource(R.layout.smc_brackets_draw_oval_filled_black_right);

					}
				});
			}

		} catch (ParseException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Child indexes 0, 2, 4 and 7 are the tab positions that initScroll creates with five titles,
	 * because dividers sit between tabs and the fourth title adds a second divider. All four tabs
	 * are cleared first; stages 1 to 3 then highlight one tab and set currTitle_Index. Stage 0 or
	 * any other value leaves every tab cleared and the index unchanged.
	 */
	private void updateTitleBkg(int stage) {
		LinearLayout llR16 = (LinearLayout) mTitlesLayout.getChildAt(0);
		TextView txtTitle1 = (TextView) llR16.getChildAt(0);
		llR16.setBackgroundResource(0);
		txtTitle1.setTextColor(Color.BLACK);

		LinearLayout llQuarters = (LinearLayout) mTitlesLayout.getChildAt(2);
		TextView txtTitle2 = (TextView) llQuarters.getChildAt(0);
		llQuarters.setBackgroundResource(0);
		txtTitle2.setTextColor(Color.BLACK);

		LinearLayout llSemis = (LinearLayout) mTitlesLayout.getChildAt(4);
		TextView txtTitle3 = (TextView) llSemis.getChildAt(0);
		llSemis.setBackgroundResource(0);
		txtTitle3.setTextColor(Color.BLACK);

		LinearLayout llFinals = (LinearLayout) mTitlesLayout.getChildAt(7);
		TextView txtTitle4 = (TextView) llFinals.getChildAt(0);
		llFinals.setBackgroundResource(0);
		txtTitle4.setTextColor(Color.BLACK);

		switch (stage) {
		case 1:
			llQuarters.setBackgroundColor(Color.BLACK);
			txtTitle2.setTextColor(Color.WHITE);
			currTitle_Index = 1;
			break;
		case 2:
			llSemis.setBackgroundColor(Color.BLACK);
			txtTitle3.setTextColor(Color.WHITE);
			currTitle_Index = 2;
			break;
		case 3:
			llFinals.setBackgroundColor(Color.BLACK);
			txtTitle4.setTextColor(Color.WHITE);
			currTitle_Index = 3;
			break;
		}
	}
}
