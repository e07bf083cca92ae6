/*
 * Backs an expandable sliding menu in which each group is a LeagueData entry from headerData and
 * its children are the strings mapped to that entry in childData. Group rows show the league name
 * and a Picasso-loaded image. Child rows show their text and an icon chosen by child position, and
 * are highlighted when both indices match the selection stored in GlobalApplication. Row layouts
 * are inflated only when no recycled view is passed in, and the Arabic or English layout is picked
 * from the language setting at that moment.
 */
package com.Belvozo.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class SMCSlidingMenuExpandableAdapter extends BaseExpandableListAdapter{

	Context context; 
	ArrayList<LeagueData> headerData; 
	/**
	 * Keyed by the same LeagueData objects held in headerData, so a header with no entry here has
	 * no child list.
	 */
	HashMap<LeagueData, ArrayList<String>> childData; 

	//for header and group font
	private Typeface canaroLightTypeface; 
	
	public SMCSlidingMenuExpandableAdapter(Context c, 
			ArrayList<LeagueData> listDataHeader,
			HashMap<LeagueData, ArrayList<String>> listDataChild){
		
		this.context = c; 
		this.headerData = listDataHeader; 
		this.childData = listDataChild;
		// Loaded once per adapter and reused for every group row.
		canaroLightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Light.otf"); 
	}
	
	@Override
	public int getGroupCount() {
		
		return this.headerData.size(); 
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childCount = 0;
		
		// If the header has no list in childData, get returns null and size() throws; the catch
		// leaves childCount at 0, so that group shows no children.
		try {
			 childCount =this.childData.get(this.headerData.get(groupPosition)).size();
		} catch (Exception e) {
			
		e.printStackTrace();	
		}
		
		return childCount;
	}

	@Override
	public LeagueData getGroup(int groupPosition) {
		
		return this.headerData.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosititon) {
		 
		// Unlike getChildrenCount, this lookup has no guard and throws when the group's header has
		// no child list.
		return this.childData.get(this.headerData.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getGroupId(int groupPosition) {
	
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
	
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
	
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, 
			ViewGroup parent) {
		String headerTitle = getGroup(groupPosition).leagueName;
		
		// A recycled row keeps the language layout it was first inflated with.
		if (convertView == null) {
			
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (GlobalApplication.getInstance().isArabicOn()) {
				
				convertView = infalInflater.inflate(
						R.layout.smc_slidingmenu_expandlv_grouplayout_ar, null);
			} else {
				
				convertView = infalInflater.inflate(
						R.layout.smc_slidingmenu_expandlv_grouplayout_en, null);
			}
			
		}
		
		ImageView image = (ImageView)convertView.findViewById(R.id.slidingmenu_header_img);
	
		// The image URL is read from the Arabic config league list at the same index, not from the
		// headerData entry.
		String ImageUrl = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(groupPosition).imageUrl;
		Log.d("", "smc jordan teams url"+ImageUrl);
		// Picasso shows the placeholder until the image arrives and cancels any earlier load aimed
		// at the same recycled ImageView.
		Picasso.with(context).load(ImageUrl).placeholder(R.drawable.flag_default_rect).into(image);
		
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.slidingmenu_header_tv);
		lblListHeader.setText(headerTitle);
		lblListHeader.setTypeface(canaroLightTypeface);
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
							boolean isLastChild, View convertView, 
							ViewGroup parent) {
		String childText = getChild(groupPosition, childPosition);
		
		if (convertView == null) {
			
			LayoutInflater inflator = (LayoutInflater)this.context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (GlobalApplication.getInstance().isArabicOn()) {
			
				convertView = inflator.inflate(
						R.layout.smc_slidingmenu_expandlv_itemlayout_ar, null);
				
			} else {
			
				convertView = inflator.inflate(
						R.layout.smc_slidingmenu_expandlv_itemlayout_en, null);
			}
		}
		
		ImageView image = (ImageView)convertView.findViewById(R.id.slidingmenu_groupitem_imgview);
		TextView text = (TextView) convertView.findViewById(R.id.slidingmenu_groupitem_tv);
		RelativeLayout container = (RelativeLayout) convertView.findViewById(R.id.group_item_container);
		
		text.setText(childText);
		text.setTypeface(SMCFontSingleton.getInstance(context).getCanaroLightTypeface());
		// Both global indices must match for a highlight. For example, with league 1 and sub-item
		// 2 selected, only the third child of group 1 is drawn highlighted.
		int selectedSubLeagueItemPosition = GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition;
		int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;
		
		if((groupPosition == selectedLeaguePosition) && (childPosition == selectedSubLeagueItemPosition)) 
		{
				container.setBackgroundColor(context.getResources().getColor(R.color.dubai_green));
				text.setTextColor(context.getResources().getColor(android.R.color.white));
				// Icons are set only for positions 0 to 4; any other position leaves whatever icon
				// the recycled view already had.
				if(childPosition == 0)
				{
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schedule_wh));
				}
				else if(childPosition == 1)
				{
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.leaguedetail_standingstab_icon_white));
				}
				else if(childPosition == 2)
				{
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.team_white));
				}else if(childPosition == 3)
				{
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stastic_wh));
				}
				else if(childPosition == 4)
				{
					if (GlobalApplication.getInstance().isArabicOn())
						image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_video_rv));
					else
						image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_video));
				}
		} else 
		{
			// The unselected branch resets colours so that a recycled, previously highlighted row
			// does not keep the highlight.
			container.setBackgroundColor(context.getResources().getColor(R.color.slidingmenu_explist_item_groupitem_unselected_bgColor));
			text.setTextColor(context.getResources().getColor(R.color.slidingmenu_explist_item_groupitem_unselected_txtColor));
		
			if(childPosition == 0)
			{
				image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.slidingmenu_schedule_icon));
			}
			else if(childPosition == 1)
			{
				image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.slidingmenu_standings_icon));
			}
			else if(childPosition == 2)
			{
				image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.slidingmenu_jersey_icon));
			}
		
			else if(childPosition == 3)
			{
				image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.slidingmenu_graph_icon));
			}
			else if(childPosition == 4)
			{
				if (GlobalApplication.getInstance().isArabicOn())
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_video_rv));
				else
					image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_video));
			}
		}
		return convertView; 
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be clicked.
		return true; 
	}
	
	@Override
	public boolean areAllItemsEnabled() {
	
		return true; 
	}

	
	
}
