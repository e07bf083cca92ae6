/*
 * Adapter that lists NewsData items, each row showing a title in Canaro Medium and an image handed
 * to ImageLoadeLeague along with the fragment activity. The Arabic or English row layout is chosen
 * once, from GlobalApplication's flag at construction time. Every getView call inflates a fresh
 * row.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	public FragmentActivity fragmentActivity;
	public Activity activity;
	public ImageLoadeLeague imageloader;
	public ArrayList<NewsData> lstNewsData;
	public Typeface mTypeface_CanaroMedium;
	public LayoutInflater inflater;
	public static class ViewHolder {
		public TextView name ;
		public TextView header ;
		public String team_name;
		public String teamId;
		public ImageView image ;
		public RelativeLayout Arabic_RelativeLayout;
		public RelativeLayout English_RelativeLayout;
		
	}
	public ViewHolder holder;
	public Context context;
	/**
	 * Read once in the constructor, so a later language change needs a new adapter.
	 */
	public boolean appLanguage;
	SharedPreferences Config_pref;
	SharedPreferences Language_preference;
	SharedPreferences.Editor editor;
	public SharedPreferences prefs;
	
	public SharedPreferences ActivityPreference;
	
	public NewsAdapter(Context pContext, ArrayList<NewsData> lstNewsData,FragmentActivity fragmentActivity)
	{
		this.context=pContext;
		this.lstNewsData = lstNewsData;
		inflater 	 = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		imageloader = new ImageLoadeLeague(context.getApplicationContext());
		mTypeface_CanaroMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		this.fragmentActivity = fragmentActivity;
		appLanguage = GlobalApplication.getInstance().isArabicOn();
	}
	
	@Override
	public int getCount() 
	{
		return lstNewsData.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the NewsData at that position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) 
	{
		View itemView;
		// pConvertView is ignored, so no row is recycled and each call pays for inflation and view
		// lookups.
		if(appLanguage){
		 itemView = inflater.inflate(R.layout.newsdesign_ar,pParent,false);
		}
		else{
			itemView = inflater.inflate(R.layout.newsdesign,pParent,false);
		}
		// holder is a shared field that each call overwrites, so it only refers to the last row
		// built.
		holder = new ViewHolder();
		holder.image= (ImageView)itemView.findViewById(R.id.news_image);
		holder.name = (TextView)itemView.findViewById(R.id.news_title);
		holder.name.setTypeface(mTypeface_CanaroMedium);
		// The image source given to the loader is the row item's getEncloser value.
		imageloader.DisplayImage(lstNewsData.get(pPosition).getEncloser(),fragmentActivity,holder.image);
		holder.name.setText(lstNewsData.get(pPosition).getTitle());

		return itemView;
	}

}
