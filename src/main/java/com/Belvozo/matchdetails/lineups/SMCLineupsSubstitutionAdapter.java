/*
 * Supplies list rows for a team's substitute players, each showing the player's name and jersey
 * number. The constructor builds one rounded background drawable whose rounded side follows the
 * Arabic setting, and getView hands that drawable to the jersey label of each newly inflated row.
 * On each getView call the drawable is filled with the formation team color from the match-details
 * data, and getTextColorForGivenBackground picks black or white jersey text for that color. Rows
 * are recycled through a tag-held view holder.
 */
package com.Belvozo.matchdetails.lineups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;

import java.util.ArrayList;

public class SMCLineupsSubstitutionAdapter extends BaseAdapter 
{
	Context context ;
	
	/**
	 * Backing list read by getCount, getItem and getView, indexed by row position.
	 */
	ArrayList<SMCTeamFormationData.Substitute> data ;
	GradientDrawable gdrawable;
	
	public SMCLineupsSubstitutionAdapter(Context mcontext , ArrayList<SMCTeamFormationData.Substitute> data)
	{
		this.data = data ;
		this.context = mcontext ;
		gdrawable = new GradientDrawable();	
		// GradientDrawable corner radii come as x/y pairs for top-left, top-right, bottom-right
		// and bottom-left, so indices 2 to 5 round the right side and 0, 1, 6, 7 round the left
		// side, mirroring the badge for Arabic.
		float []radii = new float[8] ;
		
		if (!GlobalApplication.getInstance().isArabicOn()) {
			radii[2] = 18;
			radii[3] = 18;
			radii[4] = 18;
			radii[5] = 18;
		} else {
			radii[0] = 18;
			radii[1] = 18;
			radii[6] = 18;
			radii[7] = 18;
		}
		
		gdrawable.setCornerRadii	(radii);
		
	}
	
	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public SMCTeamFormationData.Substitute getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Viewholder viewHolder 		= null ;
		// Layout choice and lookups happen only for new rows; a recycled row reuses the holder
		// stored in its tag, so it keeps the layout it was first inflated with.
		if(convertView == null)
		{
		  viewHolder = new Viewholder();
		  if(GlobalApplication.getInstance().isArabicOn()) {
			  convertView = inflater.inflate(R.layout.rowitem_substitue_ar, null);


		  }else {
			  convertView = inflater.inflate(R.layout.rowitem_substitue_en, null);

		  }

		  viewHolder.playerName_tv = (TextView) convertView.findViewById(R.id.txtPlayerName) ;
		  viewHolder.jersey_tv 	   = (TextView) convertView.findViewById(R.id.txtPlayerNo);
		  viewHolder.jersey_tv.setBackgroundDrawable(gdrawable);
		  
		  viewHolder.playerName_tv.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		  viewHolder.jersey_tv    .setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		  
		  convertView.setTag(viewHolder);
		}
		else
		{
		  viewHolder = (Viewholder) convertView.getTag() ;	
		}


		// Runs on every bind, so the drawable color and text contrast follow the current team
		// color; with no color set, earlier values stay.
		if (SMCMatchDetailsDataAccess.getInstance(context).getFormationTeamColor()!=null) {
			gdrawable.setColor(Color.parseColor(SMCMatchDetailsDataAccess.getInstance(context).getFormationTeamColor()));
			viewHolder.jersey_tv.setTextColor(Color.parseColor(getTextColorForGivenBackground(SMCMatchDetailsDataAccess.getInstance(context).getFormationTeamColor())));
		}
		
		try {
			viewHolder.playerName_tv.setText(data.get(position).playerName);
			viewHolder.jersey_tv.setText(data.get(position).jerseyNumber);
		}
		catch (Exception e) {
		}
		
		return convertView;
	}

	/**
	 * Caches the two labels so recycled rows skip findViewById.
	 */
	public static class Viewholder 
	{
		TextView playerName_tv  ;
		TextView jersey_tv 		;
		
	}
	//To get contrast color for a given background
		public String getTextColorForGivenBackground(String bgColor){
			
			// Expects a hex color with at least six digits after an optional leading '#'.
			String btnColor = bgColor;
			char firstChar = btnColor.charAt(0);
			String qrr = firstChar+"";
				
			if (qrr.equalsIgnoreCase("#")) {
				qrr = btnColor.substring(1);
				btnColor=qrr;
			}
				
			btnColor = btnColor.toUpperCase();
			String hexAlphabets	 =	"0123456789ABCDEF";
			ArrayList<String> valueNew = new ArrayList<String>();
				
			int k = 0;
			// Reads the digits in pairs to get the red, green and blue values from 0 to 255.
			for(int i=0;i<6;i=i+2) {
				char char1	= btnColor.charAt	(i);
				int 	val1	= hexAlphabets.indexOf(char1);
				char char2	= btnColor.charAt	(i+1);
				int	  val2	= hexAlphabets.indexOf(char2);
				int	  valT	= val1*16+val2;
			
				String stringVal = valT+"";
				valueNew.add(stringVal);
				k++;
			}
			
			int rr = Integer.parseInt(valueNew.get(0));
			int gg = Integer.parseInt(valueNew.get(1));
			int bb = Integer.parseInt(valueNew.get(2));
			
		    // The weighted sum is perceived brightness; for "#FFCC00" it is 195.993, so a = 1 -
		    // 195.993/255, about 0.23.
		    double a = 1 - ( 0.299 * rr + 0.587 * gg + 0.114 * bb)/255;
	
		    String textColor = "#ffffff";
		    
		    // A bright background, such as the 0.23 above, gets black text, and a dark one keeps
		    // white.
		    if (a<0.5)
		    {
		    	textColor = "#000000";
		    }
		    
		    return textColor;
		}



}
