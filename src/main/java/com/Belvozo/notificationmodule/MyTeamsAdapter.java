/*
 * Supplies the team rows of the notifications list from a list of SettingParameter entries, each
 * row showing a team name and its league name. Recycled row views are reused through a ViewHolder
 * kept in the view's tag, and each item id is simply its position.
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

public class MyTeamsAdapter extends BaseAdapter {
	ArrayList<SettingParameter> userData;
	LayoutInflater inflator;
	Context context;
	Typeface Canaro_Light;
	/**
	 * Captured once at construction and used to choose the league-name getter; getView reads the
	 * global flag again when it chooses the layout.
	 */
	boolean isArabicOn = false;
	
	public MyTeamsAdapter(Context c, ArrayList<SettingParameter> data) {
		this.context = c;
		this.userData = data;				
		inflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Canaro_Light=Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Light.otf");
		isArabicOn = GlobalApplication.getInstance().isArabicOn(); 
		
	}
		
	@Override
    public int getCount() {
		return userData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the SettingParameter itself; the fragment casts it to read the team code and
		// league id.
		return userData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the child views of one row and is stored as the row's tag, so recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		
		   TextView txtTeamname;
		   TextView txtLeagueName;
		  
		}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;	
		
		
		// A null convertView means there is no recycled row to reuse; both layouts must contain
		// txtTeamName and txtLeagueName.
		if(convertView == null){
			holder = new ViewHolder();
			
			if(GlobalApplication.getInstance().isArabicOn())
				convertView = inflator.inflate(R.layout.user_teamalerts_listitem_ar, null);
			else
				convertView = inflator.inflate(R.layout.user_teamalerts_listitem_en, null);
			
			holder.txtTeamname = (TextView) convertView.findViewById(R.id.txtTeamName);			
			holder.txtLeagueName = (TextView) convertView.findViewById(R.id.txtLeagueName);
			
		
			  
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The typefaces and texts are set on every call because a recycled row may have shown
		// another entry.
		TextView txtTeamName = holder.txtTeamname;
		txtTeamName.setTypeface(Canaro_Light);
		TextView txtLeagueName= holder.txtLeagueName;
		txtLeagueName.setTypeface(Canaro_Light);
		if(isArabicOn){			
			txtTeamName.setText(userData.get(position).getValueString());
			txtLeagueName.setText(userData.get(position).getTeamLeagueNameAR());
			
			
		}else{
			txtTeamName.setText(userData.get(position).getValueString());
			txtLeagueName.setText(userData.get(position).getTeamLeagueName());
			
		}
		return convertView;
	}
}
