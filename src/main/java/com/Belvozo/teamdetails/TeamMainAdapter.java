package com.Belvozo.teamdetails;

import com.commonsware.cwac.merge.MergeAdapter;

/**
 * Squad list adapter: joins the goalkeeper, defender, midfielder and forward adapters into one
 * list, in the order they are added.
 */
public class TeamMainAdapter extends MergeAdapter {

	public TeamMainAdapter() {
		super();
	}

}
