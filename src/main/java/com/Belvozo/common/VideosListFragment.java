/*
 * Shows one league's videos in four category tabs above a single list. onCreateView inflates the
 * layout and picks Arabic or English texts and the feed address from the language setting. It then
 * starts a background download of the feed and builds the tab strip, while onActivityCreated
 * installs the inflated view as the progress fragment's content and keeps it hidden. When the
 * download ends, the JSON feed is parsed into a master list of all videos and a shown list holding
 * only category 1, which backs the adapter. Tapping a tab refills that shown list in place from
 * the master list and moves the highlight.
 */
package com.Belvozo.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.connectivity.Connectivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class VideosListFragment shows the videos of a league by category.
 * We used a Horizontal Scroll view for the category titles
 * we used SMCProgressFragment to show Main progress container
 */
public class VideosListFragment extends SMCProgressFragment {

	/** The ViewGroup root for Progress Fragment. */
	ViewGroup root;
	
	/** The mLeagueCode. */
	String mLeagueCode = "";

	/** The videos_adapter. */
	LeagueVideosAdapter videos_adapter;
	
	/** The videos List. */
	ArrayList<CasseVideo> videosList, videos_masterList;
	
	/** The Frame Layout videosContainer. */
	 FrameLayout videosContainer;
	 
	 /** The language titles Array variable. */
	 String[] titles;
	 
	 /** The Horizontal Scrolling titles Array for categories. */
		ArrayList<LinearLayout> mArrLLy;
		
		/** The title index. */
		int currTitle_Index;
		
		/** The category titles layout. */
		LinearLayout mTitlesLayout;
		
		/** The HorizontalScrollView horizontal scroll titles. */
		HorizontalScrollView hzTitles;
	
		/** The font typeface Canaro_Medium. */
		private Typeface Canaro_Medium;
		
		/** The TextView txtNoVideos. */	 
		TextView txtNoVideos;
		
		/** The ListView lstCasseVides. */
		ListView lstCasseVides;
	 
	/**
	 * Used when the system re-creates the fragment; the league code comes back from the saved
	 * state.
	 */
	public VideosListFragment() {
	}

