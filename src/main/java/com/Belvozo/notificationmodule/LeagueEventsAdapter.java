package com.Belvozo.notificationmodule;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;

import java.util.ArrayList;

/**
 * Lists the events of one alert level with a check box each. The level follows the codes given:
 * a game code means match events, else a team code means team events, else league events. A box
 * starts checked when the user already subscribes to that event for that game, team or league.
 * The checked states are read back by NotificationsModuleDataAccess.process*Events.
 */
public class LeagueEventsAdapter extends BaseAdapter {
	
	ArrayList<Event> events;
	Context context;
	Typeface Canaro_Light;
	LayoutInflater inflator;
	String subscriptionID;
	String value;
	boolean[] checkedStates;
	
	public LeagueEventsAdapter(Context c, ArrayList<Event> data, String leagueCode, String teamCode, String gameCode)
	{
		context = c;
		// No events are known when the package details were not loaded.
		if(data == null)
			events = new ArrayList<Event>();
		else
			events = data;
		
		if(gameCode != null){
			subscriptionID = SMCConfigReader.Match_Level_Events;
			value = gameCode;
		}else if(teamCode != null){
			subscriptionID = SMCConfigReader.Team_Level_Events;
			value = teamCode;
		}else{
			subscriptionID = SMCConfigReader.League_Level_Events;
			value = leagueCode;
		}
		
		NotificationsModuleDataAccess dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance();
		checkedStates = new boolean[events.size()];
		for(int i = 0; i < events.size(); i++){
			checkedStates[i] = dataAccess.findUserSubscription(subscriptionID, events.get(i).get_eventID(), value) != null;
		}
		
		Canaro_Light = Typeface.createFromAsset(context.getAssets(),"fonts/Rene Bieder - Canaro Light.otf");
		inflator = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public boolean isChecked(int position) {
		return checkedStates[position];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if(convertView==null){
           holder = new ViewHolder();
	        if (GlobalApplication.getInstance().isArabicOn()){
				 convertView = inflator.inflate(R.layout.notifications_event_listitem_ar, null);
			}else{
				convertView = inflator.inflate(R.layout.notifications_event_listitem_en, null);
			}
            holder.eventName_tv = (TextView) convertView.findViewById(R.id.txtEventName);
            holder.event_chk = (CheckBox) convertView.findViewById(R.id.chkEvent);
            // The box keeps its row position in its tag, so a recycled row writes to the right
            // state.
            holder.event_chk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkedStates[(Integer) v.getTag()] = ((CheckBox) v).isChecked();
				}
			});
            convertView.setTag(holder);
        }
        else
               holder=(ViewHolder)convertView.getTag();
        
        Event event = events.get(position);
        holder.eventName_tv.setTypeface(Canaro_Light);
        if (GlobalApplication.getInstance().isArabicOn() && event.get_eventNameAR() != null)
        	holder.eventName_tv.setText(event.get_eventNameAR());
        else
        	holder.eventName_tv.setText(event.get_eventName());
        
        holder.event_chk.setTag(position);
        holder.event_chk.setChecked(checkedStates[position]);
                
        return convertView;
	}
	
	public class ViewHolder{
        
        TextView eventName_tv;
        CheckBox event_chk;
    }

}
