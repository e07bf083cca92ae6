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

/**
 * Adapter for the user's league alert rows. Each row shows the league name in the current
 * language; the second line of the team row layout is not used.
 */
public class MyLeaguesAdapter extends BaseAdapter {
	ArrayList<SettingParameter> userData;
	LayoutInflater inflator;
	Context context;
	Typeface Canaro_Light;
	boolean isArabicOn = false;
	
	public MyLeaguesAdapter(Context c, ArrayList<SettingParameter> data) {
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
		return userData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		
		   TextView txtLeagueName;
		  
		}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;	
		
		if(convertView == null){
			holder = new ViewHolder();
			
			if(GlobalApplication.getInstance().isArabicOn())
				convertView = inflator.inflate(R.layout.user_teamalerts_listitem_ar, null);
			else
				convertView = inflator.inflate(R.layout.user_teamalerts_listitem_en, null);
			
			// The league name goes in the first line; the league line below it stays hidden.
			holder.txtLeagueName = (TextView) convertView.findViewById(R.id.txtTeamName);			
			convertView.findViewById(R.id.txtLeagueName).setVisibility(View.GONE);
			  
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TextView txtLeagueName = holder.txtLeagueName;
		txtLeagueName.setTypeface(Canaro_Light);
		// In Arabic the English name is shown when no Arabic name is set.
		if(isArabicOn && userData.get(position).getTeamLeagueNameAR() != null){			
			txtLeagueName.setText(userData.get(position).getTeamLeagueNameAR());
		}else{
			txtLeagueName.setText(userData.get(position).getTeamLeagueName());
		}
		return convertView;
	}
}