	/**
	 * Instantiates a new videos list fragment.
	 *
	 * @param value the league code
	 */
	public VideosListFragment(String value) {

		// The code is kept so onSaveInstanceState can store it, and a fragment re-created through
		// the no-argument constructor reads it back in onCreateView.
		mLeagueCode = value;
				
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved state wins over the constructor value, since a re-created fragment starts with an
		// empty code.
		if (savedInstanceState != null) {
			mLeagueCode = savedInstanceState.getString("leagueCode");
		}
		// Attaching is left to the progress container, because root is only handed over in
		// onActivityCreated through setContentView.
		root = (ViewGroup) inflater.inflate(R.layout.videos_en, container, false);
		
		//findViewById  for videosContainer
		videosContainer = (FrameLayout) root.findViewById(R.id.videosContainer);
		 
		//findViewById for TextView TxtNoVideos
		 txtNoVideos = (TextView) root.findViewById(R.id.txtNoVideos);
		 
		 //findViewById for HorizontalScrollView
		 hzTitles = (HorizontalScrollView)  root.findViewById(R.id.hzCategoryTitles);
		 // The titles row is looked up inside the scroll view, and initScroll fills it with one
		 // tab per title.
		 mTitlesLayout = (LinearLayout)  hzTitles.findViewById(R.id.category_titles);
		 
		 //findViewById for ListView
		 lstCasseVides = (ListView) root.findViewById(R.id.lstCasseVideos);
		 
		 /** To set the font for the category titles. */
			Canaro_Medium = Typeface.createFromAsset(getActivity()
							.getAssets(), "fonts/Jon Sample - Canaro Medium.otf");
			
			// The feed address carries the league code and a lang parameter of ar or en, chosen in
			// the branch below.
			String mVideosLink = "";
			
			/* To check the selected language in setting page */
			if (GlobalApplication.getInstance().isArabicOn()) {
				
				mVideosLink = "http://feeds.cassse.stats.com/live/soccer.aspx?league="
										+ mLeagueCode
										+ "&lang=ar&client=2&type=video";
				
				// Each text comes from app preferences under a key ending in _AR and falls back to
				// the built-in Arabic text when the key is absent.
				String no_videos_ar= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_NO_VIDEO_ERROR_AR", "لايوجد فيديو حاليا");
				txtNoVideos.setText(no_videos_ar);

				// The order of these four titles fixes the tab indices 0 to 3, and the click
				// handler maps index i to category_id i + 1.
				String goals_ar= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_GOALS_AR", "أهداف");
				String bookings_ar= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_BOOKING_AR", "الإنذارات");
				String highlights_ar= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_HIGHLIGHTS_AR", "فيديو");
				String misc_ar= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_MISC_AR", "أخرى");
				
				 //Horizontal Scroll
		    	 titles = new String[] { goals_ar, bookings_ar, highlights_ar, misc_ar };
				
			} else {
				
				mVideosLink = "http://feeds.cassse.stats.com/live/soccer.aspx?league="
									+ mLeagueCode
									+ "&lang=en&client=2&type=video";
				
				String no_videos_en= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_NO_VIDEO_ERROR_EN", "No videos available at the moment");
				txtNoVideos.setText(no_videos_en);
				
				// The same keys with an _EN suffix are read here, and the order again maps Goals
				// to category 1, Bookings to 2, Highlights to 3 and Miscellaneous to 4.
				String goals_en= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_GOALS_EN", "Goals");
				String bookings_en= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_BOOKING_EN", "Bookings");
				String highlights_en= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_HIGHLIGHTS_EN", "Highlights");
				String misc_en= GlobalApplication.getInstance().getAppPreferences().getString("VIDEO_MISC_EN", "Miscellaneous");
				
				 //Horizontal Scroll
		    	 titles = new String[] { goals_en, bookings_en, highlights_en, misc_en };
				
			}


		// Start execute the background Async task for videos       
        getVideosAsyncTask mTaskVideos = new getVideosAsyncTask();
        // The download runs while the tabs are built, and its result only arrives later in
        // onPostExecute on the main thread.
        mTaskVideos.execute(new String[] { mVideosLink });
       
        // initScroll needs the titles and the font set above, so it must come after the language
        // branch.
        initScroll();
        
		// The returned view is the progress fragment's own container, not root.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// setContentView needs the base class's views, which exist once super has run.
		super.onActivityCreated(savedInstanceState);
		// form the main view here
		setContentView(root);
		// hide the content container until done loading
		setEmptyText("");
		// The content stays hidden behind the progress indicator until onPostExecute calls
		// setContentShown(true).
		setContentShown(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This pairs with the read in onCreateView under the same "leagueCode" key.
		outState.putString("leagueCode", mLeagueCode);
	}
	
	/**
     * Initialize the HorizontalScrollView list for titles
     */
	private void initScroll() {

	        // Clearing first keeps the strip from doubling if the view is created again.
	        mTitlesLayout.removeAllViews();
	        try {
	            // mArrLLy holds the tab containers in title order, so mArrLLy.get(i) is tab i; the
	            // separators go only into the layout, not into this list.
	            mArrLLy = new ArrayList<LinearLayout>();
	            for (int i = 0; i < titles.length; i++) {
	                final int tag = i;

	                TextView tv1 = new TextView(
	                		getActivity().getApplicationContext());
	                tv1.setTextSize(16);
	                // Every tab's text view gets id 1, but each findViewById(1) is made on a
	                // single tab container, so the shared id resolves to that tab's own text.
	                tv1.setId(1);
	                tv1.setGravity(Gravity.CENTER);
	                tv1.setText(titles[i].toUpperCase());
	                tv1.setTextColor(Color.parseColor("#333333"));
	                tv1.setTypeface(Canaro_Medium);
	                // The index is stored as a tag on both the text and the container, and the
	                // click handler reads the container's tag.
	                tv1.setTag(tag);
	                tv1.setBackgroundColor(Color.TRANSPARENT);

	                LinearLayout lly = new LinearLayout(getActivity()
	                        .getApplicationContext());
	                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                        LinearLayout.LayoutParams.WRAP_CONTENT,
	                        LinearLayout.LayoutParams.MATCH_PARENT);
	                lly.setLayoutParams(params);
	                lly.setGravity(Gravity.CENTER_VERTICAL);
	                lly.setPadding(15, 0, 15, 0);
	                lly.setOrientation(LinearLayout.VERTICAL);
	                lly.setTag(i);

	             // Separator View 
	                View viewline = new View(getActivity().getApplicationContext());
	                LinearLayout.LayoutParams paramsline = new LinearLayout.LayoutParams(
	                        2, LinearLayout.LayoutParams.MATCH_PARENT);
	                paramsline.setMargins(0, 5, 0, 5);
	                viewline.setLayoutParams(paramsline);
	                viewline.setBackgroundColor(Color.LTGRAY);
	                
	                mArrLLy.add(lly);
	                
	                lly.addView(tv1);

	                mTitlesLayout.addView(lly);

	                // Tab 0 starts highlighted with white text and the left-end drawable, matching
	                // onPostExecute, which first fills the list with category 1.
	                if (i == 0) {
	                    ((TextView) lly.findViewById(1)).setTextColor(Color.WHITE);
	                    lly.setBackgroundResource(R.layout.smc_brackets_draw_oval_filled_black);
	                    currTitle_Index = i;
	                }
	                
	                // Add Separator Line
	                mTitlesLayout.addView(viewline);
	                
	                lly.setOnClickListener(new OnClickListener() {
	                    public void onClick(View v) {
	                    	
	                    	// The tag is the tab index 0 to 3, which picks the category_id to
	                    	// keep.
	                    	int index = (Integer) v.getTag();
	                        switch(index){
	                        
	                        	case 0:
	                        	// Goals Videos ListView
	                        	ArrayList<CasseVideo> goalVideos = new ArrayList<CasseVideo>();
	    	        			// Filtering rebuilds from the master list each time, so switching
	    	        			// tabs never loses videos; for example, tapping index 2 keeps only
	    	        			// videos whose category_id is 3.
	    	        			for (final CasseVideo currVideo : videos_masterList) {

	    	    					if(currVideo.getCategory_id() == 1){
	    	    						goalVideos.add(currVideo);
	    	    					}
	    	    				}
	    	        			// videosList is the same object the adapter was built on, so it is
	    	        			// cleared and refilled rather than replaced, and
	    	        			// notifyDataSetChanged redraws the list.
	    	        			videosList.clear();
	    	        			videosList.addAll(goalVideos);
	    	        			videos_adapter.notifyDataSetChanged();
	    	        			
	    	        			// An empty category shows the no-video text over the list.
	    	        			if(goalVideos.size() == 0){
	    	        				
	    	        				txtNoVideos.setVisibility(View.VISIBLE);
	    	        				
	    	        			} else {

	    	        				txtNoVideos.setVisibility(View.GONE);
	    	        				
	    	        			}
	                        	break;

	                        	case 1:
		                        // Bookings Videos ListView
	                        	ArrayList<CasseVideo> bookingVideos = new ArrayList<CasseVideo>();
	    	        			// These are the same steps as the Goals case, keeping category_id
	    	        			// 2.
	    	        			for (final CasseVideo currVideo : videos_masterList) {

	    	    					if(currVideo.getCategory_id() == 2){
	    	    						bookingVideos.add(currVideo);
	    	    					}
	    	    				}
	    	        			videosList.clear();
	    	        			videosList.addAll(bookingVideos);
	    	        			videos_adapter.notifyDataSetChanged();
	    	        			
	    	        			if(bookingVideos.size() == 0){
	    	        				
	    	        				txtNoVideos.setVisibility(View.VISIBLE);
	    	        				
	    	        			} else {

	    	        				txtNoVideos.setVisibility(View.GONE);
	    	        				
	    	        			}
	                        	break;

	                        	case 2:
		                         // Highlights Videos ListView
	                        	ArrayList<CasseVideo> highlightVideos = new ArrayList<CasseVideo>();
	    	        			// These are the same steps, keeping category_id 3.
	    	        			for (final CasseVideo currVideo : videos_masterList) {

	    	    					if(currVideo.getCategory_id() == 3){
	    	    						highlightVideos.add(currVideo);
	    	    					}
	    	    				}
	    	        			videosList.clear();
	    	        			videosList.addAll(highlightVideos);
	    	        			videos_adapter.notifyDataSetChanged();
	    	        			
	    	        			if(highlightVideos.size() == 0){
	    	        				
	    	        				txtNoVideos.setVisibility(View.VISIBLE);
	    	        				
	    	        			} else {

	    	        				txtNoVideos.setVisibility(View.GONE);
	    	        				
	    	        			}
	                        	break;

	                        	case 3:
		                         // Miscellaneous Videos ListView
	                        	 ArrayList<CasseVideo> miscVideos = new ArrayList<CasseVideo>();
	    	        			// These are the same steps, keeping category_id 4; videos with any
	    	        			// other id, including 0 when the field is absent, appear in no
	    	        			// tab.
	    	        			for (final CasseVideo currVideo : videos_masterList) {

	    	    					if(currVideo.getCategory_id() == 4){
	    	    						miscVideos.add(currVideo);
	    	    					}
	    	    				}
	    	        			videosList.clear();
	    	        			videosList.addAll(miscVideos);
	    	        			videos_adapter.notifyDataSetChanged();
	    	        			
	    	        			if(miscVideos.size() == 0){
	    	        				
	    	        				txtNoVideos.setVisibility(View.VISIBLE);
	    	        				
	    	        			} else {

	    	        				txtNoVideos.setVisibility(View.GONE);
	    	        				
	    	        			}
	                        	break;

	                        
	                        }

	                        // The previously selected tab loses its white text and its background
	                        // before the new index is stored.
	                        LinearLayout vCurrentDate = mArrLLy.get(currTitle_Index);
	                        if (vCurrentDate != null) {
	                            TextView txtView1 = (TextView) vCurrentDate
	                                    .findViewById(1);
	                            txtView1.setTextColor(Color.parseColor("#333333"));
	                            vCurrentDate.setBackgroundResource(0);
	                        }

	                        // The index is stored so the next tap knows which tab to reset.
	                        currTitle_Index = index;

	                        TextView txtCurrDate = (TextView) v.findViewById(1);
	                        txtCurrDate.setTextColor(Color.WHITE);
	                        Integer.parseInt(txtCurrDate.getTag()
	                                .toString());

	                        // Middle tabs keep this solid colour, while the first and last tabs
	                        // have it replaced below by their end drawables.
	                        v.setBackgroundColor(Color.parseColor("#e4214f"));

	                        if (tag == 0) {
	                            v.setBackgroundResource(R.layout.smc_brackets_draw_oval_filled_black);
	                        }

	                        // With four titles this is index 3, the right-end tab.
	                        if (tag == (titles.length - 1)) {
	                            v.setBackgroundResource(R.layout.smc_brackets_draw_oval_filled_black_right);
	                        }
	                    
	                    }
	                });

	            }

	        } catch (Exception ex) {
	            // Any exception while building the tabs stops the loop, leaves the tabs added so
	            // far, and is only printed.
	            System.out.println(ex.getLocalizedMessage());
	        }
	    }
	
