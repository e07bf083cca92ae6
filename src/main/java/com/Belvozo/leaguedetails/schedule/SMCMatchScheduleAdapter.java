/*
 * Binds a list of league matches to schedule rows, each showing the two teams, their badges, venue
 * and date, and a state that depends on the match status ID: "0" shows the kickoff time, "1" shows
 * the live score, minute circle and scorers, and any other value shows the final score. Each row
 * also carries an expandable goal card, a tap-through to match details, and a notification icon
 * that opens a match-alerts dialog. Which row is expanded is kept in static fields on
 * SMCMainScheduleActivity, so expanding one row collapses the others on the next redraw. Saving
 * alerts runs two background tasks in sequence: first it registers the chosen events, then it
 * refreshes the user's stored notifications. The constructor fixes the league code and the
 * notification flag, so a new adapter is needed when the selected league or language changes.
 */
package com.Belvozo.leaguedetails.schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.calendarcontrol.SMCTimeUtil;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.notificationmodule.LeagueEventsAdapter;
import com.Belvozo.notificationmodule.NotificationsModuleDataAccess;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;

public class SMCMatchScheduleAdapter extends BaseAdapter{
	
	AttributeSet attrs = null;
	String[] allColors = null;
	private int checkedPos = -1;
	/**
	 * Status IDs are compared case-insensitively against the match's statusID string. Any value
	 * other than these first two is drawn as a finished match.
	 */
	private String PREMATCH_STATUSID = "0";
	private String LIVE_STATUSID = "1";
	private String MATCHENDED_STATUSID = "2";
	/**
	 * These four fields are overwritten for each of the ten goal rows built in getView, so
	 * afterwards they point at the last row built.
	 */
	TextView txtPlayerNameAwayTeam = null;
	TextView txtPlayerNameHomeTeam = null;
	TextView txtMinuteAwayTeam = null;
	TextView txtMinuteHomeTeam = null;
	int maxEvents = 0;
	/**
	 * Kept as a field so that the async save tasks can dismiss the dialog after the network call
	 * returns.
	 */
	Dialog matchEventsDialog;
	/**
	 * Computed once in the constructor; it decides whether pre-match and live rows show the
	 * notification icon.
	 */
	boolean displayNotifications = false;
	/**
	 * Resolved in the constructor from the language-specific league config, and sent with each
	 * alerts save request.
	 */
	String leagueCode = ""; 
	CustomMatchBoxCircle txtcustomview;
	Context context;
	 /**
	  * One progress dialog, created in the constructor and shared by every save action from this
	  * adapter.
	  */
	 ProgressDialog pdLoading;
	
