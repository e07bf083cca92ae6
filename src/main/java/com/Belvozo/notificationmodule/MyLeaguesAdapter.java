package com.Belvozo.notificationmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Belvozo.R;

import java.util.ArrayList;

/**
 * Adapter for the user's league alert rows: the team alert rows of MyTeamsAdapter, with the league
 * name in the current language on the first line and the league line below it hidden.
 */
public class MyLeaguesAdapter extends MyTeamsAdapter {

	public MyLeaguesAdapter(Context c, ArrayList<SettingParameter> data) {
		super(c, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		SettingParameter league = userData.get(position);
		// In Arabic the English name is shown when no Arabic name is set.
		if(isArabicOn && league.getTeamLeagueNameAR() != null){
			((TextView) row.findViewById(R.id.txtTeamName)).setText(league.getTeamLeagueNameAR());
		}else{
			((TextView) row.findViewById(R.id.txtTeamName)).setText(league.getTeamLeagueName());
		}
		row.findViewById(R.id.txtLeagueName).setVisibility(View.GONE);
		return row;
	}
}
