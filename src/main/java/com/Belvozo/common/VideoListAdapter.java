/*
 * Adapts a list of StreamVideo items into ListView rows, each showing a thumbnail loaded with
 * Picasso and a title. The constructor stores the list, an inflater and the saved language flag.
 * getCount, getItem and getItemId answer by list index, and getView builds a row from the entry at
 * the same index. The caller owns the list, and rows reflect its contents whenever the list
 * redraws.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	public Context context;
	public Activity activity;
	public ArrayList<StreamVideo> _mVideos;
	public LayoutInflater inflater = null;
	public ViewHolder holder;
	public ImageLoadeLeague imageloader;
	
	public Typeface mTypeface_RobotoMedium   ;

	

	// Language
	SharedPreferences Language_preference;
	SharedPreferences.Editor editor;
	
	public FragmentActivity fragmentActivity;
	
	public SharedPreferences prefs;
	
	/* used for displaying strings whether in arabic or in english */
	public boolean appLanguage;
	
	SharedPreferences Config_pref;
	
	public SharedPreferences ActivityPreference;
	

	/**
	 * constructor
	 */
	public VideoListAdapter(Context pContext, ArrayList<StreamVideo> videos,
			FragmentActivity fragmentActivity) {
		context = pContext;
		_mVideos = videos;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built from the application context, so the loader does not hold on to an activity.
		imageloader=new ImageLoadeLeague(context.getApplicationContext());
		this.fragmentActivity=fragmentActivity;
		ActivityPreference=  PreferenceManager.getDefaultSharedPreferences(context);
	     // Defaults to true, so Arabic is assumed when "languagetype" has never been saved.
	     appLanguage=ActivityPreference.getBoolean("languagetype", true);
		}

	public int getCount() {
		// A null list would throw here, so the constructor must be given a non-null ArrayList.
		return _mVideos.size();
	}

	public Object getItem(int pPosition) {
		return _mVideos.get(pPosition);
	}

	public long getItemId(int pPosition) {
		// The row id is simply the position, so ids are not stable if the list is reordered.
		return pPosition;
	}

	
	/**
	 * TeamViewHolder
	 */
	public static class ViewHolder {
		public ImageView image;
		public TextView name;
		public RelativeLayout English_RelativeLayout;
		public RelativeLayout Arabic_RelativeLayout;
		public TextView header;
		public  String  team_name;
		public  String  teamId;
	}

	
	/**
	 * get the view of card as per the view .
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		Language_preference = PreferenceManager.getDefaultSharedPreferences(context);
        editor = Language_preference.edit();
        View vi;
        // The row layout is chosen from the application-wide Arabic setting, not from the
        // appLanguage field read in the constructor.
        if (GlobalApplication.getInstance().isArabicOn()) {

            // pConvertView is ignored, so every call inflates a new row and creates a new holder.
            vi = inflater.inflate(R.layout.videodesign_ar, pParent, false);
        } else {
            vi = inflater.inflate(R.layout.videodesign, pParent, false);
        }
		
         holder=new ViewHolder();
         
         
         holder.image = (ImageView) vi.findViewById(R.id.news_video);
			// Shows the placeholder drawable until the image at imgUrl loads. Any exception thrown
			// by the Picasso chain is printed, and the row is still returned with its title.
			try {
				Picasso
						.with(context)
						.load(_mVideos.get(pPosition).imgUrl)
						.placeholder(
								R.drawable.flag_default_rect)
						.into(holder.image);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
         
         	
         holder.name = (TextView) vi.findViewById(R.id.news_title);
         holder.name.setText(_mVideos.get(pPosition).videoTitle); 

		return vi;
	}

	

}
