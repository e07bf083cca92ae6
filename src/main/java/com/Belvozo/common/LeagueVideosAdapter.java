/*
 * Adapter that feeds a list view with CasseVideo rows, showing the match minute, uppercase match
 * name, date, title and a thumbnail loaded by Picasso. Rows are inflated from an English or Arabic
 * layout and recycled through a view holder stored in the row's tag. Tapping a thumbnail opens
 * VideoPLayerActivity with the video URL in the extra "link".
 */
package com.Belvozo.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LeagueVideosAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	Context _context;
	ArrayList<CasseVideo> lstVideos;
	private Typeface Canaro_Medium,Canaro_Light, Canaro_Bold;
	
	public LeagueVideosAdapter(Context mContext, ArrayList<CasseVideo> paramVideos){
		_context = mContext;
		lstVideos = paramVideos;
		
		// The three typefaces are created once here and shared by every row, not rebuilt on each
		// getView call.
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		Canaro_Medium = Typeface.createFromAsset(_context.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		Canaro_Light = Typeface.createFromAsset(_context.getAssets(), "fonts/Rene Bieder - Canaro Light.otf");
		Canaro_Bold = Typeface.createFromAsset(_context.getAssets(), "fonts/Rene Bieder - Canaro Bold.otf");
	}

	@Override
	public int getCount() {
		return lstVideos.size();
	}

	@Override
	public Object getItem(int position) {		
		return lstVideos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		viewHolder viewholder = new viewHolder();
        
        if (convertView == null){
        	// The language is checked only when a row is inflated; a recycled row keeps the layout
        	// it was built with.
        	if(GlobalApplication.getInstance().isArabicOn()){
        		convertView = inflater.inflate(R.layout.lst_leaguevideo_listitem_ar, null);
        	}
        	else{
        		convertView = inflater.inflate(R.layout.lst_leaguevideo_listitem_en, null);
        	}
            
        	viewholder.txtMatchmins = (TextView)convertView.findViewById(R.id.txtMatchMins);
        	viewholder.txtMatchName = (TextView)convertView.findViewById(R.id.txtMatchName);
        	viewholder.txtMatchName.setTypeface(Canaro_Medium);
        	viewholder.txtVideoDate = (TextView)convertView.findViewById(R.id.txtVideoDate);
        	viewholder.txtVideoDate.setTypeface(Canaro_Light);
        	viewholder.txtVideoName = (TextView)convertView.findViewById(R.id.txtVideoTitle);
        	viewholder.txtVideoName.setTypeface(Canaro_Bold);
        	viewholder.imgVideoThumbnail = (ImageView)convertView.findViewById(R.id.imgVideoThumbnail);
            
            convertView.setTag(viewholder);
        }
        else{
            viewholder = (viewHolder) convertView.getTag();
        }
		
		// Appends an apostrophe, so 45 shows as 45'.
		viewholder.txtMatchmins.setText(lstVideos.get(position).getMatch_mins()+"'");
        // Uppercases using the default locale.
        viewholder.txtMatchName.setText(lstVideos.get(position).getMatch_name().toUpperCase());
        viewholder.txtVideoDate.setText(lstVideos.get(position).getMatch_date());
        viewholder.txtVideoName.setText(lstVideos.get(position).getTitle());
        // The URL travels in the image's tag so the listener reads it at tap time; a recycled view
        // therefore plays whichever row it currently shows.
        viewholder.imgVideoThumbnail.setTag(lstVideos.get(position).getUrl());
        viewholder.imgVideoThumbnail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String video_ulr = v.getTag().toString();
				Intent playVideo = new Intent(_context.getApplicationContext(), VideoPLayerActivity.class);
				playVideo.putExtra("link", video_ulr);
				_context.startActivity(playVideo);
			}
		});
        
        String thumbnailUrl = lstVideos.get(position).getThumbnail_url();
         
		try {
			 // Picasso rejects an empty path, so empty or null URLs are skipped and the
			 // recycled image is cleared.
			 if(thumbnailUrl != null && !thumbnailUrl.isEmpty())
	            {
			 Picasso.with(_context).load(thumbnailUrl).into(viewholder.imgVideoThumbnail);
	            }
			 else
	            {
			 // Cancelling stops a load started for this view's earlier row from filling it after
			 // the view was recycled.
			 Picasso.with(_context).cancelRequest(viewholder.imgVideoThumbnail);
			 viewholder.imgVideoThumbnail.setImageDrawable(null);
	            }
		} catch (Exception e) {
			// A loading exception is only printed, and the row is still returned.
			e.printStackTrace();
		}
        
		return convertView;
	}
	
	/**
	 * Caches the row's views so recycled rows skip the findViewById lookups.
	 */
	private class viewHolder{
		TextView txtMatchmins;
		TextView txtMatchName;
		TextView txtVideoDate;
		TextView txtVideoName;
		ImageView imgVideoThumbnail;
	}

}
