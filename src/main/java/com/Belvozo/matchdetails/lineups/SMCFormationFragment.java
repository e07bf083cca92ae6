/*
 * Shows a match's formations and substitutes for one team at a time, with two buttons that switch
 * between home and away. onCreateView inflates and wires the views and binds the substitute list
 * to showingSubstitutes. onActivityCreated installs that view with the progress indicator showing.
 * updateScreenWithNewFormationData then reads both teams from SMCMatchDetailsDataAccess, colours
 * the buttons, fills the two formation views and reveals the content. setScreenForThisTeam swaps
 * which team's pitch, formation label, substitutes and manager are visible, and it needs the
 * substitute lists that updateScreenWithNewFormationData fills.
 */
package com.Belvozo.matchdetails.lineups;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.CustomTriangleView;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.LineupsScrollView;
import com.Belvozo.common.ResponsiveScrollView;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.Belvozo.matchdetails.lineups.SMCTeamFormationData.Player;
import com.Belvozo.matchdetails.lineups.SMCTeamFormationData.Substitute;
import com.Belvozo.playerprofile.PlayerDialogActivity;
import com.Belvozo.util.UtilMethods;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

/**
 * Suppresses lint's WrongCall check, which flags the direct onMeasure(30, 30) calls made on both
 * formation views in updateScreenWithNewFormationData.
 */
@SuppressLint("WrongCall")
public class SMCFormationFragment extends SMCProgressFragment {
	LayoutInflater inflater;

	/**
	 * Team colours are colour strings passed to Color.parseColor, so they must be in a format that
	 * method accepts.
	 */
	String homeTeamColor;
	String awayTeamColor;
	String homeTeamName;
	String awayTeamName;
	ArrayList<Player> homeTeamPlayers;
	ArrayList<Player> awayTeamPlayers;
	String homeTeamFormationStyle;
	String awayTeamFormationStyle;
	String homeCoach;
	String awayCoach;
	ArrayList<Substitute> homeTeamSubstitutes;
	ArrayList<Substitute> awayTeamSubstitutes;

	View root;

	Button btnHomeTeam;
	Button btnAwayTeam;

	TextView txtFormationType;

	RelativeLayout layFormationViewHomeTeam;
	RelativeLayout layFormationViewAwayTeam;

	CustomTriangleView viewTriangleHomeTeam;
	CustomTriangleView viewTriangleAwayTeam;
	
	ViewGroup listFooter;
	ViewGroup listHeader;
	
	TextView txtHeader;
	TextView txtFooterTitle;
	TextView txtFooterManagerName;

	private ListView listSub;
	/**
	 * Backing list of the substitute adapter; setScreenForThisTeam clears and refills this same
	 * list, then notifies the adapter.
	 */
	ArrayList<Substitute> showingSubstitutes;

	ResponsiveScrollView responsiveScrollView;

	private FormationView formationView;
	private FormationView formationView1;

	LinearLayout laySubstituteHomeTeam;
	LinearLayout laySubstituteAwayTeam;

	LineupsScrollView scrollview;
	/* Added for Google Analytics */
	Tracker tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		root = (ViewGroup) inflater.inflate(R.layout.fragment_formation,
				container, false);

