/*
 * Feeds a list view with league names from a list of Notification_League, one row per entry in
 * list order. The typeface and inflater are obtained once in the constructor and reused for every
 * row. Rows are recycled through a ViewHolder, and the Arabic flag in GlobalApplication picks both
 * the row layout and which name is shown.
 */
package com.Belvozo.notificationmodule;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;

import java.util.ArrayList;

public class NotificationsLeaguesAdapter extends BaseAdapter {
	
	ArrayList<Notification_League> leagueData;
	Context context;
	Typeface Canaro_Light;
	LayoutInflater inflator;
	
	public NotificationsLeaguesAdapter(Context c , ArrayList<Notification_League> data)
	{
		context = c;
		leagueData = data;
		// Loading the font from assets once here avoids reading the file again for each row.
		Canaro_Light = Typeface.createFromAsset(context.getAssets(),"fonts/Rene Bieder - Canaro Light.otf");
		inflator = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return leagueData.size();
	}

	@Override
	public Object getItem(int position) {
		return leagueData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row ID is just the position, so IDs follow list order and shift when entries are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if(convertView==null){
           holder = new ViewHolder();
	        // The layout is chosen only when a row is first inflated; a recycled row keeps the
	        // layout it was created with if the Arabic flag changes later.
	        if (GlobalApplication.getInstance().isArabicOn()){
				 convertView = inflator.inflate(R.layout.notifications_league_listitem_ar, null);
			}else{
				convertView = inflator.inflate(R.layout.notifications_league_listitem_en, null);
			}
            holder.leagueName_tv=(TextView) convertView.findViewById(R.id.league_name);
            convertView.setTag(holder);
        }
        else
               holder=(ViewHolder)convertView.getTag();
        TextView leaguename_tv=  holder.leagueName_tv;
        leaguename_tv.setTypeface(Canaro_Light);
        
        if (GlobalApplication.getInstance().isArabicOn()){
        	// A league with no Arabic name still shows its English name.
        	if(leagueData.get(position).get_leagueNameAR() == null)
            	leaguename_tv.setText(leagueData.get(position).get_leagueName());
            else
            	leaguename_tv.setText(leagueData.get(position).get_leagueNameAR());
        }else{
        	leaguename_tv.setText(leagueData.get(position).get_leagueName());
        }
                
        return convertView;
	}
	
	public class ViewHolder{
        
        TextView leagueName_tv;
    }

}
