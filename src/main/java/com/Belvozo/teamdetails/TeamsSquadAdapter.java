/*
 * List adapter that shows one squad group, a list of player maps from TeamDetailsDataAccess, as
 * rows of player name and shirt number, with a header above any row whose map has squad_pos. Rows
 * are recycled through a ViewHolder stored as the view tag, and the Arabic or English row layout
 * is chosen only when a row is first inflated. Tapping a name opens PlayerDialogActivity with the
 * player code and the league id read from the hosting SMCTeamDetailsActivity.
 */
package com.Belvozo.teamdetails;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.playerprofile.PlayerDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamsSquadAdapter extends BaseAdapter
{
	Context context;
	/**
	 * The constructor replaces this with the caller's list, which is used as is.
	 */
	ArrayList<HashMap<String, Object>> dataList  = new ArrayList<HashMap<String, Object>>();
	ViewHolder holder;
	LayoutInflater inflater;
	/**
	 * Group title from the caller. "Goal", in any case, picks the first-header style and anything
	 * else the second; it must not be null, because getView calls equalsIgnoreCase on it.
	 */
	String Player_Header;
	public TeamsSquadAdapter(Context pContext,ArrayList<HashMap<String, Object>> pDataList,String header)
	{
		context = pContext;
		dataList = pDataList;
		Player_Header = header;

		inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 1, so ids do not tell rows apart.
		return 1;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		
		HashMap<String, Object> hashMap = dataList.get(pPosition);

    	holder = new ViewHolder();

    	// A recycled row keeps the layout it was inflated with, so a language switch only affects
    	// newly inflated rows.
    	if (pConvertView == null) 
    	{
    		if (GlobalApplication.getInstance().isArabicOn()) 
    		{
    			pConvertView = inflater.inflate(R.layout.teamlevel_team_squad_row_ar, pParent, false);	
			}
    		else 
    		{
    			pConvertView = inflater.inflate(R.layout.teamlevel_team_squad_row, pParent, false);

			}

    		holder = new ViewHolder();
    		holder.stand_layout = (RelativeLayout)pConvertView.findViewById(R.id.squad_layout);
    		holder.squadHeader = (TextView) pConvertView.findViewById(R.id.squad_header);
    		holder.squadHeader.setClickable(false);
    		holder.playerName = (TextView) pConvertView.findViewById(R.id.player_name);
    		holder.jersey_no = (TextView)pConvertView.findViewById(R.id.txtPlayerNo);


    		holder.squadHeader.setTypeface(SMCFontSingleton.getInstance(context).getCanaroBoldTypeface());
    		holder.jersey_no.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
    		holder.playerName.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());



    		pConvertView.setTag(holder);
    	}
    	else
    	{

    		holder = (ViewHolder) pConvertView.getTag();

    	}

    	// Reset because a recycled row may have shown a header for another item.
    	holder.squadHeader.setVisibility(View.GONE);

    	if (Player_Header.equalsIgnoreCase("Goal"))
    	{
    		holder.squadHeader.setBackgroundResource(R.drawable.firstheader);
    	}
    	else 
    	{
    		holder.squadHeader.setBackgroundResource(R.drawable.secondheader);
    		holder.squadHeader.setGravity(Gravity.BOTTOM);
    		holder.squadHeader.setPadding(12, 0, 0, 35);
    	}

    	// Only a group's first map has squad_pos, so one header appears per group; both branches
    	// fill name, number and code the same way.
    	if (hashMap.containsKey("squad_pos"))
    	{
    		holder.squadHeader.setVisibility(View.VISIBLE);
    		holder.squadHeader.setClickable(false);
    		holder.squadHeader.setText(" "+hashMap.get("squad_pos"));

    		holder.stand_layout.setVisibility(View.VISIBLE);
    		holder.playerName.setText(""+hashMap.get("squad_player"));
    		holder.jersey_no.setText(""+hashMap.get("squad_player_no"));
    		holder.player_name = ""+hashMap.get("squad_player");
    		holder.player_Code = ""+hashMap.get("squad_player_code");

    	}
    	else
    	{
    		holder.squadHeader.setVisibility(View.GONE);
    		holder.stand_layout.setVisibility(View.VISIBLE);
    		holder.playerName.setText(""+hashMap.get("squad_player"));
    		holder.jersey_no.setText(""+hashMap.get("squad_player_no"));
    		holder.player_name = ""+hashMap.get("squad_player");
    		holder.player_Code = ""+hashMap.get("squad_player_code");

    	}

		// The empty-string prefix turns a missing code into the text "null", which is then sent as
		// the player id.
		final String mPlayerID = ""+hashMap.get("squad_player_code");

    	// The listener is set on every bind, so a recycled row opens the player it now shows.
    	holder.playerName.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				try 
				{
					Intent playerProfileDialog = new Intent(context, PlayerDialogActivity.class);
					playerProfileDialog.putExtra("playerId", mPlayerID);
					playerProfileDialog.putExtra("fromScreen", 1);

					// The cast requires the context to be SMCTeamDetailsActivity; otherwise the
					// exception is caught and no dialog opens.
					String leagueCode = ((SMCTeamDetailsActivity)context).leagueId	;
					playerProfileDialog.putExtra("leagueCode", leagueCode);

					context.startActivity(playerProfileDialog);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}

			}
		});

    	return pConvertView;
	}


	/**
	 * player_name and player_Code are read only by toString; the views are looked up once per
	 * inflated row.
	 */
	public static class ViewHolder
	{
		RelativeLayout stand_layout;
		TextView squadHeader;
		TextView playerName;
		public String player_name;
		public String player_Code;
		TextView jersey_no;

		@Override
		public String toString()
		{
			return "[player_name]"+player_name+" "+"[player_Code]"+player_Code;
		}

	}

}