	/**
	 * To fetch the videos list from the server
	 */
	private class getVideosAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// This runs off the main thread, and the result is the raw response text for the
			// single address passed to execute.
			Connectivity mConnectivity = new Connectivity();

			return mConnectivity.getStringData(arg0[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// The user may have left the screen while the feed was loading.
			if (getActivity() == null) {
				// Without an attached activity the adapter could not be built, so the result is
				// dropped.
				return;
			}

			// Both lists are created before parsing, so the adapter and the click handler get
			// lists even when nothing parses.
			videosList = new ArrayList<CasseVideo>();
			videos_masterList = new ArrayList<CasseVideo>();

			// A null or empty response parses nothing, so the screen shows the no-video text.
			if (result != null && !result.isEmpty()) {

				try {

					// The response must be a JSON object with an "assets" array; otherwise the
					// JSONException is caught below and the lists keep whatever was filled so far.
					JSONObject resultobj = new JSONObject(result);
					JSONArray arrVideos = resultobj.getJSONArray("assets");

					for (int i = 0; i < arrVideos.length(); i++) {

						// optJSONObject returns null rather than throwing when the key is missing
						// or not an object.
						JSONObject objVideoCustomMetadata = arrVideos.getJSONObject(i).optJSONObject("asset_custom_metadata");
						// An asset without metadata has no video to show.
						if (objVideoCustomMetadata == null) {
							continue;
						}
						JSONObject objVideoMatchDetails = objVideoCustomMetadata.optJSONObject("match");
						// Every match field is optional, so a video without a match keeps them empty.
						if (objVideoMatchDetails == null) {
							objVideoMatchDetails = new JSONObject();
						}

						CasseVideo currVideo = new CasseVideo();

						// The opt getters fall back to an empty string or 0 when a field is
						// missing, so a sparse asset still makes a video.
						currVideo.setCategory(objVideoCustomMetadata.optString("category"));
						currVideo.setCategory_id(objVideoCustomMetadata.optInt("category_id"));
						currVideo.setTitle(objVideoCustomMetadata.optString("title"));
						currVideo.setUrl(objVideoCustomMetadata.optString("url"));
						currVideo.setThumbnail_url(objVideoCustomMetadata.optString("thumbnail_url"));
						
						/* Get Match Details */
						currVideo.setMatch_name(objVideoMatchDetails.optString("name"));
						currVideo.setMatch_mins(objVideoMatchDetails.optString("minutes"));
						
						/* Format date and time to display */
						String datetime = objVideoMatchDetails.optString("datetime");
						
						if (!datetime.isEmpty()) {

							// The quoted T and Z are matched as literal text, so the time is read
							// in the device's default time zone and shown as day-month-year.
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
							try {

								Date date = format.parse(datetime);
														
								SimpleDateFormat newformat = new SimpleDateFormat("dd-MM-yyyy");
								String newdateformat = newformat.format(date);

								currVideo.setMatch_date(newdateformat);

							} catch (ParseException e) {

								// On a parse failure the video keeps no match date but is still
								// added to the lists.
								e.printStackTrace();
							}

						}
					
						// Current Listview add to Category_id 1 like Goals
						if(currVideo.getCategory_id() == 1){
							// The shown list starts with category 1 to match the first tab, which
							// starts highlighted, and every video also goes into the master list.
							videosList.add(currVideo);
						}
						 // Add the Master Videos List
						videos_masterList.add(currVideo);
					}

				} catch (JSONException e) {

					// Assets parsed before the failure stay in both lists and are shown.
					e.printStackTrace();
				}
			}

				// Assign value to adapter
				videos_adapter = new LeagueVideosAdapter(getActivity(), videosList);

				// Assign the adapter to listview
				lstCasseVides.setAdapter(videos_adapter);
				
				// This reveals the content that onActivityCreated hid.
				setContentShown(true);

				// Only the first tab's list is checked, so the text appears when there are no
				// category 1 videos even if other tabs have some.
				if(videosList.size() ==0 ){
					
					txtNoVideos.setVisibility(View.VISIBLE);
					
				} else {

					txtNoVideos.setVisibility(View.GONE);
					
				}
				
				

		}

	}

}
