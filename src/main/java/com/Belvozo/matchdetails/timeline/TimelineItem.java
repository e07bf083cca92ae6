/*
 * Contract for timeline rows: each reports a view type and builds or refills its row view.
 */
package com.Belvozo.matchdetails.timeline;

import android.view.LayoutInflater;
import android.view.View;

public interface TimelineItem {

	public static enum AssetType { KEY_EVENT, INFOGRAPHIC, TWEET, COMMENTARY, VIDEO };	
	/**
	 * Ordinals serve as view types, so reordering changes them.
	 */
	public static enum ItemType { INFOGRAPHIC, TWEET, COMMENTARY, GOAL, YELLOW_CARD,RED_CARD ,SUBSTITUTION,PEN_GOAL,PENALTY_SHOOTOUT,OWN_GOAL, VIDEO };
	
	// Getters
	
	public int getViewType();
	
	View getView(LayoutInflater inflater, View convertView);
	
}
