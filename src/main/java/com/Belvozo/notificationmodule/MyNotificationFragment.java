/*
 * Shows the user's saved team and league alert subscriptions as one sectioned list and lets the
 * user edit them or switch them off. A background load through the shared
 * NotificationsModuleDataAccess singleton fills its team and league lists. Those lists are merged
 * with header rows into one MergeAdapter, and on click each row position is mapped back to the
 * team or league adapter. A click opens a dialog of event choices, and Save sends the selection,
 * refetches it and reloads the list. The on/off toggle sends a status flag and stores it as the
 * string preference "toggleButton", which each reload reads back to set the toggle and the list's
 * visibility.
 */
package com.Belvozo.notificationmodule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.connectivity.Connectivity;
import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class MyNotificationFragment extends SMCProgressFragment {
	ViewGroup root;
	public static final String LOG_TAG = "MyNotificationFragment";
	ListView mynotifications_listview;
	ProgressDialog pdLoading;
	NotificationsModuleDataAccess dataAccess;
	Context mContext;
	/**
	 * Set by the most recent row click and read later by that dialog's Save listener, so Save
	 * builds its request for the row whose dialog is open.
	 */
	String currTeamCode = "";
	String currLeagueCode = "";
	/**
	 * Created anew on each row click; the save tasks dismiss whichever dialog was assigned last.
	 */
	Dialog userEventsDialog;
	ToggleButton mToggleNotifications;
	TextView txtNoEvents;
	
	Typeface Canaro_Book,Canaro_Light;
    
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreateView");

		// Loaded from assets on every view creation; Book is used for headings and Light for the
		// save button and the empty-list message.
		Canaro_Book=Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rene Bieder - Canaro Book.otf");
		Canaro_Light=Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rene Bieder - Canaro Light.otf");
		
		// Both layouts are searched by the same ids below, so each must define txtTitle,
		// listNotification, txtNoEventsMessage and toggleNotifications.
		if(GlobalApplication.getInstance().isArabicOn()){
			root = (ViewGroup) inflater.inflate(R.layout.notification_mynotifications_layout_ar, container, false);
			TextView txtAlerts=(TextView) root.findViewById(R.id.txtTitle);
			txtAlerts.setText("إخطارات");
			txtAlerts.setTypeface(Canaro_Book);
		}else{
			root = (ViewGroup) inflater.inflate(R.layout.notification_mynotifications_layout, container, false);
			TextView txtAlerts=(TextView) root.findViewById(R.id.txtTitle);
			txtAlerts.setText("Alerts");
			txtAlerts.setTypeface(Canaro_Book);
		}
		
		dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance();
		mynotifications_listview = (ListView) root.findViewById(R.id.listNotification);
		txtNoEvents = (TextView) root.findViewById(R.id.txtNoEventsMessage);
        mContext = getActivity();
		// Shared by every save: it is shown before setUserEventsTask starts and is dismissed by
		// that task or by updateUserPreferencesTask.
		pdLoading = new ProgressDialog(mContext, 0);  //Creating dialog box
		
		//Toggle for enabling notifications
		mToggleNotifications = (ToggleButton) root.findViewById(R.id.toggleNotifications);
		mToggleNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		    @Override
		    public void onCheckedChanged(CompoundButton buttonView,
		            boolean isChecked) {
		        // The preference is committed straight away, whatever the outcome of the
		        // background request. The list is then shown when alerts are on and hidden when
		        // they are off.
		        if(isChecked){
		            new setUserNotificationsEnabledTask().execute("1");
		            SharedPreferences.Editor editor = GlobalApplication.getInstance().getAppPreferences().edit();
		            editor.putString("toggleButton", "true");
		            editor.commit();
		            if(GlobalApplication.getInstance().getAppPreferences().getString("toggleButton","").equals("true")){
			            mynotifications_listview.setVisibility(View.VISIBLE); 		            	
		            }
		        }else{
		            new setUserNotificationsEnabledTask().execute("0");
		            SharedPreferences.Editor editor = GlobalApplication.getInstance().getAppPreferences().edit();
		            editor.putString("toggleButton", "false");
		            editor.commit();
		            if(GlobalApplication.getInstance().getAppPreferences().getString("toggleButton","").equals("false")){
		            	mynotifications_listview.setVisibility(View.GONE);
		            }
		            		            		            
		        }
		    }
		});
		
		
		//ListView on click
		mynotifications_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,final View view, final int position,long arg3) {
				
					final int currPos = position;
					// Row layout of the merged list, for example with 3 teams and 2 leagues: 0
					// team header, 1-3 teams, 4 league header, 5-6 leagues. With no teams the team
					// header is absent and the league header sits at 0.
					final int teamEventsCount = dataAccess.lstUserTeams.size();
					final int leagueEventsCount = dataAccess.lstUserLeagues.size();
					int headerCount ;
							
					// Section header rows are not clickable
					if(teamEventsCount > 0){
						if(position == teamEventsCount + 1 || position == 0)
							return;
						else if(leagueEventsCount > 0){
							headerCount = 2;
						}else{
							headerCount = 1;
						}
					}else{
						if(position == 0)
							return;
						else
							headerCount = 1;
					}
					
					MergeAdapter myAdapter = (MergeAdapter)parent.getAdapter();
					int tierNumber = 0;
					
					ArrayList<Notification_League> league_List = Leagues.leaguesInstance().getArrLeagues();
					
					LeagueEventsAdapter myEventsAdapter;
					String dialogHeader ;
					
					// Any position past the team rows is a league row. With 3 teams and 2 leagues,
					// position 5 gives getAdapter(3 + 2), the league adapter, and item 5 - 5 = 0,
					// the first league. With no teams and a headerCount of 1, position 1 gives
					// item 0.
					if(position > teamEventsCount){
						
						ListAdapter leagueEventsList = myAdapter.getAdapter(teamEventsCount + headerCount);
						SettingParameter selected_event = (SettingParameter) leagueEventsList.getItem(position - (teamEventsCount + headerCount));
						
						currLeagueCode = selected_event.getValue();
						// Every league is scanned and the last one whose short code matches,
						// ignoring case, sets the tier; with no match tierNumber stays 0.
						for(Notification_League currLeague : league_List){
							if(currLeague.get_leagueShortCode().equalsIgnoreCase(currLeagueCode)){
								tierNumber = Integer.valueOf(currLeague.get_tierNumber());
							}
						}
						
						// Loads the event lists for this tier into dataAccess before the adapter
						// below reads currLeagueEvents.
						dataAccess.setCurrentTeamLeagueMatchEvents(tierNumber);
						
						myEventsAdapter = new LeagueEventsAdapter(mContext, dataAccess.currLeagueEvents, currLeagueCode,null,null);					
						if(GlobalApplication.getInstance().isArabicOn())
							dialogHeader = "الدوريات المختارة";
						else
							dialogHeader = "League Alerts";
					} else {
						
						// Team rows begin right after the team header at position 0, so position 1
						// belongs to the team adapter and maps to item 0.
						MyTeamsAdapter teamEventsList = (MyTeamsAdapter) myAdapter.getAdapter(1);
						SettingParameter selected_event = (SettingParameter) teamEventsList.getItem(position - 1);
						
						currTeamCode = selected_event.getValue();
						// A team row carries its league id, which selects the tier and is passed
						// with the team code to the events adapter and to the save request.
						currLeagueCode = selected_event.getTeamLeagueId();
						for(Notification_League currLeague : league_List){
							if(currLeague.get_leagueShortCode().equalsIgnoreCase(currLeagueCode)){
								tierNumber = Integer.valueOf(currLeague.get_tierNumber());
							}
						}
						
						dataAccess.setCurrentTeamLeagueMatchEvents(tierNumber);
						
						myEventsAdapter = new LeagueEventsAdapter(mContext, dataAccess.currTeamEvents, currLeagueCode,currTeamCode,null);					
						if(GlobalApplication.getInstance().isArabicOn())
							dialogHeader = "\u0627\u0644\u0641\u0631\u0642 \u0627\u0644\u0645\u062e\u062a\u0627\u0631\u0629";
						else
							dialogHeader = "Team Alerts";
					}
					
						// Built from scratch on every click, at full width with a transparent
						// background. Touches outside do not close it; the save path dismisses it.
						userEventsDialog = new Dialog(mContext);
						userEventsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						
						if(GlobalApplication.getInstance().isArabicOn())
							userEventsDialog.setContentView(R.layout.notifications_teamevents_ar);
						else
							userEventsDialog.setContentView(R.layout.notifications_teamevents_en);
						
						userEventsDialog.getWindow().getAttributes().windowAnimations = R.style.teamevents_dialog_animation;
						userEventsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						userEventsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						userEventsDialog.setCanceledOnTouchOutside(false);
						
						
						final ListView lstTeamEvents = (ListView) userEventsDialog.findViewById(R.id.lstTeamEvents);
						lstTeamEvents.setAdapter(myEventsAdapter);
						
						TextView txtHeader = (TextView) userEventsDialog.findViewById(R.id.txtTeamEventsHeader);
						txtHeader.setText(dialogHeader);
						txtHeader.setTypeface(Canaro_Book);
						Button btnSave = (Button) userEventsDialog.findViewById(R.id.btnSave);
						btnSave.setTypeface(Canaro_Light);
						if(GlobalApplication.getInstance().isArabicOn())
							btnSave.setText(SMCConfigReader.ar_Save);
						else
							btnSave.setText(SMCConfigReader.en_Save);
						
						btnSave.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								
								JSONArray arrRequest ;
								
								// currPos and teamEventsCount were captured at click time, so the
								// same league/team split decides which request is built.
								if(currPos > teamEventsCount)
									arrRequest = dataAccess.processLeagueEvents(lstTeamEvents,currLeagueCode);
								else
									arrRequest = dataAccess.processTeamEvents(lstTeamEvents,currTeamCode,currLeagueCode);									
								
								// An empty request closes the dialog without a network call.
								// Otherwise the request is sent only when a connection is
								// available, and the dialog stays open until the tasks dismiss it.
								if(arrRequest.length() > 0){
									if(Connectivity.checkConnection(mContext)){
										if(GlobalApplication.getInstance().isArabicOn()) {
											pdLoading.setTitle("إنقاذ الإخطارات"); //Setting title and message to show on dialog box
											pdLoading.setMessage("تحميل");
		                				} else {
		                					pdLoading.setTitle("Saving Notifications"); //Setting title and message to show on dialog box
		                					pdLoading.setMessage("Loading..");
		                				}
										
		                				pdLoading.show();
										new setUserEventsTask().execute(arrRequest.toString());
									}
								}else{
									userEventsDialog.dismiss();
								}
							}
						});
						
						userEventsDialog.show();		
			}
		});
		
		// Check network connection
		if(Connectivity.checkConnection(mContext)){
			new userNotificationsDataAsync().execute();
		}			
		// The inflated root is not returned here; onActivityCreated passes it to the progress
		// fragment's setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);  // Set container
	}
			
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentView(root);
        setEmptyText("");
    }
	
	/**
	 * Starts a fresh load on each call; updateUserPreferencesTask calls it after a successful save
	 * to rebuild the list.
	 */
	public void updateMyNotificationsList() {
			new userNotificationsDataAsync().execute();
	}	
	
	/**
	 * Sends the JSON request string built by Save. On success it chains a forced refetch; on
	 * failure it only closes the progress and event dialogs.
	 */
	private class setUserEventsTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... arg0) {											
			return dataAccess.setUserNotifications(arg0[0]);			
		}		
		@Override
		protected void onPostExecute(Boolean result) {		
			if(result){
				new updateUserPreferencesTask().execute();				
			} else {
				pdLoading.dismiss();
				userEventsDialog.dismiss();
			}			
		}
	}
	private class setUserNotificationsEnabledTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			return dataAccess.sendNotificationEnableStatus(params[0]);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
		
		}
	}
	/**
	 * Refetches with getUserNotifications(true) after a save, then reloads the list and closes
	 * both dialogs whatever the result.
	 */
	private class updateUserPreferencesTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {											
			return dataAccess.getUserNotifications(true);			
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			
			updateMyNotificationsList();
			pdLoading.dismiss();
			userEventsDialog.dismiss();
		}
	}
	/**
	 * Loads the user's subscriptions in the background and rebuilds the merged list on the main
	 * thread. On failure the list is left as it was and only the content is shown.
	 */
	private class userNotificationsDataAsync extends AsyncTask<Void, Void, Boolean>
	{        	
		@Override
		protected Boolean doInBackground(Void... params) {												
			return NotificationsModuleDataAccess.notificationsdataaccessInstance().getUserNotifications(false);			
		}	
		
		@Override
		protected void onPostExecute(Boolean result) {			
			if(result){
				
				// In Arabic mode the league names in dataAccess are rewritten before the adapters
				// read them.
				if(GlobalApplication.getInstance().isArabicOn())
					dataAccess.setArabicUserLeagueNames();
				
				// With no teams and no leagues the message replaces the list; the toggle check
				// below runs afterwards in either case.
				if(dataAccess.lstUserTeams.size() <= 0 && dataAccess.lstUserLeagues.size() <= 0){
					mynotifications_listview.setVisibility(View.GONE);
					txtNoEvents.setVisibility(View.VISIBLE);
					txtNoEvents.setTextColor(Color.RED);
					if(GlobalApplication.getInstance().isArabicOn())
						txtNoEvents.setText("");
					else
						txtNoEvents.setText("No Alerts set");
					
					txtNoEvents.setTypeface(Canaro_Light);
				} else{
					// Header rows are added only for non-empty sections, while both adapters are
					// always added. An empty adapter contributes no rows, which matches the
					// position arithmetic in the click handler.
					MergeAdapter myNotificationsAdapter = new MergeAdapter();
				
					if(dataAccess.lstUserTeams.size() > 0){
						TextView txtTeamsHeader = new TextView(mContext);
						txtTeamsHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						if(GlobalApplication.getInstance().isArabicOn())
							txtTeamsHeader.setText(SMCConfigReader.ar_TeamAlerts);
						else
							txtTeamsHeader.setText(SMCConfigReader.en_TeamAlerts);
						
						txtTeamsHeader.setPadding(10, 10, 10, 10);
						txtTeamsHeader.setTextSize(18);
						txtTeamsHeader.setTextColor(Color.rgb(136, 136, 136));
						txtTeamsHeader.setTypeface(Canaro_Book);
						
						myNotificationsAdapter.addView(txtTeamsHeader);
					}
						MyTeamsAdapter team_adapter = new MyTeamsAdapter(mContext, dataAccess.lstUserTeams);
						MyLeaguesAdapter league_adapter = new MyLeaguesAdapter(mContext, dataAccess.lstUserLeagues);
											
						myNotificationsAdapter.addAdapter(team_adapter);
						
						if(dataAccess.lstUserLeagues.size() > 0){
							TextView txtLeaguesHeader = new TextView(mContext);
							txtLeaguesHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							if(GlobalApplication.getInstance().isArabicOn())
								txtLeaguesHeader.setText("الدوريات المختارة");
							else
								txtLeaguesHeader.setText("League Alerts");

							txtLeaguesHeader.setPadding(10, 10, 10, 10);
							txtLeaguesHeader.setTextSize(18);
							txtLeaguesHeader.setTextColor(Color.rgb(136, 136, 136));
							txtLeaguesHeader.setTypeface(Canaro_Book);
							
							myNotificationsAdapter.addView(txtLeaguesHeader);
						}
						
						myNotificationsAdapter.addAdapter(league_adapter);
						
						mynotifications_listview.setAdapter(myNotificationsAdapter);
						txtNoEvents.setVisibility(View.GONE);
						
						
					}
				// Any stored value except "false", including a missing one, counts as enabled.
				// setChecked calls the toggle's listener when the state changes, which sends the
				// status again and rewrites the preference.
				if(GlobalApplication.getInstance().getAppPreferences().getString("toggleButton","").equals("false")){
					mynotifications_listview.setVisibility(View.GONE);
					mToggleNotifications.setChecked(false);
	            }else{
	            	mToggleNotifications.setChecked(true);
	            	mynotifications_listview.setVisibility(View.VISIBLE); 
	            }
				
				
			}
			// Runs for every result, so the content replaces the progress indicator even after a
			// failed load.
			setContentShown(true);  // Set content view
		}        	
	}
}
