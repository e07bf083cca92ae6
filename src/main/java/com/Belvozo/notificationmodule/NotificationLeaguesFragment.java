/*
 * Lists the leagues, and on a tap opens a dialog below the action bar that holds that league's
 * event rows and its teams; tapping a team opens a second dialog with that team's event rows.
 * League data lives in the NotificationsModuleDataAccess singleton. If no leagues are stored yet,
 * they are downloaded and parsed on a worker thread before the list gets its adapter. Saving turns
 * the rows into a JSON array. An empty array just closes the dialog; otherwise setUserEventsTask
 * sends it, then updateUserPreferencesTask reloads the user's settings and, on success, sets
 * NotificationActivity.updatesDone. The view built in onCreateView is kept in root and is handed
 * to the progress base class only in onActivityCreated.
 */
package com.Belvozo.notificationmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.connectivity.Connectivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationLeaguesFragment extends SMCProgressFragment{
	
	public static final String LOG_TAG = "NotificationLeaguesFragment";
	Typeface Canaro_Book,Canaro_Light;
	//global
	Context mContext;
	/**
	 * The host activity is cast to NotificationActivity; its support action bar height places the
	 * dialogs.
	 */
	NotificationActivity parent;
	NotificationsModuleDataAccess dataAccess;
	ListView NotificationLeagues_listview;
	ProgressDialog pdLoading;
	ViewGroup root;
	Dialog dialog;
	Dialog teamEventsDialog;
	/**
	 * Set on a league tap and read by both dialogs' adapters and save handlers, so the team dialog
	 * always uses the league that was last tapped.
	 */
	private String currLeagueCode = "";
	private String currTeamCode = "";
	/**
	 * Recomputed on each league tap; actionBarHeight is reused as the team dialog's vertical
	 * offset.
	 */
	int dialogHeight = 0, actionBarHeight = 0, displayHeight = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		Log.d(LOG_TAG, "onCreateView");
		Canaro_Book = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Rene Bieder - Canaro Book.otf");
		Canaro_Light = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Rene Bieder - Canaro Light.otf");
		
		// The Arabic and English layouts must both contain the view ids looked up below.
		if (GlobalApplication.getInstance().isArabicOn()){
			root = (ViewGroup) inflater
		            .inflate(R.layout.notifications_notificationleagues_layout_ar, container, false);
		
			
		}
		else {
			root = (ViewGroup) inflater
		            .inflate(R.layout.notifications_notificationleagues_layout, container, false);
				
		}
		TextView txtHeader = (TextView) root.findViewById(R.id.notification_header);
		if (GlobalApplication.getInstance().isArabicOn()){
			txtHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("ChooseLeague_ar", "Choose League"));

		}
		else{
			txtHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("ChooseLeague_en", "Choose League"));

		}
		txtHeader.setTypeface(Canaro_Book);
		dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance();
		
		NotificationLeagues_listview = 
				(ListView)root.findViewById(R.id.leaguenotificationfragment_listview);
		NotificationLeagues_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("NewApi") @Override
			public void onItemClick(AdapterView<?> adapterView,
					View arg1, final int position, long arg3) {
				
				RelativeLayout view = (RelativeLayout)arg1;
				// Reads the name from the row's first child, so each list row must be a
				// RelativeLayout whose child 0 is a TextView.
				String strLeagueName = ((TextView)view.getChildAt(0)).getText().toString();
				// The tapped position indexes the Leagues singleton directly, so the adapter must
				// show that same list in the same order.
				Notification_League selected_league = Leagues.leaguesInstance()
						.getArrLeagues().get(position);
				// Integer.parseInt throws NumberFormatException if the tier string is not a whole
				// number.
				int tierNumber = Integer.parseInt(selected_league.get_tierNumber());
				
				currLeagueCode = selected_league.get_leagueShortCode();
				// Runs before the events adapter below is built from dataAccess.currLeagueEvents,
				// passing this league's tier.
				dataAccess.setCurrentTeamLeagueMatchEvents(tierNumber);
				
				//Dialog Box
				dialog = new Dialog(mContext);
				
				if (GlobalApplication.getInstance().isArabicOn())
					dialog.setContentView(R.layout.notifications_teamlist_layout_ar);
				else 
					dialog.setContentView(R.layout.notifications_teamlist_layout);
				
				dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
				
				// Display.getSize needs API 13, so older devices use the deprecated getHeight and
				// assume an action bar of 100 pixels.
				if(Build.VERSION.SDK_INT < 13){
					//if api level lower than 13, then use deprecated methods
					actionBarHeight = 100;
					displayHeight = getActivity().getWindowManager().getDefaultDisplay().
							getHeight();
					// For example, a 1920-pixel display with a 168-pixel action bar gives a dialog
					// height of 1752.
					dialogHeight = displayHeight - actionBarHeight;
				}
				else{
					Point point = new Point();
					getActivity().getWindowManager().
					getDefaultDisplay().getSize(point);
					
					actionBarHeight = parent.getSupportActionBar().getHeight();
					displayHeight = point.y;
					dialogHeight = displayHeight - actionBarHeight;
				}
				
				// Offsets the window by the action bar height, and the height set below leaves
				// room for the bar.
				dialog.getWindow().getAttributes().y = actionBarHeight;
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);
				
				dialog.getWindow().setBackgroundDrawable(new 
						ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setCanceledOnTouchOutside(false);
				
				// Teams are fetched only when online; the task also wires the team list and shows
				// this dialog.
				if(Connectivity.checkConnection(mContext))
					new getTeamsTask().execute(new String[]{selected_league.
							get_leagueShortCode()});
				
				ListView lstLeagueEvents = (ListView)dialog.findViewById(R.id.lstLeagueEvents);
				LeagueEventsAdapter leagueEventsAdapter = new LeagueEventsAdapter(mContext, 
						dataAccess.currLeagueEvents,currLeagueCode, null, null);
				lstLeagueEvents.setAdapter(leagueEventsAdapter);
				
				TextView txtLeagueName = (TextView)dialog.findViewById(R.id.txtLeagueName);
				txtLeagueName.setTypeface(Canaro_Light);
				txtLeagueName.setText(strLeagueName);
				
				TextView txtTeamAlertsHeader = (TextView)dialog.findViewById(R.id.txtTeamAlertsHeader);
				txtTeamAlertsHeader.setTypeface(Canaro_Book);
				if (GlobalApplication.getInstance().isArabicOn())
					txtTeamAlertsHeader.setText(SMCConfigReader.ar_TeamAlerts);
				else
					txtTeamAlertsHeader.setText(SMCConfigReader.en_TeamAlerts);
								
				Button btnDone = (Button)dialog.findViewById(R.id.btnDone);
				btnDone.setTypeface(Canaro_Light);
				if (GlobalApplication.getInstance().isArabicOn())
					btnDone.setText(SMCConfigReader.ar_Save);
				else
					btnDone.setText(SMCConfigReader.en_Save);
				btnDone.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						JSONArray arrRequest = dataAccess.processLeagueEvents(lstLeagueEvents, currLeagueCode);
						
						// An empty array means nothing to send, so the dialog just closes with the
						// right-slide animation.
						if (arrRequest.length() > 0){
							if (GlobalApplication.getInstance().isArabicOn()){
								pdLoading.setTitle("إنقاذ الإخطارات");
								pdLoading.setMessage("تحميل");
							}
							else{
								pdLoading.setTitle("Saving Notifications");
								pdLoading.setMessage("Loading..");
							}
							// pdLoading is created at the end of onCreateView, before any tap can
							// reach here; it stays up until the save chain ends.
							pdLoading.show();
							//Save Request
							new setUserEventsTask().execute(new String[]{arrRequest.toString()});
						}
						else{
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_to_right;
							dialog.dismiss();
						}							
					}
				});
			}
		});
		
		//If no leagues are stored yet, download them; else fill the listView
		mContext = getActivity();
		// Assigned after the listener is registered, but before any tap can run it, so the
		// handlers see both values.
		parent = (NotificationActivity) getActivity();
        
		// The download runs only when there is a connection; offline, the list is left without an
		// adapter.
		if (!(dataAccess.checkLeaguesExists())){
			if(Connectivity.checkConnection(mContext))
				new downloadPackageDetailsTask().execute();
		}
		else{
			NotificationsLeaguesAdapter mAdapter = 
					new NotificationsLeaguesAdapter(mContext,dataAccess.mLeagues.getArrLeagues());
			// set the adapter to the list
			NotificationLeagues_listview.setAdapter(mAdapter);
		}
		// create the progress dialog
		pdLoading=new ProgressDialog(mContext, 0); 
		// Returns the base class's view instead of root; root is attached in onActivityCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	/**
	 * This is override method, it needs to show that contentview after 
	 * you set content view just like Activity setContentView
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // root is built in onCreateView and is installed here as the fragment's content.
	    setContentView(root);
	    setEmptyText("");
	    setContentShown(true);
	}
	
	private class downloadPackageDetailsTask extends AsyncTask<Void, Void, String>{
		@Override
		protected String doInBackground(Void... params) {
			 // Runs on a worker thread; the raw result is parsed in onPostExecute on the main
			 // thread.
			 return dataAccess.getPackageDetails();
		}
		@Override
		protected void onPostExecute(String result) {
			// A null result skips parsing and the adapter, but the content is still shown below.
			if(result != null){
				if(dataAccess.parsePackageDetails(result) == true){
					// set the adapter
					NotificationsLeaguesAdapter mAdapter = 
							new NotificationsLeaguesAdapter(mContext,dataAccess.mLeagues.getArrLeagues());
					
					// set the adapter to the list
					NotificationLeagues_listview.setAdapter(mAdapter);
			
				}else{
					System.out.println("NotificationLeaguesFragment getPackageDetails returns null");
				}
			}
			setContentShown(true);
		}
	} //downloadPackageDetailsTask class
	
	private class getTeamsTask extends AsyncTask<String, Void, ArrayList<SettingParameter>>{
		@Override
		protected ArrayList<SettingParameter> doInBackground(
				String... params) {
			// params[0] is the league short code passed from the league tap.
			return dataAccess.getTeamNames(params[0]);
		}
		@Override
		protected void onPostExecute(final ArrayList<SettingParameter> resval) {
			// dialog.show() is reached only on this path, so the league dialog appears only when
			// at least one team came back.
			if(resval != null && resval.size()>0){
				MyTeamsAdapter teamsAdapter = new MyTeamsAdapter(mContext, resval);
				ListView lstTeamNames = (ListView)dialog.findViewById(R.id.listTeamAlerts);
				lstTeamNames.setAdapter(teamsAdapter);
				lstTeamNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View v, final int pos,
							long id) {
						// The team code is the tapped SettingParameter's value, and it is kept in
						// a field for the save handler.
						currTeamCode = resval.get(pos).getValue();
						
						teamEventsDialog = new Dialog(mContext);
						teamEventsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						if (GlobalApplication.getInstance().isArabicOn())
							teamEventsDialog.setContentView(R.layout.notifications_teamevents_ar);
						else
							teamEventsDialog.setContentView(R.layout.notifications_teamevents_en);
						
						teamEventsDialog.getWindow().getAttributes().windowAnimations = R.style.teamevents_dialog_animation;
										
						// Uses the same offset as the league dialog, but its height wraps its
						// content.
						teamEventsDialog.getWindow().getAttributes().y = actionBarHeight;
						teamEventsDialog.getWindow().
						setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
								
						teamEventsDialog.getWindow().setBackgroundDrawable(new 
								ColorDrawable(android.graphics.Color.TRANSPARENT));
						teamEventsDialog.setCanceledOnTouchOutside(false);
						
						TextView txtHeader = (TextView)teamEventsDialog.findViewById(R.id.txtTeamEventsHeader);
						txtHeader.setTypeface(Canaro_Book);
						if (GlobalApplication.getInstance().isArabicOn())
							txtHeader.setText(SMCConfigReader.ar_TeamAlerts);
						else
							txtHeader.setText(SMCConfigReader.en_TeamAlerts);
						
						ListView lstTeamEvents = (ListView)teamEventsDialog.findViewById(R.id.lstTeamEvents);
						LeagueEventsAdapter leagueEventsAdapter = new LeagueEventsAdapter(mContext, 
								dataAccess.currTeamEvents,currLeagueCode, currTeamCode, null);
						lstTeamEvents.setAdapter(leagueEventsAdapter);
						
						Button btnSave = (Button)teamEventsDialog.findViewById(R.id.btnSave);
						btnSave.setTypeface(Canaro_Light);
						if (GlobalApplication.getInstance().isArabicOn())
							btnSave.setText(SMCConfigReader.ar_Save);
						else
							btnSave.setText(SMCConfigReader.en_Save);
						
						btnSave.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								JSONArray arrRequest = dataAccess.
										processTeamEvents(lstTeamEvents, currTeamCode, currLeagueCode);
								
								// As in the league dialog, an empty array closes without a
								// request.
								if (arrRequest.length() > 0){
									pdLoading.setTitle("Saving Notifications");
									pdLoading.setMessage("Loading..");
									pdLoading.show();
									// Save Request
									new setUserEventsTask().execute(new String[]{arrRequest.toString()});
								}
								else
									teamEventsDialog.dismiss();	
									
							}
						});
						// Opens on top of the league dialog, which stays open underneath.
						teamEventsDialog.show();
						
					}
					
				});
				
				dialog.show();
			}
			setContentShown(true);
		}
	}
	
	private class setUserEventsTask extends AsyncTask<String, Void, Boolean>{
		
		@Override
		protected Boolean doInBackground(String... params) {
			// Sends the JSON text built by one of the save handlers and returns whether it
			// succeeded.
			return dataAccess.setUserNotifications(params[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On success the progress dialog stays up while the reload runs; it is dismissed in
			// updateUserPreferencesTask.
			if (result)
				new updateUserPreferencesTask().execute();
			else{
				pdLoading.dismiss();
				// On failure the progress dialog closes, and if the team dialog is showing, only
				// that dialog is closed.
				if(teamEventsDialog != null){
					if(teamEventsDialog.isShowing())
						teamEventsDialog.dismiss();	
					else if(dialog.isShowing()){
						dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_to_right;
						dialog.dismiss();	
					}
					else if(dialog.isShowing()){
						dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_to_right;
						dialog.dismiss();
					}
						
				}
			}	
		}

			/**
			 * Nested in setUserEventsTask and started only after a send succeeds.
			 */
			private class updateUserPreferencesTask extends AsyncTask<Void, Void, Boolean>{
				@Override
				protected Boolean doInBackground(Void... params) {
					// Reloads the user's notification settings with the argument true; the result
					// decides whether the flag below is set.
					return dataAccess.getUserNotifications(true);		
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// The flag tells NotificationActivity to refresh the personal list on the next
					// page change.
					if(result) 
						NotificationActivity.updatesDone=true;
					
					pdLoading.dismiss();
					// Closes only the topmost dialog: the team dialog if it is showing, otherwise
					// the league dialog with the right-slide animation.
					if(teamEventsDialog != null){
						if(teamEventsDialog.isShowing())
							teamEventsDialog.dismiss();	
						else if(dialog.isShowing()){
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_to_right;
							dialog.dismiss();	
						}	
					}
					else if(dialog.isShowing()){
						dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_to_right;
						dialog.dismiss();
					}
					
				}
			}
	}
}
