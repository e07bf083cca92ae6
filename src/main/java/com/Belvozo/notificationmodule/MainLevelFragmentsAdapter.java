package com.Belvozo.notificationmodule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.Belvozo.common.SMCFragmentsAdapter;

import java.util.ArrayList;

/**
 * Pager adapter for the notification tabs; the same as SMCFragmentsAdapter with page titles.
 */
public class MainLevelFragmentsAdapter extends SMCFragmentsAdapter {

	public MainLevelFragmentsAdapter(FragmentManager fm, ArrayList<String> titles,
			ArrayList<Fragment> fragments) {
		super(fm, titles, fragments);
	}

}
