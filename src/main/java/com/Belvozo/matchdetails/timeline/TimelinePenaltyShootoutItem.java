/*
 * Renders a penalty shootout timeline row as two rows of dots, one per team, each taken kick
 * coloured by goal or miss and gray dots filling out the remaining slots. getView reads the home
 * and away team ids from the match data access and uses them to pick each team's kick list out of
 * shootoutdata and to build the flag image URLs. Tapping a taken-kick dot shows that kick's
 * player, score caption and score, and moves the single highlight onto that dot. Each dot carries
 * two tags: a string giving its team and its index in the kick list, and a status string that
 * decides its colour.
 */
package com.Belvozo.matchdetails.timeline;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class TimelinePenaltyShootoutItem implements TimelineItem
{

    @Override
    public int getViewType()
    {
        // The value is the constant's position in ItemType, so reordering that enum changes the
        // view type this row reports.
        return TimelineItem.ItemType.PENALTY_SHOOTOUT.ordinal();
    }

    /**
     * One kick in the shootout. getView reads playerName, scoreDisplayStr, scoreValueStr, outcome
     * and isLast. eventSeqNo, eventByTeam and teamId are not read in this class.
     */
    public static class PenaltyShootoutEvent
    {

        public String   playerName;
        public String   scoreDisplayStr;
        /**
         * Expected in the form "x-y". In Arabic mode the click handler splits it on '-'; if it has
         * exactly two parts they are swapped, so "3-2" is shown as "2-3". Any other shape is shown
         * as an empty string.
         */
        public String   scoreValueStr;
        /**
         * When true, the dot for this kick is clicked while it is being built, so it starts
         * highlighted and its details fill the text views. If several events are flagged, each is
         * clicked in turn and only the last one processed stays highlighted, with away kicks
         * processed after home kicks.
         */
        public boolean  isLast     = false;
        public int      eventSeqNo = 0;

        public enum OUTCOME
        {
            GOAL, MISS
        };

        /**
         * GOAL draws a green dot; any other value, null included, falls into the red branch.
         */
        public OUTCOME     outcome;
        
        public enum TEAM_ENUM 
        {
            HOME,
            AWAY
        };
       
        public TEAM_ENUM eventByTeam;
        
        public String teamId;
    }

    public AssetType    assetType                = null;
    public String       assetId                  = null;
    public String       assetSourceId            = null;
    public String       assetTitle               = null;
    public String       assetDescription         = null;
    public String       assetTimestamp           = null;
    public String       assetSourceTimestamp     = null;
    public boolean      assetNeedsHighlighting   = false;
    public ItemType     itemType                 = null;
    public static class CustomData
    {
        public String event;

        public String eventType;
    }

    public CustomData                                      customData;
    /**
     * Kick lists keyed by team id; getView looks up the home and away entries. If the map is null
     * or empty, the whole dot-building block is skipped.
     */
    HashMap<String, ArrayList<PenaltyShootoutEvent>>       shootoutdata;

    /**
     * Set in getView and read later by the click listener, which indexes them with the number
     * parsed from a dot's tag, so they must stay the lists the dots were built from.
     */
    ArrayList<PenaltyShootoutEvent>                        homeEvents;
    ArrayList<PenaltyShootoutEvent>                		   awayEvents;

    /**
     * The dot status values, stored on each dot under the key
     * R.string.timeline_penalty_item_status and compared ignoring case. A click first clears every
     * _HIGHTD value back to its plain state, so normally only one dot across both teams is
     * highlighted.
     */
    private String  PENALTY_ITEM_STATE_GREEN        		= "PENALTY_ITEM_STATE_GREEN";
    private String  PENALTY_ITEM_STATE_RED          		= "PENALTY_ITEM_STATE_RED";
    private String  PENALTY_ITEM_STATE_GREEN_HIGHTD  		= "PENALTY_ITEM_STATE_GREEN_HIGHTD";
    private String  PENALTY_ITEM_STATE_RED_HIGHTD    		= "PENALTY_ITEM_STATE_RED_HIGHTD";
    private String  PENALTY_ITEM_STATE_PENDING             = "PENALTY_ITEM_STATE_PENDING";
    
    @SuppressWarnings("deprecation")
    @Override
    public View getView(LayoutInflater inflater, View convertView)
    {
        // A new view is inflated only when none is passed in. A recycled view keeps whichever
        // layout, Arabic or default, it was first inflated with.
        if (convertView == null)
        {
			if (GlobalApplication.getInstance().isArabicOn())
				convertView = inflater.inflate(R.layout.timeline_penaltyshootout_layout_ar,
						null);
			 else
				convertView = inflater.inflate(R.layout.timeline_penaltyshootout_layout,
						null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title);
        final TextView playerName = (TextView) convertView.findViewById(R.id.playerName_tv);
        TextView mins = (TextView) convertView.findViewById(R.id.topredCircle);
        final TextView scoresText = (TextView) convertView.findViewById(R.id.scores_tv);
        final TextView scoresValue = (TextView) convertView.findViewById(R.id.scores_value_tv);
        ImageView homeFlag = (ImageView) convertView.findViewById(R.id.home_flag);
        ImageView awayFlag = (ImageView) convertView.findViewById(R.id.away_flag);
        
        // The same typeface is applied to all five text views each time the row is bound.
        playerName.setTypeface(SMCFontSingleton.getInstance(playerName.getContext()).getCanaroMediumTypeface());
        title.setTypeface(SMCFontSingleton.getInstance(playerName.getContext()).getCanaroMediumTypeface());
        scoresText.setTypeface(SMCFontSingleton.getInstance(playerName.getContext()).getCanaroMediumTypeface());
        scoresValue.setTypeface(SMCFontSingleton.getInstance(playerName.getContext()).getCanaroMediumTypeface());
        mins.setTypeface(SMCFontSingleton.getInstance(playerName.getContext()).getCanaroMediumTypeface());
        
        
        // The ids are fetched again on every bind. They select the kick lists below and form the
        // flag file names.
        this.homeTeamId = SMCMatchDetailsDataAccess.getInstance(convertView.getContext()).getHomeTeamId();
        this.awayTeamId = SMCMatchDetailsDataAccess.getInstance(convertView.getContext()).getAwayTeamId();

        
        
        try
        {
            if (shootoutdata != null && !shootoutdata.isEmpty())
            {
                this.homeEvents     = shootoutdata.get(homeTeamId);
		        this.awayEvents     = shootoutdata.get(awayTeamId);
        		// The minute circle always reads 120 for a shootout row.
        		mins.setText("120'");
        		final LinearLayout homeContainerLevel0 = (LinearLayout)convertView.findViewById(R.id.homeContainerLevel0);
                final LinearLayout awayContainerLevel0 = (LinearLayout)convertView.findViewById(R.id.awayContainerLevel0);
                
                final LinearLayout homeContainerLevel1 = (LinearLayout)convertView.findViewById(R.id.homeContainerLevel1);
                final LinearLayout awayContainerLevel1 = (LinearLayout)convertView.findViewById(R.id.awayContainerLevel1);

                if(GlobalApplication.getInstance().isArabicOn())
    			{
    				SharedPreferences prefs = GlobalApplication.getInstance().getArabicTranslatePrefs();
    				// The title comes from the translation preferences under "penalty_shootout". A
    				// missing key leaves an empty title.
    				String text = prefs.getString("penalty_shootout", "");
    		        title.setText(text.toUpperCase());
    			}
                else
                {
                	SharedPreferences prefs = GlobalApplication.getInstance().getEnglishTranslatePrefs();
    		        String text = prefs.getString("penalty_shootout", "");
    		        title.setText(text.toUpperCase());
                }
                
                int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;

                // The flag base URL is taken from the league config entry at the currently
                // selected league position, even when the English UI is on.
                String baseURL =  GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;
    	        // The flag URL is the base URL, then the team id, then ".png"; a team id of 12
    	        // gives baseURL + "12.png".
    	        String homeFlagUrl = baseURL + this.homeTeamId +".png"; 
    	        String awayFlagUrl = baseURL + this.awayTeamId +".png";
    	        // World Cup leagues get a rectangular placeholder flag and other leagues get a
    	        // shield, both shown until Picasso finishes loading the image.
    	        if(LeagueDetailsDataAccess.getInstance(convertView.getContext()).isWorldCup())
    			{
    	        	Picasso.with(convertView.getContext()).load(homeFlagUrl).placeholder(R.drawable.flag_default_rect).into(homeFlag);
    	        	Picasso.with(convertView.getContext()).load(awayFlagUrl).placeholder(R.drawable.flag_default_rect).into(awayFlag);
    			}
    			else
    			{
    				Picasso.with(convertView.getContext()).load(homeFlagUrl).placeholder(R.drawable.flag_default_shield_small).into(homeFlag); 
                    Picasso.with(convertView.getContext()).load(awayFlagUrl).placeholder(R.drawable.flag_default_shield_small).into(awayFlag); 
    			}
    	        
 
                // A recycled view still holds the dots from its previous bind. Without clearing
                // the containers, new dots would be added after the old ones.
                homeContainerLevel0.removeAllViews();
                awayContainerLevel0.removeAllViews();
                homeContainerLevel1.removeAllViews();
                awayContainerLevel1.removeAllViews();
                
                // These lists hold every dot created for each team, gray ones included, so the
                // listener can reset highlights across both rows.
                final ArrayList<ImageView> homeImageViews = new ArrayList<ImageView>();
                final ArrayList<ImageView> awayImageViews = new ArrayList<ImageView>();
                
                
                // One listener is shared by every taken-kick dot of both teams. It finds the event
                // from the dot's string tag and the colour state from the status tag.
                final OnClickListener penaltyBtnClick = new OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                    	
                    	 // The tag has the form "h3" or "a7": the first character picks the team
                    	 // and the rest is the index into that team's list. Any first character
                    	 // other than 'h' is treated as away.
                    	 String tag = (String)v.getTag();
                    	 
                    	 // click on home element
                    	 if(tag.charAt(0) == 'h')
                    	 {
                    		 int index = Integer.parseInt(tag.substring(1));
                    		 PenaltyShootoutEvent item = homeEvents.get(index);
                    		 
        		    		 playerName.setText(item.playerName);       
        		    		 scoresText.setText(item.scoreDisplayStr.toUpperCase());
        		    		 String scorevalue = item.scoreValueStr;
        		    		 if(GlobalApplication.getInstance().isArabicOn())
        	    			 {
        		    			 // For example, "4-3" splits into ["4", "3"] and is shown as
        		    			 // "3-4". A value with no '-' gives one part and is shown empty.
        		    			 String tempvar[] = scorevalue.split("-");
        	    				 if(tempvar.length == 2)
    	    					 {
	        	    				 String fisrtstr = tempvar[0];
        	      				     String secondstr = tempvar[1];
        	    					 scorevalue = secondstr + "-" + fisrtstr;
    	    					 }
    	    				 else
    	    				 {
    	    					 scorevalue = "";
    	    				 } 
        	    			 } 
        		    		 scoresValue.setText(scorevalue);
                    	 }
                    	 else // click on away element
                    	 {
                    		 int index = Integer.parseInt(tag.substring(1));
                    		 PenaltyShootoutEvent item = awayEvents.get(index);
                    		 
        		    		 playerName.setText(item.playerName);       
        		    		 scoresText.setText(item.scoreDisplayStr.toUpperCase());
        		    		 String scorevalue = item.scoreValueStr;
        		    		 if(GlobalApplication.getInstance().isArabicOn())
        	    			 {
        		    			 String tempvar[] = scorevalue.split("-");
        	    				 if(tempvar.length == 2)
    	    					 {
	        	    				 String fisrtstr = tempvar[0];
        	      				     String secondstr = tempvar[1];
        	    					 scorevalue = secondstr + "-" + fisrtstr;
    	    					 }
    	    				 else
    	    				 {
    	    					 scorevalue = "";
    	    				 }
        	    			 } 
        		    		 scoresValue.setText(scorevalue);
                    	 }
                    	 
                    	 
	                     // Returns any highlighted dot to its plain colour. Gray pending dots
	                     // match neither state and are left alone.
	                     for(int i = 0; i < homeImageViews.size(); ++i)
	                     {
	                    	 if(((String)homeImageViews.get(i).getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_GREEN_HIGHTD))
	                    	 {
								homeImageViews.get(i).setTag(R.string.timeline_penalty_item_status,
										PENALTY_ITEM_STATE_GREEN);
								homeImageViews.get(i).setBackgroundDrawable(homeContainerLevel0.getContext().getResources()
											.getDrawable(R.drawable.timeline_penalty_green));
	                    	 } 
	                    	 else if(((String)homeImageViews.get(i).getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_RED_HIGHTD))
	                    	 {
								homeImageViews.get(i).setTag(R.string.timeline_penalty_item_status,
										PENALTY_ITEM_STATE_RED);
								homeImageViews.get(i).setBackgroundDrawable(homeContainerLevel0.getContext().getResources()
											.getDrawable(R.drawable.timeline_penalty_red));
	                    	 }	                    	 
	                     }
	                     // Same reset for the away row, so a highlight on either team is cleared
	                     // before the new one is set.
	                     for(int i = 0; i < awayImageViews.size(); ++i)
	                     {
	                    	 if(((String)awayImageViews.get(i).getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_GREEN_HIGHTD))
	                    	 {
								awayImageViews.get(i).setTag(R.string.timeline_penalty_item_status,
										PENALTY_ITEM_STATE_GREEN);
								awayImageViews.get(i).setBackgroundDrawable(awayContainerLevel0.getContext().getResources()
											.getDrawable(R.drawable.timeline_penalty_green));
	                    	 } 
	                    	 else if(((String)awayImageViews.get(i).getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_RED_HIGHTD))
	                    	 {
								awayImageViews.get(i).setTag(R.string.timeline_penalty_item_status,
										PENALTY_ITEM_STATE_RED);
								awayImageViews.get(i).setBackgroundDrawable(awayContainerLevel0.getContext().getResources()
											.getDrawable(R.drawable.timeline_penalty_red));
	                    	 }	                    	 
	                     }
	                     
                    	 // Highlighting comes after the reset. Clicking the dot that is already
                    	 // highlighted therefore turns it plain and then highlights it again, so
                    	 // it stays highlighted. The cast and comparison need the status tag,
                    	 // which every dot with a listener receives before it can be clicked.
                    	 if(((String)v.getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_GREEN))
                    	 {
							v.setTag(R.string.timeline_penalty_item_status,
									PENALTY_ITEM_STATE_GREEN_HIGHTD);
							v.setBackgroundDrawable(v.getContext().getResources()	// highlighted green
												.getDrawable(R.drawable.timeline_penalty_green_higlighted));
                    	 }
                    	 else if(((String)v.getTag(R.string.timeline_penalty_item_status)).equalsIgnoreCase(PENALTY_ITEM_STATE_RED))
                    	 {
							v.setTag(R.string.timeline_penalty_item_status,
									PENALTY_ITEM_STATE_RED_HIGHTD);
							v.setBackgroundDrawable(v.getContext().getResources()	// highlighted red
												.getDrawable(R.drawable.timeline_penalty_red_highlighted));
                    	 }
                    }
                };
                
                
                // one row of five dots, or two rows once a team has taken more than five kicks
                int homedisplayDotsNO = 0;
                int awaydisplayDotsNO = 0;
                
                // A null list for a team produces no dots for that team.
                if(homeEvents != null)
                {
                 	  // Slot count: 0 kicks gives 0 dots, 1 to 5 kicks give 5, and 6 or more give
                 	  // 10. For example, 7 kicks give 10 dots, 7 coloured and 3 gray. The loop
                 	  // stops at the slot count, so a list longer than ten still gets ten dots.
                 	  if(homeEvents.size() == 0)
            		  {
                 		 homedisplayDotsNO = 0; 
            		  }
	                  else if(homeEvents.size() <= 5)
	            	  {
	            		  homedisplayDotsNO = 5;
	            	  }
	            	  else if(homeEvents.size() > 5)
	            	  {
	            		  homedisplayDotsNO = 10;
	            	  }
                    
		              for(int i = 0; i < homedisplayDotsNO; ++i)
		              {
		            	  ImageView img = new ImageView(homeContainerLevel0.getContext());
		            	  // These int sizes are in pixels: a 25 by 25 dot with a 10 pixel gap on
		            	  // its right.
		            	  android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(25, 25);
		  	        	  params.rightMargin = 10;
		  	        	  img.setLayoutParams(params);
		  	        	  // The index after the 'h' is the dot's position in homeEvents, and the
		  	        	  // listener parses it back from this tag.
		  	        	  img.setTag("h"+i);
		            	  
		  	        	  homeImageViews.add(img);
		  	        	  
		            	  // Only dots with a real kick get the listener, so gray slots do nothing
		            	  // when tapped.
		            	  if(i < homeEvents.size())
		            	  {
		            		  // register click listener
		            		  img.setOnClickListener(penaltyBtnClick);
		            		  
		            		
		            		  if(homeEvents.get(i).outcome == PenaltyShootoutEvent.OUTCOME.GOAL)
			            	  {
								img.setBackgroundDrawable(homeContainerLevel0.getContext().getResources()
															.getDrawable(R.drawable.timeline_penalty_green));
								img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_GREEN);
			            	  }
		            		  else
		            		  {
		            			  img.setBackgroundDrawable(homeContainerLevel0.getContext().getResources()
								.getDrawable(R.drawable.timeline_penalty_red));
								img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_RED);
		            		  }
		            		  
		            		  // The status tag is set just above, before the click, because the
		            		  // listener reads it and would fail without it. The listener runs
		            		  // straight away and resets only the dots added so far.
		            		  if(homeEvents.get(i).isLast)
		            		  {
		            			  img.performClick();
		            		  }
		            		  
		            	  }
		            	  else // fill up pending items with gray colour
		            	  {
		            		  
		            		  // Slots after the last kick taken get a gray dot and the pending
		            		  // status, which the click reset ignores.
		            		  img.setBackgroundDrawable(homeContainerLevel0.getContext().getResources()
									.getDrawable(R.drawable.gray_dot));
		            		  img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_PENDING);
		            	  }
		            	  // Dots 0 to 4 go into the first row and dots 5 to 9 into the second.
		            	  if(i < 5)
		            	  {
		  	                  homeContainerLevel0.addView(img);
		            	  }
		            	  else if(i >= 5 && i < 10)
		            	  {
		  	                  homeContainerLevel1.addView(img);
		            	  }
		              }
                }
              
                
                // Away dots are built the same way with an 'a' tag prefix. An isLast away kick
                // clicked here also clears any home highlight set above.
                if(awayEvents != null)
                {
                	
                	  if(awayEvents.size() == 0)
            		  {
            			  awaydisplayDotsNO = 0;	
            		  }
	                  else if(awayEvents.size() <= 5)
	            	  {
	            		  awaydisplayDotsNO = 5;
	            	  }
	            	  else if(awayEvents.size() > 5)
	            	  {
	            		  awaydisplayDotsNO = 10;
	            	  }
                    
		              for(int i = 0; i < awaydisplayDotsNO; ++i)
		              {
		            	  ImageView img = new ImageView(awayContainerLevel0.getContext());
		            	  android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(25, 25);
		  	        	  params.rightMargin = 10;
		  	        	  img.setLayoutParams(params);
		  	        	  img.setTag("a"+i);
		  	        	  
		  	        	  awayImageViews.add(img);
		  	        	  
		            	  
		            	  if(i < awayEvents.size())
		            	  {
		            		  // register click listener
		            		  img.setOnClickListener(penaltyBtnClick);
		            		  
		            		  if(awayEvents.get(i).outcome == PenaltyShootoutEvent.OUTCOME.GOAL)
			            	  {
			            		  img.setBackgroundDrawable(awayContainerLevel0.getContext().getResources()
									.getDrawable(R.drawable.timeline_penalty_green));
								img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_GREEN);
			            	  }
		            		  else
		            		  {
		            			  img.setBackgroundDrawable(awayContainerLevel0.getContext().getResources()
		            					  .getDrawable(R.drawable.timeline_penalty_red));
		            			  img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_RED);
		            		  }
		            		  // This comes after the status tag is set, for the same reason as the
		            		  // home row.
		            		  if(awayEvents.get(i).isLast)
		            		  {
		            			  img.performClick();
		            		  }
		            	  }
		            	  else	// fill up pending items with gray colour
		            	  {
		            		  img.setBackgroundDrawable(awayContainerLevel0.getContext().getResources()
									.getDrawable(R.drawable.gray_dot));
		            		  img.setTag(R.string.timeline_penalty_item_status, PENALTY_ITEM_STATE_PENDING);
		            	  }
		            	  
		            	  // Same split as home: indices 0 to 4 in the first away row and 5 to 9 in
		            	  // the second.
		            	  if(i < 5)
		            	  {
		            		  awayContainerLevel0.addView(img);
		            	  }
		            	  else if(i >= 5 && i < 10)
		            	  {
		            		  awayContainerLevel1.addView(img);
		            	  }
		        	  }
                }
            }
        }
        catch(Exception e)
        {
            
        }
       
        return convertView;
    }
    
    private String homeTeamId;
    private String awayTeamId;
    
    
}