	LayoutInflater inflater;
	/**
	 * Each typeface is loaded from assets once per adapter, instead of once per row.
	 */
	private Typeface canaro_medium_typeface, canaro_semibold_typeface,canaro_bold_typeface,canaro_light_typeface,canaro_book_typeface;
	/**
	 * A single drawable instance is set as the background of every row's status indicator, so all
	 * rows share its state.
	 */
	GradientDrawable shape;
	ArrayList<LeagueScheduleMatch.Match> mMatches;
	NotificationsModuleDataAccess dataAccess; 
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}
	
	@Override
    public boolean isEnabled(int position) {
        return true;
    }
	
	/**
	 * The list is kept by reference, not copied, so the caller must call notifyDataSetChanged
	 * after changing it. The constructor reads the current league position from GlobalApplication,
	 * so that position must be valid before the adapter is built.
	 */
	public SMCMatchScheduleAdapter(Context ctx,ArrayList<LeagueScheduleMatch.Match> lstMatches) {
		context = ctx;
		pdLoading = new ProgressDialog(context,0);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		 canaro_medium_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		 canaro_semibold_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro SemiBold.otf");
		 canaro_bold_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Bold.otf");
		 canaro_light_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Light.otf");
		 canaro_book_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Book.otf");
		
		 // A rounded pill, radius 30, filled with the live-score colour, used behind the status
		 // indicator text.
		 shape = new GradientDrawable();
		 shape.setCornerRadius(30);
		 shape.setColor(context.getResources().getColor(R.color.smc_matchbox_score_live_bg));
		
		mMatches = lstMatches;
		
		dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance(); 
		
		// The Arabic and English config lists are indexed by the same selected position, so the
		// league code matches the language that is active.
		if(GlobalApplication.getInstance().isArabicOn())
		{
			leagueCode = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode;
		}
		else
		{
			leagueCode = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode;
		}
		
		// The code is trimmed before lookup, so stray whitespace in the config does not turn off
		// alerts for the league.
		if(dataAccess.matchAlertsAvailable(leagueCode.trim()))
		{
			displayNotifications = true;
		}
		else
		{
			displayNotifications = false;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		
		if(convertView == null)
		{	
			
			// The layout is picked by language when the view is inflated. A recycled view keeps
			// the layout it was built with.
			if(!GlobalApplication.getInstance().isArabicOn())
			{
			 convertView = inflater.inflate(R.layout.smc_matchbox_layout_en, parent, false);
			}
			else
			{
			 convertView = inflater.inflate(R.layout.smc_matchbox_layout_ar, parent, false);
			}
			
			holder = new ViewHolder();
			holder.imgAwayTeam = (ImageView) convertView.findViewById(R.id.imgAwayTeam);
			holder.imgHomeTeam = (ImageView) convertView.findViewById(R.id.imgHomeTeam);
			holder.layoutRelative=(RelativeLayout)convertView.findViewById(R.id.layparent);
			holder.layoutRelative.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.layTeamScoreContainer=(RelativeLayout)convertView.findViewById(R.id.layTeamScoreContainer);
			holder.layPreTimeContainer=(LinearLayout)convertView.findViewById(R.id.layPreTimeContainer);				
			holder.txtMatchTime =(TextView)convertView.findViewById(R.id.txtMatchTime);
			holder.txtTimeZone = (TextView)convertView.findViewById(R.id.txtTimeZone);
			holder.txtAggScore = (TextView)convertView.findViewById(R.id.txtAggScore);
			holder.txtPenaltyScore = (TextView)convertView.findViewById(R.id.txtPenaltyScore);
			
			holder.btnDropdown = (Button) convertView.findViewById(R.id.btnDropdown);
			holder.layTeamsGoalCard= (LinearLayout) convertView.findViewById(R.id.layTeamsGoalCard);
			holder.txtdrawableview=(CustomMatchBoxCircle) convertView.findViewById(R.id.txtdraw);
			
			
			
		
			holder.txtMatchVenue =(TextView)convertView.findViewById(R.id.txtMatchVenue);
			
			holder.txtHomeTeamName =(TextView)convertView.findViewById(R.id.txtHomeTeamName);
			holder.txtHomeTeamScore =(TextView)convertView.findViewById(R.id.txtHomeTeamScore);
			
			holder.txtAwayTeamName =(TextView)convertView.findViewById(R.id.txtAwayTeamName);
			holder.txtAwayTeamScore =(TextView)convertView.findViewById(R.id.txtAwayTeamScore);
			
			holder.txtMatchStatusIndicator =(TextView)convertView.findViewById(R.id.txtMatchStatusIndicator);
			holder.txtMatchStatusIndicator.setBackgroundDrawable(shape);

			holder.txtAwayTeamName.setTypeface(canaro_medium_typeface);
			holder.txtHomeTeamName.setTypeface(canaro_medium_typeface);
			holder.txtAwayTeamScore.setTypeface(canaro_medium_typeface);
			holder.txtHomeTeamScore.setTypeface(canaro_medium_typeface);
			holder.txtMatchVenue.setTypeface(canaro_medium_typeface);
			holder.txtMatchStatusIndicator.setTypeface(canaro_semibold_typeface);
			holder.txtNotificationIcon = (TextView)convertView.findViewById(R.id.notificationicon); 
			holder.linebelow=(LinearLayout) convertView.findViewById(R.id.linebelow); 
			holder.txtMatchTime.setTypeface(canaro_semibold_typeface);
			holder.txtTimeZone.setTypeface(canaro_semibold_typeface);
			
			
			//Line above dropdown and top of control
			convertView.findViewById(R.id.view).setBackgroundColor(Color.parseColor("#ffffff"));
			
			// This clears any children that the layout itself declares, so the card holds exactly
			// the ten rows added next.
			if(holder.layTeamsGoalCard.getChildCount() != 0)
			{
				holder.layTeamsGoalCard.removeAllViews();
			}
			
			// Ten event rows are built ahead of time. Row i later shows the i-th home scorer and
			// the i-th away scorer side by side, so a card shows at most ten scorers per team.
			for(int i = 0; i < 10; i++)
			{
				LinearLayout laySubstituteChild;
				if(GlobalApplication.getInstance().isArabicOn())
				{
				 laySubstituteChild = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.smc_matchbox_dropdown_layout_ar, null);
				}
				else
				{
				 laySubstituteChild = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.smc_matchbox_dropdown_layout, null);
				}
				
				
				txtMinuteHomeTeam = (TextView) laySubstituteChild.findViewById(R.id.txtMatchScheduleListItemMinuteHomeTeam);
				txtMinuteAwayTeam = (TextView)laySubstituteChild.findViewById(R.id.txtMatchScheduleListItemMinuteAwayTeam);
				txtPlayerNameAwayTeam = (TextView)laySubstituteChild.findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam);
				txtPlayerNameAwayTeam.setTypeface(canaro_bold_typeface);
				txtPlayerNameHomeTeam = (TextView)laySubstituteChild.findViewById(R.id.txtMatchScheduleListItemPlayerNameHomeTeam);
				txtPlayerNameHomeTeam.setTypeface(canaro_bold_typeface);
				
				// The rows are inflated with no parent and added here, so the card's LinearLayout
				// assigns their layout params.
				holder.layTeamsGoalCard.addView(laySubstituteChild);
				
				
			}
		}
		else
		{
			// The holder comes from the setTag call near the end of this method, which runs on
			// every bind, including the first.
			holder = (ViewHolder)convertView.getTag();
			System.out.println("Re-using Holder");
			
		}
		
		LeagueScheduleMatch.Match currMatch = mMatches.get(position);	
		
		holder.txtAwayTeamName.setText(currMatch.awayTeam.name);
		holder.txtHomeTeamName.setText(currMatch.homeTeam.name);
		
		// The venue line is built as the formatted date, then ", ", then the venue, then an
		// optional "-group". For example, venue "Stadium" and group "A" give "<date>, Stadium-A".
		// If the date fails to parse, the line starts with the venue alone.
		String venueTitle = currMatch.venue;
		
		try {
			
			String matchDate = SMCTimeUtil.getScheduleMatchDateInFormat(currMatch.date);
			venueTitle = matchDate +", "+ venueTitle;
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		
		if(currMatch.group != null && !(currMatch.group.isEmpty()))
		{
			venueTitle = venueTitle + "-" + currMatch.group;
		}
		holder.txtMatchVenue.setText(venueTitle);
		
		// Three branches follow. Live and ended both fill the score and the goal card. Pre-match
		// shows only the kickoff time.
		if(!currMatch.statusID.equalsIgnoreCase(PREMATCH_STATUSID))
		{
			//if not Prematch
			
			if(currMatch.statusID.equalsIgnoreCase(LIVE_STATUSID))
			{
				//live match
				
				holder.layPreTimeContainer.setVisibility(View.GONE);
				// The pre-match time box is hidden and the score box shown, because a recycled
				// view may last have held a pre-match row.
				holder.layTeamScoreContainer.setVisibility(View.VISIBLE);
				holder.txtMatchStatusIndicator.setVisibility(View.VISIBLE);
				
				holder.txtHomeTeamScore.setText(currMatch.score[0]);
				holder.txtAwayTeamScore.setText(currMatch.score[1]);
				
				
									// These lengths are assigned in the loop conditions but not
									// read afterwards.
									int home_len, away_len;
									
									/* Reset the goal events. only the required number of
										views will be displayed on the screen. i.e, events.length
										If the status is NOT possible then all views need to be hidden. */
									for(int i = 0; i < holder.layTeamsGoalCard.getChildCount();i++ )
									{
										Log.d("Reset Loop", " Reset: " + i);
										LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
										layCurrentEvent.setVisibility(View.GONE);
										
										layCurrentEvent.setBackgroundColor(Color.parseColor("#ffffff"));
										
										
										RelativeLayout relHome = (RelativeLayout) layCurrentEvent.findViewById(R.id.relHome);
										relHome.setBackgroundColor(Color.parseColor("#ffffff"));
										
										TextView 	txtScorePlayerName = (TextView)relHome.findViewById(R.id.txtMatchScheduleListItemPlayerNameHomeTeam);
										TextView txtMinutes = (TextView) relHome.findViewById(R.id.txtMatchScheduleListItemMinuteHomeTeam);
										
										ImageView 	imgHomeBall = (ImageView) relHome.findViewById(R.id.imgMatchScheduleListItemHomeTeam);										
										imgHomeBall.setVisibility(View.INVISIBLE);
										
										txtScorePlayerName.setText("");
										txtMinutes.setText("");
										
										
										RelativeLayout relAway = (RelativeLayout) layCurrentEvent.findViewById(R.id.relAway);
										relAway.setBackgroundColor(Color.parseColor("#ffffff"));
										
										
										TextView 	txtAwayScorePlayerName = (TextView)relAway.findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam);
										txtAwayScorePlayerName.setText("");

										TextView txtAwayMinutes = (TextView) relAway.findViewById(R.id.txtMatchScheduleListItemMinuteAwayTeam);
										txtAwayMinutes.setText("");

										ImageView 	imgAwayBall = (ImageView) relAway.findViewById(R.id.imgMatchScheduleListItemAwayTeam);
										imgAwayBall.setVisibility(View.INVISIBLE);
										
									}
									
									
									// When statusDisplay is a plain minute such as "67", the
									// circle gets 67 and the label "67'". Any text that fails to
									// parse ends up in the catch block.
									try{
										holder.txtdrawableview.setdata(Integer.parseInt(currMatch.statusDisplay),""+currMatch.statusDisplay+"'",false);
										holder.txtdrawableview.setText("");
									}
									catch(Exception e)
									{
										// Text containing "Half" is drawn as "HT" with value 180.
										// Any other text is shown as it is, with value 0.
										if(currMatch.statusDisplay.contains("Half"))
										{
											holder.txtdrawableview.setdata(180,"HT",false);
											holder.txtdrawableview.setText("");
										}
										else
										{
										holder.txtdrawableview.setdata(0,""+currMatch.statusDisplay,false);
										holder.txtdrawableview.setText("");
										}
									}
									
									
									// Home scorers fill rows 0 to n-1, and the away loop reuses
									// the same rows by index. For example, with two home scorers
									// and three away scorers, rows 0-1 show both sides and row 2
									// shows only an away scorer, with its home half left blank and
									// its ball hidden.
									for(int i = 0; i < (home_len = currMatch.scorers_home.length);i++ )
									{
										
										/* Show Home Team Events */										
										LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
										layCurrentEvent.setVisibility(View.VISIBLE);
										
										RelativeLayout relHome = (RelativeLayout) layCurrentEvent.findViewById(R.id.relHome);
										relHome.setVisibility(View.VISIBLE);

										TextView 	txtScorePlayerName = (TextView)relHome.findViewById(R.id.txtMatchScheduleListItemPlayerNameHomeTeam);
										txtScorePlayerName.setText("");
										
										// Only the last space-separated word of the name is shown.
										// "John Smith" becomes "Smith", or "Smith(OG)" for an own
										// goal.
										String name_spaces[] = (currMatch.scorers_home[i].name).split(" ");
										TextView txtMinutes = (TextView) relHome.findViewById(R.id.txtMatchScheduleListItemMinuteHomeTeam);
										if(currMatch.scorers_home[i].owngoal == true)
										{
										txtScorePlayerName.setText(name_spaces[name_spaces.length-1]+"(OG)");
										}
										else
										{
										txtScorePlayerName.setText(name_spaces[name_spaces.length-1]);
										}
										txtMinutes.setText(currMatch.scorers_home[i].mins);
										
										// An empty result hides the home half but keeps its space.
										// This can happen when the name is empty or ends with a
										// space.
										if(((String)txtScorePlayerName.getText()).isEmpty())
										{
										relHome.setVisibility(View.INVISIBLE);
										}
										
										ImageView 	imgHomeBall = (ImageView) relHome.findViewById(R.id.imgMatchScheduleListItemHomeTeam); 
										imgHomeBall.setVisibility(View.VISIBLE);
									}	
									
									/* Show Away Team Events */
									for(int i = 0; i < (away_len = currMatch.scorers_away.length);i++ )
									{														
										
										LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
										layCurrentEvent.setVisibility(View.VISIBLE);
										
										RelativeLayout relAway = (RelativeLayout) layCurrentEvent.findViewById(R.id.relAway);
										relAway.setVisibility(View.VISIBLE);
										
										
										TextView 	txtScorePlayerName = (TextView)relAway.findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam);
										txtScorePlayerName.setText("");
										
										String name_spaces[] = (currMatch.scorers_away[i].name).split(" ");
										TextView txtMinutes = (TextView) relAway.findViewById(R.id.txtMatchScheduleListItemMinuteAwayTeam);
										txtMinutes.setText(currMatch.scorers_away[i].mins);
										
										if(currMatch.scorers_away[i].owngoal == true)
										{
										txtScorePlayerName.setText(name_spaces[name_spaces.length-1]+"(OG)");
										}
										else
										{
										txtScorePlayerName.setText(name_spaces[name_spaces.length-1]);
										}
										
										if(((String)txtScorePlayerName.getText()).isEmpty())
										{
										relAway.setVisibility(View.INVISIBLE);
										}
										
										ImageView 	imgAwayBall = (ImageView) relAway.findViewById(R.id.imgMatchScheduleListItemAwayTeam); 
										imgAwayBall.setVisibility(View.VISIBLE);
									}	

									
									// The aggregate line appears when either side has a value, for
									// example "Agg Score - 3:2". It is hidden when both sides are
									// empty strings.
									if(currMatch.agg[0].isEmpty() && currMatch.agg[1].isEmpty())
									{
								holder.txtAggScore.setVisibility(View.GONE);
									}
									else
									{
								holder.txtAggScore.setVisibility(View.VISIBLE);
								holder.txtAggScore.setText("Agg Score - "+currMatch.agg[0]+":"+currMatch.agg[1]);
									}
									
									// The penalty line works the same way, for example "Penalty
									// Score - 4:3".
									if(currMatch.pen[0].isEmpty() && currMatch.pen[1].isEmpty())
									{
								holder.txtPenaltyScore.setVisibility(View.GONE);
									}
									else
									{
								holder.txtPenaltyScore.setVisibility(View.VISIBLE);
								holder.txtPenaltyScore.setText("Penalty Score - "+currMatch.pen[0]+":"+currMatch.pen[1]);
									}
				

				
				holder.btnDropdown.setVisibility(View.VISIBLE);
				
				
				// Both scores are parsed in one try block. If the away score fails after the home
				// score parsed, the away score stays 0. For example, "2" and "-" give home 2 and
				// away 0.
				int hometeamscore = 0;
					int awayteamscore = 0;
					try {
						hometeamscore = Integer.parseInt(currMatch.score[0]);
						awayteamscore = Integer.parseInt(currMatch.score[1]);
						
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
					System.out.println("hometeamscore "+hometeamscore+"  "+awayteamscore);
				
					// The higher score gets the highlight colour and the lower gets the other
					// colour. A tie uses the lower colour for both.
					if(hometeamscore > awayteamscore)
					{
						System.out.println("entered");
						
						holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
						holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					}
					else if(hometeamscore < awayteamscore)
					{
					
						System.out.println("entered1");
						holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
						holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					}
					else
					{
						// At 0-0 there are no scorers to list, so the dropdown button is hidden.
						if(hometeamscore==0 && awayteamscore==0)
						{
							holder.btnDropdown.setVisibility(View.GONE);
							holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
							holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						}
						else
						{
							
							System.out.println("entered");
							holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
							holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));	

						}
					}
					
					
					// A live row shows the alerts icon only when the league supports match alerts.
					if(!displayNotifications)
					{
						holder.txtNotificationIcon.setVisibility(View.GONE);
					}
					else
					{
						holder.txtNotificationIcon.setVisibility(View.VISIBLE);
					}
			}
			else
			{
				//match ended
				holder.layPreTimeContainer.setVisibility(View.GONE);
				holder.layTeamScoreContainer.setVisibility(View.VISIBLE);
				// The status pill is made INVISIBLE rather than GONE for a finished match, so it
				// keeps its space in the layout.
				holder.txtMatchStatusIndicator.setVisibility(View.INVISIBLE);
								
				holder.txtHomeTeamScore.setText(currMatch.score[0]);
				holder.txtAwayTeamScore.setText(currMatch.score[1]);
				
				int home_len, away_len;
				
				/* Reset the goal events. only the required number of
					views will be displayed on the screen. i.e, events.length
					If the status is NOT possible then all views need to be hidden. */
				for(int i = 0; i < holder.layTeamsGoalCard.getChildCount();i++ )
				{
					Log.d("Reset Loop", " Reset: " + i);
					LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
					layCurrentEvent.setVisibility(View.GONE);
					
					layCurrentEvent.setBackgroundColor(Color.parseColor("#ffffff"));
					
					
					RelativeLayout relHome = (RelativeLayout) layCurrentEvent.findViewById(R.id.relHome);
					relHome.setBackgroundColor(Color.parseColor("#ffffff"));
					
					TextView 	txtScorePlayerName = (TextView)relHome.findViewById(R.id.txtMatchScheduleListItemPlayerNameHomeTeam);
					TextView txtMinutes = (TextView) relHome.findViewById(R.id.txtMatchScheduleListItemMinuteHomeTeam);
					
					ImageView 	imgHomeBall = (ImageView) relHome.findViewById(R.id.imgMatchScheduleListItemHomeTeam);										
					imgHomeBall.setVisibility(View.INVISIBLE);
					
					txtScorePlayerName.setText("");
					txtMinutes.setText("");
					
					
					RelativeLayout relAway = (RelativeLayout) layCurrentEvent.findViewById(R.id.relAway);
					relAway.setBackgroundColor(Color.parseColor("#ffffff"));
					
					
					TextView 	txtAwayScorePlayerName = (TextView)relAway.findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam);
					txtAwayScorePlayerName.setText("");

					TextView txtAwayMinutes = (TextView) relAway.findViewById(R.id.txtMatchScheduleListItemMinuteAwayTeam);
					txtAwayMinutes.setText("");

					ImageView 	imgAwayBall = (ImageView) relAway.findViewById(R.id.imgMatchScheduleListItemAwayTeam);
					imgAwayBall.setVisibility(View.INVISIBLE);
					
				}
				
				// Scorers are laid out as in the live branch. Here the minutes are set before the
				// name, with the same last-word and "(OG)" rules.
				for(int i = 0; i < (home_len = currMatch.scorers_home.length);i++ )
				{
					
					/* Show Home Team Events */										
					LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
					layCurrentEvent.setVisibility(View.VISIBLE);
					
					RelativeLayout relHome = (RelativeLayout) layCurrentEvent.findViewById(R.id.relHome);
					relHome.setVisibility(View.VISIBLE);

					TextView 	txtScorePlayerName = (TextView)relHome.findViewById(R.id.txtMatchScheduleListItemPlayerNameHomeTeam);
					txtScorePlayerName.setText("");
					
					String name_spaces[] = (currMatch.scorers_home[i].name).split(" ");
					TextView txtMinutes = (TextView) relHome.findViewById(R.id.txtMatchScheduleListItemMinuteHomeTeam);
					txtMinutes.setText(currMatch.scorers_home[i].mins);
					
					if(currMatch.scorers_home[i].owngoal == true)
					{
					txtScorePlayerName.setText(name_spaces[name_spaces.length-1]+"(OG)");
					}
					else
					{
					txtScorePlayerName.setText(name_spaces[name_spaces.length-1]);
					}
					
					
					// The home half is hidden but keeps its space when the name text comes out
					// empty.
					if(((String)txtScorePlayerName.getText()).isEmpty())
					{
					relHome.setVisibility(View.INVISIBLE);
					}
					
					ImageView 	imgHomeBall = (ImageView) relHome.findViewById(R.id.imgMatchScheduleListItemHomeTeam); 
					imgHomeBall.setVisibility(View.VISIBLE);
				}	
				
				/* Show Away Team Events */
				for(int i = 0; i < (away_len = currMatch.scorers_away.length);i++ )
				{														
					
					LinearLayout layCurrentEvent = (LinearLayout) holder.layTeamsGoalCard.getChildAt(i);
					layCurrentEvent.setVisibility(View.VISIBLE);
					
					RelativeLayout relAway = (RelativeLayout) layCurrentEvent.findViewById(R.id.relAway);
					relAway.setVisibility(View.VISIBLE);
					
					
					TextView 	txtScorePlayerName = (TextView)relAway.findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam);
					txtScorePlayerName.setText("");
					
					String name_spaces[] = (currMatch.scorers_away[i].name).split(" ");
					TextView txtMinutes = (TextView) relAway.findViewById(R.id.txtMatchScheduleListItemMinuteAwayTeam);
					txtMinutes.setText(currMatch.scorers_away[i].mins);
					
					if(currMatch.scorers_away[i].owngoal == true)
					{
					txtScorePlayerName.setText(name_spaces[name_spaces.length-1]+"(OG)");
					}
					else
					{
					txtScorePlayerName.setText(name_spaces[name_spaces.length-1]);
					}
					
					
					
					// The same empty-name check is applied to the away half.
					if(((String)txtScorePlayerName.getText()).isEmpty())
					{
					relAway.setVisibility(View.INVISIBLE);
					}
					
					ImageView 	imgAwayBall = (ImageView) relAway.findViewById(R.id.imgMatchScheduleListItemAwayTeam); 
					imgAwayBall.setVisibility(View.VISIBLE);
				}	

				
				if(currMatch.agg[0].isEmpty() && currMatch.agg[1].isEmpty())
				{
			holder.txtAggScore.setVisibility(View.GONE);
				}
				else
				{
			holder.txtAggScore.setVisibility(View.VISIBLE);
			holder.txtAggScore.setText("Agg Score - "+currMatch.agg[0]+":"+currMatch.agg[1]);
				}
				
				if(currMatch.pen[0].isEmpty() && currMatch.pen[1].isEmpty())
				{
			holder.txtPenaltyScore.setVisibility(View.GONE);
				}
				else
				{
			holder.txtPenaltyScore.setVisibility(View.VISIBLE);
			holder.txtPenaltyScore.setText("Penalty Score - "+currMatch.pen[0]+":"+currMatch.pen[1]);
				}
			
			
				try
				{
					// A numeric statusDisplay draws the minute, as in the live branch.
					holder.txtdrawableview.setdata(Integer.parseInt(currMatch.statusDisplay),""+currMatch.statusDisplay+"'",false);
					holder.txtdrawableview.setText("");
				}
				catch(Exception e)
				{
						// Otherwise status "2" shows "FT". Any other finished status shows its
						// display text. Both use value 360.
						if (currMatch.statusID.equalsIgnoreCase("2"))
						{	
							holder.txtdrawableview.setdata(360,"FT",false);
							holder.txtdrawableview.setText("");
						}
						else
						{
							holder.txtdrawableview.setdata(360,""+currMatch.statusDisplay,false);
							holder.txtdrawableview.setText("");

						}
				}
				
				holder.btnDropdown.setVisibility(View.VISIBLE);
				
				int hometeamscore = 0;
				int awayteamscore = 0;
				
				// Each score is parsed in its own try block, so one bad value does not stop the
				// other from parsing. A score that fails to parse counts as 0.
				try
				{
					hometeamscore = Integer.parseInt(currMatch.score[0]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try
				{
					awayteamscore = Integer.parseInt(currMatch.score[1]);
					
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				System.out.println("hometeamscore "+hometeamscore+"  "+awayteamscore);
			
				if(hometeamscore > awayteamscore)
				{
					System.out.println("entered");
					
					holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
					holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
				}
				else if(hometeamscore < awayteamscore)
				{
				
					System.out.println("entered1");
					holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
					holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
				}
				else 
				{
					// At 0-0 the dropdown is hidden, as in the live branch.
					if(hometeamscore==0 && awayteamscore==0)
					{
						holder.btnDropdown.setVisibility(View.GONE);
						holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					}
					else
					{
						
						System.out.println("entered");
						holder.txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						holder.txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));	

					}
				}
				
				// Finished matches never show the alerts icon, whatever the league supports.
				holder.txtNotificationIcon.setVisibility(View.GONE);

			}
			
			
		}
		else
		{
			//Prematch
			holder.layPreTimeContainer.setVisibility(View.VISIBLE);
			
			// The score box is hidden and the kickoff time is shown instead.
			holder.layTeamScoreContainer.setVisibility(View.GONE);
			
			holder.txtMatchTime.setText(currMatch.time);
			
			// The zone label is always "GMT", whatever currMatch.time holds.
			holder.txtTimeZone.setText("GMT");
			
			holder.txtMatchStatusIndicator.setVisibility(View.GONE);
			
			// Gravity is set to LEFT here but is not reset in the other branches, so a recycled
			// view keeps it.
			holder.txtMatchVenue.setGravity(Gravity.LEFT);
			
			if(currMatch.agg[0].isEmpty() && currMatch.agg[1].isEmpty())
			{
		holder.txtAggScore.setVisibility(View.GONE);
			}
			else
			{
		holder.txtAggScore.setVisibility(View.VISIBLE);
		holder.txtAggScore.setText("Agg Score - "+currMatch.agg[0]+":"+currMatch.agg[1]);
			}
			
			if(currMatch.pen[0].isEmpty() && currMatch.pen[1].isEmpty())
			{
		holder.txtPenaltyScore.setVisibility(View.GONE);
			}
			else
			{
		holder.txtPenaltyScore.setVisibility(View.VISIBLE);
		holder.txtPenaltyScore.setText("Penalty Score - "+currMatch.pen[0]+":"+currMatch.pen[1]);
			}
		
		// The dropdown is always hidden for pre-match rows, since there are no goal events to
		// show.
		holder.btnDropdown.setVisibility(View.GONE);
		
		if(!displayNotifications)
		{
			holder.txtNotificationIcon.setVisibility(View.GONE);
		}
		else
		{
			holder.txtNotificationIcon.setVisibility(View.VISIBLE);
		}
			
		}
		
		// The clicked row's position is read from the button tag set further down. Setting
		// valueChanged to false lets the next bind of that row either open or close it.
		// notifyDataSetChanged then redraws every row.
		holder.btnDropdown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				SMCMainScheduleActivity.checkedPos = (Integer) v.getTag();
				SMCMainScheduleActivity.valueChanged=false;
				Log.d("SMCMaatchScheduleAdapter", "checkedPos "+SMCMainScheduleActivity.checkedPos);
				notifyDataSetChanged();
			}
		});	
		
		// This shared state works as a toggle. Suppose the row at position 3 is collapsed and its
		// button is tapped. checkedPos becomes 3 and the card is GONE, so the row opens and
		// valueChanged becomes true. Later redraws, such as scrolling, then leave it open. A
		// second tap resets valueChanged to false, the card is now visible, and the else branch
		// closes it and sets checkedPos to -1.
		if(position == SMCMainScheduleActivity.checkedPos && SMCMainScheduleActivity.checkedPos!=-1)
		{	
			Log.d("SMCMaatchScheduleAdapter", "checkedPos displayed "+ SMCMainScheduleActivity.checkedPos);
			// Pre-match rows never open, even when they are the checked position.
			if(holder.layTeamsGoalCard.getVisibility() == View.GONE && !currMatch.statusID.equalsIgnoreCase(PREMATCH_STATUSID))
			{
				holder.linebelow.setVisibility(View.VISIBLE);
				holder.layTeamsGoalCard.setVisibility(View.VISIBLE);
				holder.btnDropdown.setBackgroundResource(R.drawable.up_arrow_line);
				Log.d("ADAPTER ","OPENING checkedpos");
				SMCMainScheduleActivity.valueChanged=true;	
			}
			else
			{
				if (!SMCMainScheduleActivity.valueChanged) {
					holder.linebelow.setVisibility(View.GONE);
					holder.btnDropdown.setBackgroundResource(R.drawable.down_arrow_line);
					holder.layTeamsGoalCard.setVisibility(View.GONE);
					SMCMainScheduleActivity.checkedPos = -1;	
					Log.d("ADAPTER ","CLOSING checkedpos");
				}
							
	     }		
		}
		else		
		{
			
			// Every row that is not the checked position is drawn collapsed. This also collapses a
			// recycled view that had been expanded for another match.
			holder.layTeamsGoalCard.setVisibility(View.GONE);
			
		}
		
		// The position is stored on the button so the shared click listener can tell which row was
		// tapped.
		holder.btnDropdown.setTag(position);
		
		// The match itself is stored as the tag, so the click handler opens the match currently
		// bound to this view, not the one it was first created for.
		holder.layoutRelative.setTag(currMatch);
		
		holder.layoutRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LeagueScheduleMatch.Match selectedMatch = (LeagueScheduleMatch.Match) v.getTag();
				
				// Details open only for matches flagged cast. A tap on any other row does nothing.
				if(selectedMatch.cast == true)
				{
					Bundle b = new Bundle();
					b.putString("gamecode",selectedMatch.gamecode);
					b.putString("leaguecode",LeagueDetailsDataAccess.getInstance(context).getLeagueCode());
					System.out.println("Tier Coverage: "+selectedMatch.tier);
					b.putString("tier",selectedMatch.tier);
					
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
					// The tier is also written to the default shared preferences under "smctier".
					// commit writes it synchronously before the activity starts.
					pref.edit().putString("smctier", selectedMatch.tier).commit();
					
					try
					{
						// A statusID that is not a number is passed on as -1.
						b.putInt("gamestatusID",Integer.parseInt(selectedMatch.statusID));
					}
					catch(Exception e)
					{
						b.putInt("gamestatusID",-1);
					}
					
					Intent inMatchDetails = new Intent(context,SMCMatchDetailsActivity.class);
					inMatchDetails.putExtras(b);
					context.startActivity(inMatchDetails);
				}	
			}
		});
		
		
		// Badge URLs are built from the team id. World cup leagues add a "worldcup_" prefix to the
		// file name and use the rectangular flag placeholder, while other leagues use the shield
		// placeholder.
		String hometeamurl = "";
		if(LeagueDetailsDataAccess.getInstance(context).isWorldCup()) 
			hometeamurl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/"+"worldcup_"+currMatch.homeTeam.id+".png";
		else
			hometeamurl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/"+currMatch.homeTeam.id+".png";
		String awayteamurl = "";
		if(LeagueDetailsDataAccess.getInstance(context).isWorldCup()) 
			awayteamurl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/"+"worldcup_"+currMatch.awayTeam.id+".png";
		else
			awayteamurl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/"+currMatch.awayTeam.id+".png";
		 
		// Picasso loads the images asynchronously. Binding to the same ImageView again replaces
		// any earlier request, so a recycled row does not end up with the previous match's badge.
		if(LeagueDetailsDataAccess.getInstance(context).isWorldCup())
		{
			Picasso.with(context).load(awayteamurl).placeholder(R.drawable.flag_default_rect).into(holder.imgAwayTeam);
			Picasso.with(context).load(hometeamurl).placeholder(R.drawable.flag_default_rect).into(holder.imgHomeTeam);
		}
		else
		{
			Picasso.with(context).load(awayteamurl).placeholder(R.drawable.flag_default_shield_small).into(holder.imgAwayTeam);
			Picasso.with(context).load(hometeamurl).placeholder(R.drawable.flag_default_shield_small).into(holder.imgHomeTeam);
		}
	
		// The holder is stored on every bind, so any later recycle of this view finds it.
		convertView.setTag(holder);

		
		// The match is stored as the tag so the alerts dialog opens for the match this view
		// currently shows.
		holder.txtNotificationIcon.setTag(currMatch);
		
		holder.txtNotificationIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LeagueScheduleMatch.Match selectedMatch = (LeagueScheduleMatch.Match) v.getTag();
				
				try
				{
					
					// This selects which event set the dialog lists, using the match tier as a
					// number. If the tier is not numeric, the exception is caught and logged, and
					// dataAccess keeps whatever set it had before.
					dataAccess.setCurrentTeamLeagueMatchEvents(Integer.parseInt(selectedMatch.tier));
					
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				
				// A new dialog is created on each tap and stored in the field, so only the most
				// recent dialog can be dismissed by the save tasks.
				matchEventsDialog = new Dialog(context);
				matchEventsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				if(GlobalApplication.getInstance().isArabicOn())
				{
					matchEventsDialog.setContentView(R.layout.notifications_teamevents_ar);
				}
				else
				{
					matchEventsDialog.setContentView(R.layout.notifications_teamevents_en);
				}
				
				matchEventsDialog.getWindow().getAttributes().windowAnimations = R.style.teamevents_dialog_animation;
				matchEventsDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				matchEventsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Touches outside do not close the dialog. Save is the way it is closed.
				matchEventsDialog.setCanceledOnTouchOutside(false);
				
				TextView txtHeader = (TextView)matchEventsDialog.findViewById(R.id.txtTeamEventsHeader);
				txtHeader.setTypeface(canaro_book_typeface);
				
				ListView lstMatchEvents = (ListView) matchEventsDialog.findViewById(R.id.lstTeamEvents);
				
				// The list is bound to dataAccess.currMatchEvents, which the
				// setCurrentTeamLeagueMatchEvents call above is expected to fill.
				LeagueEventsAdapter leagueEventsAdapter = new LeagueEventsAdapter(context,dataAccess.currMatchEvents,null,null,selectedMatch.gamecode);				
				lstMatchEvents.setAdapter(leagueEventsAdapter);
				
				
				
				Button btnSave = (Button) matchEventsDialog.findViewById(R.id.btnSave);
				btnSave.setTypeface(canaro_light_typeface);
				
				if(GlobalApplication.getInstance().isArabicOn())
				{
					btnSave.setText(SMCConfigReader.ar_Save);
					txtHeader.setText(SMCConfigReader.ar_MatchAlerts);
				}
				else
				{
					btnSave.setText(SMCConfigReader.en_Save);
					txtHeader.setText(SMCConfigReader.en_MatchAlerts);
				}
				
				btnSave.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// processMatchEvents reads the user's selections from the list view and
						// builds the request. An empty array closes the dialog without any network
						// call.
						JSONArray arrRequest = dataAccess.processMatchEvents(lstMatchEvents, selectedMatch.gamecode, leagueCode);
						if(arrRequest.length() > 0)
						{
							if(GlobalApplication.getInstance().isArabicOn())
							{
								pdLoading.setTitle("إنقاذ الإخطارات");
							    pdLoading.setMessage("تحميل");
							}
							else
							{
								pdLoading.setTitle("Saving Notifications");
								pdLoading.setMessage("Loading..");
							}
							pdLoading.show();
							// The progress dialog stays up until one of the two async tasks
							// finishes.
							new setUserEventsTask().execute(arrRequest.toString());
						}
						else
						{
							matchEventsDialog.dismiss();
						}
						
					}
				});				
						
				matchEventsDialog.show();
			}
		});
		
		
		return convertView;
	}

	@Override
	public int getCount() {
		return mMatches.size();
	}

	@Override
	public Object getItem(int position) {
		return mMatches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Background step one: it sends the JSON request and gets back whether the registration
	 * succeeded.
	 */
	private class setUserEventsTask extends AsyncTask<String,Void,Boolean>
	{

		@Override
		protected Boolean doInBackground(String... args) 
		{
			return dataAccess.setUserNotifications(args[0]);			
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			
			// On success the progress dialog stays up while the second task refreshes the stored
			// preferences. On failure everything is closed and an error alert is shown.
			if(result)
			{
				new updateUserPreferencesTask().execute();
			}
			else
			{
				
				pdLoading.dismiss();
				
				if (matchEventsDialog != null && matchEventsDialog.isShowing()) {
					 // A slide-out animation is set just before dismissing. The null and isShowing
					 // checks avoid dismissing a dialog that is already gone.
					 matchEventsDialog.getWindow().setWindowAnimations(R.style.dialog_animation_to_right);
					 matchEventsDialog.dismiss();
				}
				
					AlertDialog dialog = new AlertDialog.Builder(context).create();
	                dialog.setTitle("Error");
	                dialog.setMessage("Sorry. Unable to register for this game.");
	                dialog.show();
			}
			
		}
		
	}
	
	/**
	 * Background step two: it reloads the user's notifications after a successful save, then
	 * closes the progress dialog and the alerts dialog.
	 */
	private class updateUserPreferencesTask extends AsyncTask<Void,Void,Boolean>
	{

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			return dataAccess.getUserNotifications(true);			
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			
			if(!result)
			{
			}
			
			// The dialogs are closed whatever the refresh result, so a failed refresh still ends
			// the save flow.
			pdLoading.dismiss();
			
			if (matchEventsDialog != null && matchEventsDialog.isShowing()) {
				 matchEventsDialog.getWindow().setWindowAnimations(R.style.dialog_animation_to_right);
				 matchEventsDialog.dismiss();
			}
			
		}
		
	}

	/**
	 * Holds the row views looked up once per inflated row, so rebinding avoids repeated
	 * findViewById calls. It is stored as the convertView tag.
	 */
	static class ViewHolder
	{	protected TextView txtMinuteHomeTeam;
		protected TextView txtMinuteAwayTeam;
		protected TextView txtPlayerNameHomeTeam;
		protected TextView txtPlayerNameAwayTeam;
		protected LinearLayout layoutdraw;
		protected View viewUpperHorizontalBar;
		protected LinearLayout layTeamsGoalCard;
		protected LinearLayout linebelow;
		protected Button btnDropdown;
		protected ImageView imgAwayTeam;
		protected ImageView imgHomeTeam;
		protected RelativeLayout layoutRelative;
		protected RelativeLayout layTeamScoreContainer;
		protected LinearLayout layPreTimeContainer;		
		protected TextView txtMatchTime;
		protected TextView txtTimeZone;
		protected TextView txtAggScore;
		protected TextView txtPenaltyScore;
		protected TextView txtHomeTeamName;
		protected TextView txtHomeTeamScore;
		protected TextView txtAwayTeamName;
		protected TextView txtAwayTeamScore;
		protected TextView txtMatchVenue;
		protected TextView txtMatchStatusIndicator;
		protected TextView txtNotificationIcon;
		protected CustomMatchBoxCircle txtdrawableview;
		protected RelativeLayout layCommentaryParent;
		protected RelativeLayout layTwitterParent;
		protected TextView txtCircle;
		
	}
}