		scrollview = (LineupsScrollView) root.findViewById(R.id.scrollview);
		// Returning false leaves every touch to the scroll view's own handling; only the
		// finger-lift event also calls startScrollerTask.
		scrollview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollview.startScrollerTask();
				}
				return false;
			}
		});
		scrollview.setOnScrollStoppedListener(onScrollStoppedListener);

		// init Views here...
		listSub = (ListView) root.findViewById(R.id.listSubstitute);
		
		// Add footer and header views
		 if (GlobalApplication.getInstance().isArabicOn()) {
			 // Header and footer layouts and their labels follow the Arabic setting; labels come
			 // from app preferences and fall back to an empty string when the key is absent.
			 listHeader = (ViewGroup) inflater.inflate(R.layout.rowitem_header_ar, listSub, false);
			 txtHeader = (TextView) listHeader.findViewById(R.id.txtHeader);
			 txtHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("SUBSTITUTES_AR", ""));
			 
			listFooter = (ViewGroup) inflater.inflate(
	                R.layout.rowitem_matchdetail_formation_substitutionview_footer_ar, listSub, false);
			txtFooterTitle = (TextView) listFooter.findViewById(R.id.txtFooterTitle);
			txtFooterTitle.setText(GlobalApplication.getInstance().getAppPreferences().getString("MANAGER_AR", ""));
		    } else {
		    	listHeader = (ViewGroup) inflater.inflate(R.layout.rowitem_header, listSub, false);
				txtHeader = (TextView) listHeader.findViewById(R.id.txtHeader);
			    txtHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("SUBSTITUTES_EN", ""));
		    
		    listFooter = (ViewGroup) inflater.inflate(
                    R.layout.rowitem_matchdetail_formation_substitutionview_footer_en, listSub, false);
			txtFooterTitle = (TextView) listFooter.findViewById(R.id.txtFooterTitle);
			txtFooterTitle.setText(GlobalApplication.getInstance().getAppPreferences().getString("MANAGER_EN", ""));
		    }
		   
		    txtFooterManagerName = (TextView) listFooter.findViewById(R.id.txtFooterManagerName);
		    
		       
		    // Header and footer are added before setAdapter, which older platform versions
		    // require; the header occupies list position 0, which the click listener relies on.
		    listSub.addHeaderView(listHeader);
		    listSub.addFooterView(listFooter);

		
		// The adapter starts empty; rows appear only once setScreenForThisTeam copies a team's
		// substitutes in.
		showingSubstitutes = new ArrayList<SMCTeamFormationData.Substitute>();
		substitutionAdapter = new SMCLineupsSubstitutionAdapter(getActivity(),
				showingSubstitutes);
		listSub.setAdapter(substitutionAdapter);
		listSub.setOnItemClickListener(substituteItemClickListener);

		// Colours are read here and again in updateScreenWithNewFormationData, which uses the
		// fresher values.
		homeTeamColor = SMCMatchDetailsDataAccess.getInstance(getActivity())
				.getHomeTeamColor();
		awayTeamColor = SMCMatchDetailsDataAccess.getInstance(getActivity())
				.getAwayTeamColor();

		btnHomeTeam = (Button) root.findViewById(R.id.btnHomeTeamFormation);
		btnAwayTeam = (Button) root.findViewById(R.id.btnAwayTeamFormation);
		txtFormationType = (TextView) root.findViewById(R.id.txtFormationType);
		viewTriangleHomeTeam = (CustomTriangleView) root
				.findViewById(R.id.viewTriangleHomeTeam);
		viewTriangleAwayTeam = (CustomTriangleView) root
				.findViewById(R.id.viewTriangleAwayTeam);

		formationView = (FormationView) root
				.findViewById(R.id.formationViewHomeTeam);
		formationView1 = (FormationView) root
				.findViewById(R.id.formationViewAwayTeam);

		layFormationViewHomeTeam = (RelativeLayout) root
				.findViewById(R.id.layFormationViewHomeTeam);
		layFormationViewAwayTeam = (RelativeLayout) root
				.findViewById(R.id.layFormationViewAwayTeam);

		// Index 1 selects the away team and 0 the home team in setScreenForThisTeam.
		btnAwayTeam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setScreenForThisTeam(1);

			}
		});

		btnHomeTeam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setScreenForThisTeam(0);
			}
		});

		setFont();

		/* Added for Google Analytics */
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();

		// The returned view is the progress container from the superclass, not root; root is
		// placed inside it by setContentView in onActivityCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		tracker.sendView("Formation Fragment");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentView(root);
		// Content stays hidden behind the progress indicator until
		// updateScreenWithNewFormationData calls setContentShown(true), which it does on every
		// return path.
		setContentShown(false);
	}

	/**
	 * Sizes the list to its full content height by measuring each adapter row, reusing the
	 * previous row view as the convert view. Two more adapter rows (positions 0 and 1) are
	 * measured again as room for the header and footer, and one divider is added between each pair
	 * of rows. Example: 5 rows of 40px and a 1px divider give 5*40 + 2*40 + 4*1 = 284px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		if (substitutionAdapter != null) {
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
					View.MeasureSpec.UNSPECIFIED);

			int totalHeight = 0;

			View view = null;

			for (int i = 0; i < substitutionAdapter.getCount(); i++) {

				view = substitutionAdapter.getView(i, view, listView);

				// Only the first row gets explicit layout params; later calls reuse that view.
				if (i == 0)
					view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();

			}
			
			// Extra room for the header and footer rows
			for (int i = 0; i < 2; i++) {

				view = substitutionAdapter.getView(i, view, listView);

				if (i == 0)
					view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();

			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (substitutionAdapter
							.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();

		}
	}
	
	/**
	 * List positions count the header, so position p maps to adapter item p - 1. With 3
	 * substitutes, positions 1 to 3 open items 0 to 2, while the footer at position 4 gives
	 * clickPos 3, fails the bounds check and is ignored.
	 */
	private AdapterView.OnItemClickListener substituteItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Position 0 is the list header
			if(position != 0){
				int dataCount = substitutionAdapter.getCount();
				int clickPos = position - 1;
				
				if(dataCount > clickPos){
					SMCTeamFormationData.Substitute subItem = substitutionAdapter.getItem(clickPos);
					String playerId = subItem.playerId;
					
					// Opens the player profile screen, passing the substitute's id under the
					// "playerId" extra.
					Intent playerProfile = new Intent(getActivity(), PlayerDialogActivity.class);
					playerProfile.putExtra("playerId", playerId);
					startActivity(playerProfile);
				}
			}
		}
	};
	
	private LineupsScrollView.OnScrollStoppedListener onScrollStoppedListener = new LineupsScrollView.OnScrollStoppedListener() {
		
		@Override
		public void onScrollStopped() {
				 // Once scrolling settles more than 5px below the top, the host activity hides its
				 // key events; at or near the top it shows them. The cast requires the host to be
				 // SMCMatchDetailsActivity.
				 if (scrollview.getScrollY() > 5) {
					   ((SMCMatchDetailsActivity) getActivity()).hideKeyEvents();
					} else {
						((SMCMatchDetailsActivity) getActivity()).showKeyEvents();    		    				
					}
		}
	};
	
	private SMCLineupsSubstitutionAdapter substitutionAdapter;

	/**
	 * Must run after onCreateView has found every view it styles; header and footer titles get the
	 * bold face and the other texts the medium one.
	 */
	public void setFont() {
		btnAwayTeam.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroMediumTypeface());
		btnHomeTeam.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroMediumTypeface());
		txtFormationType.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroMediumTypeface());
		txtFooterTitle.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		txtFooterManagerName.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroMediumTypeface());
		txtHeader.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
	}

	/*
	 * Update entire screen with new formation data
	 */
	public void updateScreenWithNewFormationData() {

		// Expects exactly two entries, home at index 0 and away at index 1. A missing array, a
		// wrong length, a null entry or null substitutes disables both buttons and reveals
		// whatever is already on screen.
		SMCTeamFormationData[] formationNLineupsData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getTeamFormationsData();
		
		if(formationNLineupsData == null || formationNLineupsData.length != 2){
			
			btnAwayTeam.setEnabled(false);
			btnHomeTeam.setEnabled(false);
			
			setContentShown(true);
			return;
		}
		
		SMCTeamFormationData homeTeamData = formationNLineupsData[0];
		SMCTeamFormationData awayTeamData = formationNLineupsData[1];
		
		if (homeTeamData == null || awayTeamData == null) {

			btnAwayTeam.setEnabled(false);
			btnHomeTeam.setEnabled(false);
			
			setContentShown(true);
			return;
		}
		
		btnAwayTeam.setEnabled(true);
		btnHomeTeam.setEnabled(true);

		homeTeamName = homeTeamData.teamName;
		awayTeamName = awayTeamData.teamName;

		homeTeamFormationStyle = homeTeamData.formationStyle;
		awayTeamFormationStyle = awayTeamData.formationStyle;

		homeCoach = homeTeamData.coachName;
		awayCoach = awayTeamData.coachName;

		homeTeamPlayers = homeTeamData.players;
		awayTeamPlayers = awayTeamData.players;
		
		// Names, formations, coaches and players have already been stored at this point, so this
		// early return leaves those fields updated but the screen unchanged.
		if(homeTeamData.substitutes == null || awayTeamData.substitutes == null){
			btnAwayTeam.setEnabled(false);
			btnHomeTeam.setEnabled(false);
			setContentShown(true);
			return;
		}

		homeTeamSubstitutes = homeTeamData.substitutes;
		awayTeamSubstitutes = awayTeamData.substitutes;

		homeTeamColor = SMCMatchDetailsDataAccess.getInstance(getActivity())
				.getHomeTeamColor();
		awayTeamColor = SMCMatchDetailsDataAccess.getInstance(getActivity())
				.getAwayTeamColor();

		viewTriangleHomeTeam.setVisibility(View.VISIBLE);

		viewTriangleHomeTeam.setColor(Color.parseColor(homeTeamColor));
		viewTriangleAwayTeam.setColor(Color.parseColor(awayTeamColor));

		GradientDrawable shapeHome = new GradientDrawable();
		// | topleft, topright | bottonRight, bottomLeft|

		float[] floatArray = new float[8];
		// Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left, so
		// indices 0, 1, 6 and 7 round only the home button's left corners by 15; the away array
		// below rounds only the right corners.
		floatArray[0] = (float) 15.0;
		floatArray[1] = (float) 15.0;

		floatArray[6] = (float) 15.0;
		floatArray[7] = (float) 15.0;

		shapeHome.setCornerRadii(floatArray);
		shapeHome.setStroke(2, Color.BLACK);
		shapeHome.setColor(Color.parseColor(homeTeamColor));

		btnHomeTeam.setBackgroundDrawable(shapeHome);

		GradientDrawable shapeAway = new GradientDrawable();
		// | topleft, topright | bottonRight, bottomLeft|

		float[] floatArray1 = new float[8];
		floatArray1[2] = (float) 15.0;
		floatArray1[3] = (float) 15.0;

		floatArray1[4] = (float) 15.0;
		floatArray1[5] = (float) 15.0;

		shapeAway.setCornerRadii(floatArray1);
		shapeAway.setStroke(2, Color.BLACK);
		shapeAway.setColor(Color.parseColor(awayTeamColor));

		btnAwayTeam.setBackgroundDrawable(shapeAway);

		// set text color according to background color.

		String textColorForAwayTeam = "#ffffff";
		// White is used only when the team colour is null; otherwise UtilMethods picks the text
		// colour from the background.
		String textColorForHomeTeam = "#ffffff";

		if (homeTeamColor != null) {

			textColorForHomeTeam = UtilMethods
					.getTextColorForGivenBackground(homeTeamColor);
			btnHomeTeam.setTextColor(Color.parseColor(textColorForHomeTeam));
		}

		if (awayTeamColor != null) {

			textColorForAwayTeam = UtilMethods
					.getTextColorForGivenBackground(awayTeamColor);
			btnAwayTeam.setTextColor(Color.parseColor(textColorForAwayTeam));
		}

		// The shared formation colour is set to the home colour before formationView is measured
		// and filled, and to the away colour before formationView1; setScreenForThisTeam sets it
		// again on each switch.
		if (homeTeamColor != null) {
			SMCMatchDetailsDataAccess.getInstance(getActivity())
					.setFormationTeamColor(homeTeamColor);
		}
		formationView.onMeasure(30, 30);

		// Keep only the surname of two-part names, otherwise the first word
		for (Player homePlayer : homeTeamPlayers) {
			String homePLayerName = homePlayer.playerName;
			if(!homePLayerName.isEmpty()){
				String[] playerNamesSplit = homePLayerName.split(" ");
				if (playerNamesSplit.length == 2) {
					homePlayer.playerName = playerNamesSplit[1];
				}else{
					homePlayer.playerName = playerNamesSplit[0];
				}
			}
		}
		for (Player awayPlayer : awayTeamPlayers) {
			String awayPLayerName = awayPlayer.playerName;
			if(!awayPLayerName.isEmpty()){
				String[] playerNamesSplit = awayPLayerName.split(" ");
				if (playerNamesSplit.length == 2) {
					awayPlayer.playerName = playerNamesSplit[1];
				}else{
					awayPlayer.playerName = playerNamesSplit[0];
				}
			}
		}
		formationView.setDataNRefreshFormation(homeTeamFormationStyle,
				homeTeamPlayers);

		if (awayTeamColor != null) {
			SMCMatchDetailsDataAccess.getInstance(getActivity())
					.setFormationTeamColor(awayTeamColor);
		}

		formationView1.onMeasure(30, 30);

		formationView1.setDataNRefreshFormation(awayTeamFormationStyle,
				awayTeamPlayers);

		// After each data load the home team is shown first, whichever team was showing before.
		setScreenForThisTeam(0);
		
		setContentShown(true);

	}

	/**
	 * Any value other than 0 selects the away team. Button labels are reset on every call, so the
	 * names from the last data load always show.
	 */
	public void setScreenForThisTeam(int homeOrAway) {

		btnHomeTeam.setText(homeTeamName);
		btnAwayTeam.setText(awayTeamName);

		if (homeOrAway == 0) {
			// home team
			viewTriangleAwayTeam.setVisibility(View.GONE);
			viewTriangleHomeTeam.setVisibility(View.VISIBLE);

			txtFormationType.setText(homeTeamFormationStyle);

			if (homeTeamColor != null) {
				SMCMatchDetailsDataAccess.getInstance(getActivity())
						.setFormationTeamColor(homeTeamColor);
			}

			layFormationViewAwayTeam.setVisibility(View.GONE);
			layFormationViewHomeTeam.setVisibility(View.VISIBLE);

			// addAll needs the team's substitute list to be non-null, which holds only after
			// updateScreenWithNewFormationData has passed its null check.
			showingSubstitutes.clear();
			showingSubstitutes.addAll(homeTeamSubstitutes);

			txtFooterManagerName.setText(homeCoach);

		} else {
			viewTriangleAwayTeam.setVisibility(View.VISIBLE);
			viewTriangleHomeTeam.setVisibility(View.GONE);

			layFormationViewAwayTeam.setVisibility(View.VISIBLE);
			layFormationViewHomeTeam.setVisibility(View.GONE);

			txtFormationType.setText(awayTeamFormationStyle);

			if (awayTeamColor != null) {
				SMCMatchDetailsDataAccess.getInstance(getActivity())
						.setFormationTeamColor(awayTeamColor);
			}

			showingSubstitutes.clear();
			showingSubstitutes.addAll(awayTeamSubstitutes);

			txtFooterManagerName.setText(awayCoach);

		}

		// The adapter is notified before resizing so that the height measurement runs over the
		// newly copied rows.
		substitutionAdapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(listSub);

	}

}
