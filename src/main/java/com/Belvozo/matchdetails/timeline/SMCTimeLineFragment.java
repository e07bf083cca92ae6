/*
 * Shows a match timeline as a list that can be filtered by tab, with a plotted bar of goals and
 * cards as the list header, a load-more footer and periodic auto refresh. A tab click sets
 * refreshType and calls showDataForTab, which resets or extends the paging state and posts
 * wallTimelineRunnable on a Handler. The runnable starts NewWallAsync, which builds a query URL
 * from selectedTab and topValue and parses it off the main thread. onPostExecute then merges the
 * result into timelineAdapterData and posts the runnable again after the refresh interval. The
 * fields selectedTab, refreshType, topValue, currAssetCount and totalExpectedItemCount are shared
 * across these steps, and each step reads the values the previous step left behind.
 */
package com.Belvozo.matchdetails.timeline;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsCardObject;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.Belvozo.matchdetails.SMCMatchDetailsScorerObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SMCTimeLineFragment extends SMCProgressFragment {

	private static final String LOG_TAG = "SMCTimeLineFragment";

	/**
	 * Page size for the ALL tab. It is the first "top" value sent to the server and the step added
	 * on each load more. It is also the number of rows kept when an auto refresh trims the list
	 * near the top.
	 */
	private static final int INCREMENT_CONSTANT = 15;
	TimelineListAdapter listAdapter;

	ListView timelineListView;
	ProgressBar pgTimeLine;
	List<TimelineItem> timelineAdapterData;
	SharedPreferences pref;

	RelativeLayout footerContainerLayout;
	private Button loadMoreButton;
	private TextView newEventsIndicator;
	private LinearLayout allTabIconContainer;
	LayoutInflater inflater;
	ViewGroup root;
	private RelativeLayout timelinePlotParent;
	private TextView timelinePlotStartTime, timelinePlotEndTime;
	private View lineImage, lineHalfTimeDivider;

	/**
	 * Plotted icon size in raw pixels, passed straight to RelativeLayout.LayoutParams, so it does
	 * not scale with screen density.
	 */
	int timelinePlotEventObjectHeight = 30, timelinePlotEventObjectWidth = 25;
	/**
	 * totalMinsForTimeline is the divisor for icon x positions. timelinePlotlineWidth is measured
	 * from the line view inside the global layout callback, because a view's width is 0 before
	 * layout.
	 */
	private int totalMinsForTimeline, timelinePlotlineWidth;
	/**
	 * Event kinds passed to addThisEventToPlottedTimeline to choose the icon drawable.
	 */
	public static final int TIMELINE_PLOT_EVENT_GOAL = 0;
	public static final int TIMELINE_PLOT_EVENT_YELLOWCARD = 1;
	public static final int TIMELINE_PLOT_EVENT_REDCARD = 2;

	/**
	 * Index of the first visible list row and its pixel top, captured before an auto refresh or
	 * load more so the same row can be restored afterwards.
	 */
	private int currScrollOffset = 0;
	private int currScrollIndex = 0;
	private int topValue = 0; // topvalue which is to be passed in type = ALL
								// "to get only top X items",it will start with
								// INCREMENT_CONSTANT and gets increased by this
								// value on every load more
	private int currAssetCount = 0; // used to calculate scrollposition in case
									// of new items added on top
	private int totalExpectedItemCount = 0; // set through setExpcetedTotalItemCount
	/**
	 * Stored only through the public setters at the end of the class.
	 */
	private int keyEventsExpectedItemCount = 0, commExpectedItemCount = 0,
			infoExpectedItemCount = 0;

	/**
	 * Tab ids. They are stored as the tab views' tags, read back in the click listener, and mapped
	 * to the server's "type" strings in NewWallAsync, for example 1 to "all" and 5 to "KeyEvent".
	 */
	public static final int ALL = 1;
	public static final int COMMENTARY = 2;
	public static final int INFOGRAPHIX = 3;
	public static final int TWITTER = 4;
	public static final int KEYEVENTS = 5;
	public static final int VIDEOTAB = 6;
	/**
	 * -1 means no tab has been chosen yet, so the first programmatic click on ALL does not hit the
	 * same-tab early return in showDataForTab.
	 */
	int selectedTab = -1;

	public static final int REFRESH_TYPE_AUTOREFRESH = 0;
	public static final int REFRESH_TYPE_LOADMORE = 1;
	public static final int REFRESH_TYPE_NEWTAB_CLICK = 2;
	/**
	 * Tells showDataForTab and the list update how to treat the next result. It goes back to
	 * REFRESH_TYPE_AUTOREFRESH only after a non-empty result has been applied.
	 */
	int refreshType = REFRESH_TYPE_AUTOREFRESH; // 0: autorefresh,
													// 1:loadMore, 2:new tab
													// click

	Handler wallTimlineHandler;
	/**
	 * The single in-flight fetch. It is cancelled and replaced whenever a new fetch starts, so
	 * only one task writes to the list at a time.
	 */
	NewWallAsync wallRefreshAsyncTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(LOG_TAG, "jorin timeline oncreateview");
		// The layout's root element must be a LinearLayout, or this cast throws.
		root = (LinearLayout) inflater.inflate(
				R.layout.smc_matchdetail_timeline_fragment_layout, container,
				false);

		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

		timelineListView = (ListView) root.findViewById(R.id.timeline_lv);

		newEventsIndicator = (TextView) root
				.findViewById(R.id.newEventsIndicator);
		newEventsIndicator.setOnClickListener(newEventsIndicatorClick);

		// The footer and header are added before initTheWall calls setAdapter, because older
		// Android versions throw if addHeaderView or addFooterView is called after setAdapter.
		// initFilterTabs must also run before initTheWall, because initTheWall clicks the ALL tab
		// container that initFilterTabs looks up.
		addFooterToList(inflater);
		initFilterTabs();
		initPlottedTimeline();
		initTheWall();
		// The view returned here comes from the progress base class. The inflated root is attached
		// later through setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(root);
		// Content starts hidden behind the base class's progress state.
		// updateTimeLineListViewWithNewData1 shows it once a fetch finishes, whether or not data
		// came back.
		setContentShown(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is set again on each resume. Its idle callback casts the host activity, so
		// the listener is only attached once the fragment is running in its activity.
		timelineListView.setOnScrollListener(listViewScrollListener);
	}

	private void initPlottedTimeline() {
		// Inflating with a null parent means the header root's own layout params are ignored and
		// the list assigns its own. Adding the view as a list header makes the plotted bar scroll
		// away with the rows.
		timelinePlotParent = (RelativeLayout) LayoutInflater
				.from(getActivity()).inflate(
						R.layout.matchdetail_timeline_timelineplot_header,
						null);
		timelinePlotStartTime = (TextView) timelinePlotParent
				.findViewById(R.id.startTime);
		timelinePlotStartTime.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroBoldTypeface());
		timelinePlotEndTime = (TextView) timelinePlotParent
				.findViewById(R.id.EndTime);
		timelinePlotEndTime.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroBoldTypeface());
		lineImage = timelinePlotParent.findViewById(R.id.lineView);
		lineHalfTimeDivider = timelinePlotParent
				.findViewById(R.id.halfTimeDivider);
		timelineListView.addHeaderView(timelinePlotParent);
	}

	/**
	 * Deferred drawing: plotting needs the line's measured width, so the work runs in a one-shot
	 * global layout listener. Each call registers a new listener. The lists are captured as final
	 * references, so the listener plots whatever they contain when layout happens.
	 */
	@SuppressWarnings("deprecation")
	private void updatePlottedTimeline(
			int totalTime,
			final ArrayList<SMCMatchDetailsCardObject> cardsdata,
			final ArrayList<SMCMatchDetailsScorerObject> scorersdata,
			int startTime, int endTime) {

		totalMinsForTimeline = totalTime;

		// In Arabic mode the labels swap sides so the end minute sits on the left, matching the
		// mirrored icon positions computed below.
		if (GlobalApplication.getInstance().isArabicOn() == false) {
			timelinePlotStartTime.setText(String.valueOf(startTime) + "'");
			timelinePlotEndTime.setText(String.valueOf(endTime) + "'");
		} else {
			timelinePlotStartTime.setText(String.valueOf(endTime) + "'");
			timelinePlotEndTime.setText(String.valueOf(startTime) + "'");
		}

		lineImage.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						timelinePlotlineWidth = lineImage.getWidth();

						// Removing Existing plotted events
						RelativeLayout parentView = (RelativeLayout) lineImage
								.getParent();
						// Walks the children backwards so that removing one does not shift the
						// indices still to be visited. Only the line and the half-time divider
						// survive, which stops repeated updates from stacking duplicate icons.
						// removeViewInLayout avoids asking for another layout pass while one is in
						// progress.
						for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
							View v = parentView.getChildAt(i);
							if (v != lineImage
									&& v != lineHalfTimeDivider) {
								parentView.removeViewInLayout(v);
							}
						}

						if (cardsdata != null) {
							for (SMCMatchDetailsCardObject cardObj : cardsdata) {
								if (cardObj != null) {
									// Home events are drawn above the line and away events below
									// it, as computed in addThisEventToPlottedTimeline.
									boolean isHomeEvent = cardObj.eventByTeam == SMCMatchDetailsCardObject.TEAM_ENUM.HOME ? true
											: false;
									// Every card type other than YELLOW is drawn as red.
									int cardType = cardObj.cardType == SMCMatchDetailsCardObject.CARD_TYPE_ENUM.YELLOW ? TIMELINE_PLOT_EVENT_YELLOWCARD
											: TIMELINE_PLOT_EVENT_REDCARD;

									int eventTime = 0;
									// Turns text such as "67'" into 67. A value that still fails
									// to parse after the apostrophe is removed, such as "45+2'",
									// throws, and eventTime stays 0, so the icon lands at the
									// start of the bar.
									try {
										eventTime = Integer
												.parseInt(cardObj.eventTime
														.replace("'", ""));
									} catch (Exception e) {
									}

									// Mirrors the position for right-to-left layout: with a
									// 90-minute bar, a card at minute 30 is drawn at minute 60
									// from the left.
									if (GlobalApplication.getInstance().isArabicOn()) {
										addThisEventToPlottedTimeline(
												isHomeEvent,
												cardType,
												totalMinsForTimeline
														- eventTime,
												totalMinsForTimeline,
												parentView);
									} else {
										addThisEventToPlottedTimeline(
												isHomeEvent, cardType,
												eventTime, totalMinsForTimeline,
												parentView);
									}
								}
							}
						}

						if (scorersdata != null) {
							for (SMCMatchDetailsScorerObject scorerObj : scorersdata) {
								if (scorerObj != null) {
									boolean isHomeEvent = scorerObj.team == SMCMatchDetailsScorerObject.TEAM.HOME ? true
											: false;
									int eventTime = 0;
									try {
										eventTime = Integer
												.parseInt(scorerObj.mins
														.replace("'", ""));
									} catch (Exception e) {
									}

									// Goals follow the same mirroring rule as cards, so in Arabic
									// mode a minute-80 goal on a 90-minute bar is drawn at 10.
									if (GlobalApplication.getInstance().isArabicOn()) {
										addThisEventToPlottedTimeline(
												isHomeEvent,
												TIMELINE_PLOT_EVENT_GOAL,
												totalMinsForTimeline
														- eventTime,
												totalMinsForTimeline,
												parentView);
									} else {
										addThisEventToPlottedTimeline(
												isHomeEvent,
												TIMELINE_PLOT_EVENT_GOAL,
												eventTime, 90, parentView);
									}

								}
							}
						}

						// Removes this listener after its first run so the icons are drawn once
						// per call. The JELLY_BEAN API has the new method name, while older
						// devices only have the deprecated one.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							lineImage.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							lineImage.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});
	}

	private void addThisEventToPlottedTimeline(boolean isHomeEvent,
			int eventType, int eventMin, int totalEventTime,
			RelativeLayout parentView) {
		// The x position scales the minute to the line's pixel width, multiplying before dividing
		// so integer division keeps precision. For example, width 600, minute 45 and 90 total
		// minutes give 600*45/90 = 300 px. The divisor is the totalMinsForTimeline field, which
		// updateDataOnPLottedTimeline always sets to 90 or 120.
		int eventLeft = timelinePlotlineWidth * eventMin / totalMinsForTimeline;
		// The vertical spot is 2 px clear of the line: a home icon's bottom edge sits 2 px above
		// the line's top, and an away icon's top sits 2 px below it. With line top 50 and icon
		// height 30, home gives 18 and away gives 52.
		int eventTop = isHomeEvent ? (lineImage.getTop()
				- timelinePlotEventObjectHeight - 2) : lineImage.getTop() + 2;

		// An eventType outside the three constants leaves the ImageView with no drawable, but it
		// is still added to the layout.
		ImageView eventImgview = new ImageView(getActivity());
		if (eventType == TIMELINE_PLOT_EVENT_GOAL) {
			eventImgview.setImageDrawable(getResources().getDrawable(
					R.drawable.timeline_plot_football));
		} else if (eventType == TIMELINE_PLOT_EVENT_YELLOWCARD) {
			eventImgview.setImageDrawable(getResources().getDrawable(
					R.drawable.timeline_plot_yellow_card));
		} else if (eventType == TIMELINE_PLOT_EVENT_REDCARD) {
			eventImgview.setImageDrawable(getResources().getDrawable(
					R.drawable.timeline_plot_red_card));
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(timelinePlotEventObjectWidth,
				timelinePlotEventObjectHeight);
		params.topMargin = eventTop;
		params.leftMargin = eventLeft;
		eventImgview.setLayoutParams(params);

		parentView.addView(eventImgview);
	}

	/**
	 * Reads the current cards and scorers from the shared data access object and decides the bar
	 * length before redrawing. The length is 90 minutes, or 120 as soon as any card or goal minute
	 * exceeds 90; for example "105'" selects 120 and stops the scan. A minute that cannot be
	 * parsed counts as 0 and never extends the bar.
	 */
	public void updateDataOnPLottedTimeline() {
		ArrayList<SMCMatchDetailsCardObject> newCardsData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getCardsData();
		ArrayList<SMCMatchDetailsScorerObject> newScorersData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getScorersData();

		int totaltime = 90;
		if (newCardsData != null && newCardsData.size() > 0) {
			for (SMCMatchDetailsCardObject object : newCardsData) {
				int eventTime = 0;
				try {
					eventTime = Integer
							.parseInt(object.eventTime.replace("'", ""));
				} catch (Exception e) {
				}

				if (eventTime > 90) {
					totaltime = 120; // Extra time
					break;
				}
			}
		}

		if (newScorersData != null && newScorersData.size() > 0) {
			for (SMCMatchDetailsScorerObject scoreerObj : newScorersData) {
				int eventTime = 0;
				try {
					eventTime = Integer.parseInt(scoreerObj.mins.replace("'",
							""));
				} catch (Exception e) {
				}

				if (eventTime > 90) {
					totaltime = 120; // Extra time
					break;
				}
			}
		}
		// The bar always runs from minute 0 to the chosen total, and those two numbers become the
		// end labels.
		updatePlottedTimeline(totaltime, newCardsData, newScorersData, 0,
				totaltime);
	}

	/**
	 * The adapter wraps timelineAdapterData itself, so the code below changes that list in place
	 * and then calls notifyDataSetChanged instead of creating a new adapter. The programmatic
	 * click on ALL triggers the first fetch, which is why the list and adapter must exist before
	 * it.
	 */
	public void initTheWall() {
		Log.d(LOG_TAG, "jorin timeline initTheWall");
		timelineAdapterData = new ArrayList<TimelineItem>();
		listAdapter = new TimelineListAdapter(getActivity(), timelineAdapterData);
		timelineListView.setAdapter(listAdapter);

		// start on the ALL tab
		refreshType = REFRESH_TYPE_NEWTAB_CLICK;
		allTabIconContainer.performClick();
	}

	/**
	 * init filter tabs
	 */

	void initFilterTabs() {

		allTabIconContainer = (LinearLayout) root
				.findViewById(R.id.allfilters_container);
		allTabIconContainer.setTag(ALL);
		final LinearLayout commTabIconContainer = (LinearLayout) root
				.findViewById(R.id.commfilter_container);
		commTabIconContainer.setTag(COMMENTARY);
		final LinearLayout infoTabIconContainer = (LinearLayout) root
				.findViewById(R.id.infofilter_container);
		infoTabIconContainer.setTag(INFOGRAPHIX);
		final LinearLayout twitterTabIconContainer = (LinearLayout) root
				.findViewById(R.id.twitterfilter_container);
		twitterTabIconContainer.setTag(TWITTER);
		twitterTabIconContainer.setVisibility(View.GONE);
		final LinearLayout keyEventsTabIconContainer = (LinearLayout) root
				.findViewById(R.id.keyeventsfilter_container);
		keyEventsTabIconContainer.setTag(KEYEVENTS);
		final LinearLayout videoTabIconContainer = (LinearLayout) root
				.findViewById(R.id.videofilter_container);
		videoTabIconContainer.setTag(VIDEOTAB);

		final ImageView allTabIcon_img = (ImageView) root
				.findViewById(R.id.allfilter_icon_imgview);
		final ImageView commTabIcon_img = (ImageView) root
				.findViewById(R.id.commfilter_icon_imgview);
		final ImageView infoTabIcon_img = (ImageView) root
				.findViewById(R.id.infofilter_icon_imgview);
		final ImageView twitterTabIcon_img = (ImageView) root
				.findViewById(R.id.twitterfilter_icon_imgview);
		final ImageView keyeventsTabIcon_img = (ImageView) root
				.findViewById(R.id.keyeventsfilter_icon_imgview);
		final ImageView videoTabIcon_img = (ImageView) root
				.findViewById(R.id.videofilter_icon_imgview);

		final TextView allTabText = (TextView) root
				.findViewById(R.id.allfiltertab_text);
		final TextView commTabText = (TextView) root
				.findViewById(R.id.commfiltertab_text);
		final TextView infoTabText = (TextView) root
				.findViewById(R.id.infofiltertab_text);
		final TextView twitterTabText = (TextView) root
				.findViewById(R.id.twitterfiltertab_text);
		final TextView keyEventsText = (TextView) root
				.findViewById(R.id.keyeventsfiltertab_text);
		final TextView videoText = (TextView) root
				.findViewById(R.id.videofiltertab_text);

		allTabText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		commTabText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		infoTabText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		twitterTabText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		keyEventsText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		videoText.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());

		// Tab labels come from the app preferences under language-specific keys and fall back to
		// an empty string when a key is missing. Only the video label is a literal.
		if (GlobalApplication.getInstance().isArabicOn()) {
			allTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("ALL_AR", ""));
			commTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("COMMENTARY_AR", ""));
			infoTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("INFOGRAFIX_AR", ""));
			keyEventsText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("KEY_EVENTS_AR", ""));
			videoText.setText("\u0641\u064a\u062f\u064a\u0648");
		} else {
			allTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("ALL_EN", ""));
			commTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("COMMENTARY_EN", ""));
			infoTabText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("INFOGRAFIX_EN", ""));
			keyEventsText.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("KEY_EVENTS_EN", ""));
			videoText.setText("Video");
		}

		// One handler serves all tabs. It reads the tab id from the view's tag, paints that tab as
		// selected and every other tab as unselected, sets the footer visibility, and hands the id
		// to showDataForTab.
		View.OnClickListener tabClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// selectedTab is captured before showDataForTab changes it. The overlay below is
				// shown only when the tab really changes; re-tapping the current tab returns early
				// in showDataForTab and leaves the overlay hidden.
				int previousTab = selectedTab;
				switch (Integer.parseInt((v.getTag()).toString())) {
				case ALL:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_bg));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					twitterTabIconContainer
							.setBackgroundColor(getResources().getColor(
									R.color.timeline_unselectedtab_bgcolor));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_black));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_white));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_white));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_white));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_white));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_unselected));

					// Only ALL pages its results with the top parameter, so it is the only tab
					// whose load-more footer is made visible here.
					footerContainerLayout.setVisibility(View.VISIBLE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(ALL);

					break;
				case COMMENTARY:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_unselectedtab_bgcolor));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_bg));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					twitterTabIconContainer
							.setBackgroundColor(getResources().getColor(
									R.color.timeline_unselectedtab_bgcolor));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_unselected));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_white));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_black));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_white));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_white));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_white));

					footerContainerLayout.setVisibility(View.GONE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(COMMENTARY);
					break;

				case INFOGRAPHIX:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_unselectedtab_bgcolor));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_bg));
					twitterTabIconContainer
							.setBackgroundColor(getResources().getColor(
									R.color.timeline_unselectedtab_bgcolor));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_unselected));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_white));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_white));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_black));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_white));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_white));

					
					footerContainerLayout.setVisibility(View.GONE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(INFOGRAPHIX);
					break;

				case KEYEVENTS:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_unselectedtab_bgcolor));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					twitterTabIconContainer
							.setBackgroundColor(getResources().getColor(
									R.color.timeline_unselectedtab_bgcolor));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_bg));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_unselected));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_white));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_white));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_white));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_white));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_black));

					footerContainerLayout.setVisibility(View.GONE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(KEYEVENTS);
					break;

				case TWITTER:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_unselectedtab_bgcolor));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					twitterTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_bg));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_unselected));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_white));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_white));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_white));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_black));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_white));

					footerContainerLayout.setVisibility(View.GONE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(TWITTER);

					break;

				case VIDEOTAB:
					allTabIconContainer.setBackgroundColor(getResources().getColor(
							R.color.timeline_unselectedtab_bgcolor));
					commTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					infoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					twitterTabIconContainer
							.setBackgroundColor(getResources().getColor(
									R.color.timeline_unselectedtab_bgcolor));
					keyEventsTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_unselectedtab_bgcolor));
					videoTabIconContainer.setBackgroundColor(getResources()
							.getColor(R.color.timeline_bg));
					videoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_video_selected));
					allTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					commTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					infoTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					twitterTabText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					keyEventsText.setTextColor(getResources().getColor(
							R.color.timeline_unselectedtab_textcolor));
					videoText.setTextColor(getResources().getColor(
							R.color.timeline_selectedtab_textcolor));

					allTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_allfiltertab_icon_white));
					commTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_commfiltertab_icon_white));
					infoTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_infofiltertab_icon_white));
					twitterTabIcon_img.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.timeline_twitterfiltertab_icon_white));
					keyeventsTabIcon_img
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.timeline_keyeventsfiltertab_icon_white));

					footerContainerLayout.setVisibility(View.GONE);
					refreshType = REFRESH_TYPE_NEWTAB_CLICK;
					showDataForTab(VIDEOTAB);
					break;

				// A tag that matches no tab id changes nothing, and no fetch is started.
				default:
					break;
				}

				// The progress overlay is shown when the tap changes the tab. It is hidden again by
				// onPostExecute or when the runnable cancels a task.
				if (selectedTab != previousTab) {
					root.findViewById(R.id.timeline_progress_container)
							.setVisibility(View.VISIBLE);
				}

			}
		};
		allTabIconContainer.setOnClickListener(tabClickListener);
		commTabIconContainer.setOnClickListener(tabClickListener);
		infoTabIconContainer.setOnClickListener(tabClickListener);
		twitterTabIconContainer.setOnClickListener(tabClickListener);
		keyEventsTabIconContainer.setOnClickListener(tabClickListener);
		videoTabIconContainer.setOnClickListener(tabClickListener);
	}

	/**
	 * Prepares paging state for the refresh mode and restarts the fetch cycle. On a new-tab click
	 * it returns at once if the tab is already selected; otherwise it empties the list and resets
	 * counters, with topValue starting at 15. On load more it raises topValue, for example from 15
	 * to 30. On auto refresh it changes no state. In every case that gets past the early return,
	 * any running task and queued run are dropped and the runnable is posted to run immediately.
	 */
	protected void showDataForTab(int tabNo) {
		Log.d(LOG_TAG, "jorin newtimeline showdatafortab for tab: " + tabNo
						+ " refreshType :" + refreshType);
		if (refreshType == REFRESH_TYPE_NEWTAB_CLICK) {
			if (selectedTab == tabNo) {
				Log.d(LOG_TAG,
						"jorin newtimeline  showdatafortab selceted tab is same as clicked : "
								+ tabNo);
				return;
			}

			// Clearing at once means the old tab's rows are not shown under the new tab while the
			// fetch runs.
			timelineAdapterData.clear();
			listAdapter.notifyDataSetChanged();

			selectedTab = tabNo;
			currScrollOffset = 0;
			currScrollIndex = 0;
			currAssetCount = 0;
			totalExpectedItemCount = 0;
			topValue = INCREMENT_CONSTANT;
			newEventsIndicator.setVisibility(View.GONE);

		} else if (refreshType == REFRESH_TYPE_LOADMORE) {
			topValue += INCREMENT_CONSTANT;
			Log.d(LOG_TAG,
					"jorin newtimeline showdatafortab refreshtype= loadmore new topvalue"
							+ topValue);
		}

		if (wallTimlineHandler == null) {
			// A Handler created with no arguments binds to the calling thread's Looper. The calls
			// come from click handlers on the main thread, so the runnable and its rescheduling
			// also run there.
			wallTimlineHandler = new Handler();
			wallTimlineHandler.postDelayed(wallTimelineRunnable, 0);
		} else {
			Log.d(LOG_TAG,
					"jorin newtimeline showdatafortab handler is already running ..Chcking async");
			if (wallRefreshAsyncTask != null) {
				Log.d(LOG_TAG,
						"jorin newtimeline showdatafortab async is not null => canceling it");
				// A cancelled AsyncTask does not deliver onPostExecute, so the stale result never
				// reaches the list and that task does not reschedule the runnable.
				wallRefreshAsyncTask.cancel(true);
				wallRefreshAsyncTask = null;
			}
			if (wallTimlineHandler != null) {
				Log.d(LOG_TAG,
						"jorin newtimeline showdatafortab handler is not null removing callback");
				// Drops the refresh already queued on the old handler before it is replaced, so
				// that refresh cannot fire alongside the new one.
				wallTimlineHandler.removeCallbacks(wallTimelineRunnable);
			}

			Log.d(LOG_TAG,
					"jorin newtimeline showdatafortab startng new handler for tab: "
							+ selectedTab);

			wallTimlineHandler = new Handler();
			wallTimlineHandler.postDelayed(wallTimelineRunnable, 0);
		}
	}

	/**
	 * Each run replaces any task that has not finished with a new fetch for the current
	 * selectedTab. It is re-posted from onPostExecute, which is what produces the auto-refresh
	 * loop.
	 */
	Runnable wallTimelineRunnable = new Runnable() {

		@Override
		public void run() {
			Log.d(LOG_TAG, "jorin newtimeline wallTimelineRunnable runnable");

			if (wallRefreshAsyncTask == null) {
				Log.d(LOG_TAG,
						"jorin newtimeline wallrefreshasync is already null");
			} else if (wallRefreshAsyncTask.getStatus() == AsyncTask.Status.RUNNING
					|| wallRefreshAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
				Log.d(LOG_TAG,
						"jorin newtimeline wallRefreshAsyncTask is running | pending..canceling it");
				wallRefreshAsyncTask.cancel(true);
				wallRefreshAsyncTask = null;

				// The cancelled task will not reach onPostExecute, which is where the overlay is
				// normally hidden, so it is hidden here instead.
				root.findViewById(R.id.timeline_progress_container)
						.setVisibility(View.GONE);
			}
			
			// The task reads selectedTab and topValue when it runs, so it always fetches the state
			// left by the most recent showDataForTab call.
			wallRefreshAsyncTask = new NewWallAsync();
			wallRefreshAsyncTask.execute(selectedTab);
		}
	};

	private class NewWallAsync extends
			AsyncTask<Integer, Void, ArrayList<TimelineItem>> {

		@Override
		protected ArrayList<TimelineItem> doInBackground(Integer... values) {
            Log.d("", "jorin newtimeline async doinbacg");
			try {
				String gameCode = SMCMatchDetailsDataAccess.getInstance(
						getActivity()).gameCode;
				String leagueCode = SMCMatchDetailsDataAccess.getInstance(
						getActivity()).leagueCode;
				String lang = GlobalApplication.getInstance().isArabicOn() ? "ar"
						: "en";
				String client = GlobalApplication.getInstance().getAppPreferences()
						.getString("ClientID", "");
				String type = "";
				// Maps the tab id to the server's type name. An id outside 1 to 6 leaves type
				// empty.
				switch (values[0]) {
				case 1:
					type = "all";
					break;
				case 2:
					type = "Commentary";
					break;
				case 3:
					type = "Infographic";
					break;
				case 4:
					type = "Tweet";
					break;
				case 5:
					type = "KeyEvent";
					break;
				case 6:
					type = "Video";
					break;
				}

				// The base URL from preferences is joined directly with "game=", so it must
				// already end where the first query parameter begins. It falls back to an empty
				// string if the key is missing.
				String cassebaseurl = GlobalApplication.getInstance().getAppPreferences()
						.getString("CASSBaseUrl", "");
				String url = "";
				// Only ALL sends a row limit; other tabs receive everything the server returns. An
				// ALL request looks like base +
				// "game=G&league=L&lang=en&client=C&type=all&top=15".
				if (selectedTab == ALL) {
					url = cassebaseurl + "game=" + gameCode + "&league="
							+ leagueCode + "&lang=" + lang + "&client="
							+ client + "&type=" + type + "&top=" + topValue;
				} else {
					url = cassebaseurl + "game=" + gameCode + "&league="
							+ leagueCode + "&lang=" + lang + "&client="
							+ client + "&type=" + type;
				}

				Log.d("Timeline Url", url);

				return SMCTimelineParser.parseTimeline(url, SMCTimeLineFragment.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<TimelineItem> timelinedata) {
			Log.d(LOG_TAG, "jorin newtimeline async onPostExecute");

			pgTimeLine.setVisibility(View.GONE);
			root.findViewById(R.id.timeline_progress_container).setVisibility(
					View.GONE);
			updateTimeLineListViewWithNewData1(timelinedata);

			// The preference defaults to true, so auto refresh is on unless it has been switched
			// off.
			Boolean isDataRefreshOn = pref.getBoolean("isAutoRefreshOn", true);
			if (isDataRefreshOn) {
				// The interval is stored in seconds and converted to milliseconds: 30 becomes
				// 30000.
				int refreshInterval = GlobalApplication.getInstance()
						.getRefreshInterval() * 1000;
				wallTimlineHandler.postDelayed(wallTimelineRunnable,
						refreshInterval);

				Log.d("", "jorin newtimeline refresh time" + refreshInterval);
			} else {
				Log.d(LOG_TAG, "jorin newtimeline datarefresh is off");
			}
		}

	};

	/**
	 * Merges a fetch result into the list according to refreshType. A null or empty result leaves
	 * the list and refreshType untouched and only reveals the content. This means a pending load
	 * more stays pending until a non-empty result arrives.
	 */
	private void updateTimeLineListViewWithNewData1(
			ArrayList<TimelineItem> newtimelinedata) {

		// On ALL, the footer is hidden when both the list and the result are empty, so a "Load
		// More" button never appears under nothing. Once rows exist it is shown here, and
		// stuffAfterRefresh may hide it again.
		if (selectedTab == ALL) {
			if (timelineAdapterData.isEmpty()) {
				if (newtimelinedata == null) {
					footerContainerLayout.setVisibility(View.GONE);
				} else if (newtimelinedata.isEmpty()) {
					footerContainerLayout.setVisibility(View.GONE);
				}
			} else {
				footerContainerLayout.setVisibility(View.VISIBLE);
			}
		}

		if (newtimelinedata == null) {
			setContentShown(true);
		} else if (newtimelinedata.isEmpty()) {
			setContentShown(true);
		} else {
			Log.d("", "jorin newtimeline updateTimeLineListViewWithNewData1 newdatasize: "
					+ newtimelinedata.size());

			// A new tab replaces the rows and jumps to the top. On ALL, currAssetCount records the
			// server's total at this point; later refreshes compare against it to count newly
			// arrived items.
			if (refreshType == REFRESH_TYPE_NEWTAB_CLICK) {
				timelineAdapterData.clear();
				timelineAdapterData.addAll(newtimelinedata);
				listAdapter.notifyDataSetChanged();
				timelineListView.setSelection(0);

				if (selectedTab == ALL) {
					currAssetCount = totalExpectedItemCount;
				}
			}
			/* Auto refresh or load more: keep the current scroll position */
			else if (refreshType == REFRESH_TYPE_AUTOREFRESH || refreshType == REFRESH_TYPE_LOADMORE) {
				savePositionsBeforeRefresh();
				stuffAfterRefresh(newtimelinedata);
			}

			// After a non-empty result every later fetch is treated as an auto refresh until a tab
			// click or load more sets the mode again.
			refreshType = REFRESH_TYPE_AUTOREFRESH;
			setContentShown(true);
		}
	}

	/**
	 * Captures the first visible adapter position and its top pixel offset. The offset is negative
	 * when that row is partly scrolled off. Position 0 is the plotted header, because header views
	 * take adapter positions. An empty list, or any failure, resets both values to 0.
	 */
	private void savePositionsBeforeRefresh() {
		if (timelineAdapterData.isEmpty()) {
			currScrollOffset = 0;
			currScrollIndex = 0;
		} else {
			try {
				currScrollIndex = timelineListView.getFirstVisiblePosition();
				View firstViewInList = timelineListView.getChildAt(0);
				currScrollOffset = (firstViewInList == null) ? 0
						: firstViewInList.getTop();

				Log.d("", "jorin newtimeline savePositionsBeforeRefresh scrollindex:"
						+ currScrollIndex + " scrolloffset: "
						+ currScrollOffset);

			} catch (Exception e) {
				Log.d("", "jorin newtimeline savePositionsBeforeRefresh Exception");

				currScrollOffset = 0;
				currScrollIndex = 0;
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the rows with the new result and scrolls so the row the user was viewing stays in
	 * place. On ALL, newly arrived items are counted from the server total: expected 40, previous
	 * 37 and index 5 give 3 new items and position 8, and 40 becomes the new baseline. Other tabs
	 * use the size difference: 20 old rows, 22 new rows and index 4 give position 6. A position
	 * past the end falls back to 0.
	 */
	private void stuffAfterRefresh(ArrayList<TimelineItem> newData) {

		int oldItemCount = timelineAdapterData.size();
		timelineAdapterData.clear();
		timelineAdapterData.addAll(newData);

		Log.d("", "jorin stuffafterrefresh ");
		Log.d("", "jorin newtimeline totalexpd item count :  "
				+ totalExpectedItemCount);
		Log.d("", "jorin newtimeline curr item count :  " + currAssetCount);
		Log.d("", "jorin newtimeline currescroll index :  " + currScrollIndex);
		Log.d("", "jorin newtimeline scrolloffset :  " + currScrollOffset);

		int newScrollPos = 0, noOfItemsAdded = 0, noOfNewItems = 0;
		if (selectedTab == ALL) {
			newScrollPos = totalExpectedItemCount - currAssetCount
					+ currScrollIndex;
			noOfNewItems = totalExpectedItemCount - currAssetCount;
			currAssetCount = totalExpectedItemCount;
		} else {
			noOfItemsAdded = newData.size() - oldItemCount;
			newScrollPos = noOfItemsAdded + currScrollIndex;
		}

		if(newScrollPos > timelineAdapterData.size()){
			newScrollPos = 0;
		}
		
		Log.d("", "jorin newtimeline calculating new scroll position :  "
				+ newScrollPos + "  timelineadaptersize:"
				+ timelineAdapterData.size());

		// Restores the saved pixel offset too, so the restored row sits at the same height on
		// screen as before the refresh.
		timelineListView.setSelectionFromTop(newScrollPos, currScrollOffset);
		listAdapter.notifyDataSetChanged();

		if (selectedTab == ALL && refreshType == REFRESH_TYPE_AUTOREFRESH) {

			// When an auto refresh on ALL finds the user near the top (position under 5) with more
			// than 15 rows, the list is cut back to its first 15 rows and topValue returns to 15.
			// Later fetches then request only one page again. For example, 45 rows become 15.
			if (newScrollPos < 5 && timelineAdapterData.size() > INCREMENT_CONSTANT) {
				Log.d("", "jorin newtimeline user scrollpos : " + newScrollPos
						+ " And timelineline contains:"
						+ timelineAdapterData.size() + " removing items");

				// subList(size - n, size) with n = size - 15 is the range from index 15 to the
				// end; clearing that view removes those rows from the backing list.
				int noOfItemsTobeRemoved = timelineAdapterData.size() - INCREMENT_CONSTANT;
				timelineAdapterData.subList(
						timelineAdapterData.size() - noOfItemsTobeRemoved,
						timelineAdapterData.size()).clear();
				listAdapter.notifyDataSetChanged();
				Log.d("", "jorin newtimeline noofitemsremoved:  "
						+ noOfItemsTobeRemoved);
				Log.d("", "jorin newtimeline after removal items left: "
						+ timelineAdapterData.size());

				topValue = INCREMENT_CONSTANT;
			}

			// The banner appears only when new items arrived and the first visible position is
			// past 0, meaning the top row is not showing. Its text is the count plus a singular or
			// plural word from preferences, for example 3 followed by the plural label.
			if (noOfNewItems > 0
					&& timelineListView.getFirstVisiblePosition() > 0) {
				newEventsIndicator.setVisibility(View.VISIBLE);
				String newEventTxt = "";
				if (GlobalApplication.getInstance().isArabicOn()) {
					if (noOfNewItems > 1) {
						newEventTxt = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString("NEW_EVENTS_AR", "");
					} else {
						newEventTxt = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString("NEW_EVENT_AR", "");
					}
				} else {
					if (noOfNewItems > 1) {
						newEventTxt = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString("NEW_EVENTS_EN", "");
					} else {
						newEventTxt = GlobalApplication.getInstance()
								.getAppPreferences()
								.getString("NEW_EVENT_EN", "");
					}
				}

				newEventsIndicator
						.setText(noOfNewItems + " " + newEventTxt);
			} else {
				newEventsIndicator.setVisibility(View.INVISIBLE);
			}
		}

		// The load-more footer is kept on ALL only while fewer rows are shown than the server
		// reports in total: 30 of 40 keeps it, 40 of 40 hides it.
		if (selectedTab != ALL) {
			footerContainerLayout.setVisibility(View.GONE);
		} else if (timelineAdapterData.size() < totalExpectedItemCount) {
			footerContainerLayout.setVisibility(View.VISIBLE);
		} else {
			footerContainerLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Tapping the banner takes the list to the top, with a 200 ms smooth scroll on HONEYCOMB and
	 * later or a jump on older devices, and hides the banner.
	 */
	private View.OnClickListener newEventsIndicatorClick = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				timelineListView
				.smoothScrollToPositionFromTop(0, 0, 200);
			} else {
				timelineListView.setSelectionFromTop(0, 0);
			}
			
			newEventsIndicator.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * onScroll is left empty; all the work happens when the scroll state changes.
	 */
	private AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Reaching the top means the new items are already in view, so the banner is hidden.
			if (timelineListView.getFirstVisiblePosition() == 0
					&& newEventsIndicator.getVisibility() == View.VISIBLE) {
				newEventsIndicator.setVisibility(View.INVISIBLE);
			}

			// When scrolling stops, the host activity is told to show key events only if the list
			// is back at position 0, the plotted header. The cast requires the fragment to be
			// hosted by SMCMatchDetailsActivity.
			if (scrollState == SCROLL_STATE_IDLE) {
				if (view.getFirstVisiblePosition() == 0) {
					((SMCMatchDetailsActivity) getActivity()).showKeyEvents();
				} else {
					((SMCMatchDetailsActivity) getActivity()).hideKeyEvents();
				}
			}

		}

	};

	/**
	 * getCount on a ListView with header and footer views includes those views, so the value is
	 * the number of timeline rows plus 2.
	 */
	public int getTimeLineLength() {
		return timelineListView.getCount();
	}

	/**
	 * Stops the in-flight fetch and the queued refresh so that no further network work or list
	 * update follows leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (wallRefreshAsyncTask != null) {
			Log.d(LOG_TAG,
					"jorin timeline backpressed => canceling asynctask it");
			wallRefreshAsyncTask.cancel(true);
			wallRefreshAsyncTask = null;
		}

		if (wallTimlineHandler != null) {
			Log.d(LOG_TAG,
					"jorin timeline backpressed => removing handler callbacks it");
			wallTimlineHandler.removeCallbacks(wallTimelineRunnable);
		}
	}

	/**
	 * Repeats the back-press teardown when the fragment is destroyed, covering exits that do not
	 * go through onBackPressed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (wallRefreshAsyncTask != null) {
			Log.d(LOG_TAG,
					"jorin timeline backpressed => canceling asynctask it");
			wallRefreshAsyncTask.cancel(true);
			wallRefreshAsyncTask = null;
		}

		if (wallTimlineHandler != null) {
			Log.d(LOG_TAG,
					"jorin timeline backpressed => removing handler callbacks it");
			wallTimlineHandler.removeCallbacks(wallTimelineRunnable);
		}
	}

	/**
	 * Inflating against the list with attachToRoot false gives the footer list-compatible layout
	 * params without attaching it twice. Visibility is toggled on the inner container, not the
	 * footer view, so the footer stays registered with the list while its content hides. The
	 * button label falls back to "Load More" when the preference key is missing.
	 */
	public void addFooterToList(LayoutInflater inflator) {
		ViewGroup listFooter = (ViewGroup) inflator.inflate(
				R.layout.layout_footer_timeline, timelineListView, false);
		footerContainerLayout = (RelativeLayout) listFooter
				.findViewById(R.id.layTimeLineFooter);
		timelineListView.addFooterView(listFooter);

		loadMoreButton = (Button) listFooter.findViewById(R.id.btnLoadMore);
		if (GlobalApplication.getInstance().isArabicOn()) {
			loadMoreButton
					.setText(GlobalApplication.getInstance()
							.getAppPreferences()
							.getString("LOAD_MORE_AR", "Load More"));
		} else {
			loadMoreButton
					.setText(GlobalApplication.getInstance()
							.getAppPreferences()
							.getString("LOAD_MORE_EN", "Load More"));
		}
		pgTimeLine = (ProgressBar) listFooter
				.findViewById(R.id.progressBarTimeLine);
		loadMoreButton.setOnClickListener(loadMoreBtnOnClickListener);
	}

	/**
	 * Marks the next fetch as a load more, shows the footer spinner that onPostExecute hides, and
	 * re-requests the current tab; showDataForTab then raises topValue by one page.
	 */
	private View.OnClickListener loadMoreBtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			refreshType = REFRESH_TYPE_LOADMORE;
			pgTimeLine.setVisibility(View.VISIBLE);
			showDataForTab(selectedTab);
		}
	};

	/**
	 * Feeds the new-item count and footer visibility on ALL. showDataForTab resets it to 0 on a
	 * tab change, so only a call made after that reset counts for the new tab.
	 */
	public void setExpcetedTotalItemCount(int c) {
		totalExpectedItemCount = c;
	}

	public void setExpcetedkeyEventsItemCount(int c) {
		keyEventsExpectedItemCount = c;
	}

	public void setExpcetedCommItemCount(int c) {
		commExpectedItemCount = c;
	}

	public void setExpcetedInfoItemCount(int c) {
		infoExpectedItemCount = c;
	}

}
