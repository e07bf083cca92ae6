package com.Belvozo.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, with optional page titles for a title strip.
 * The fragments are kept alive, so callers can keep calling methods on the instances they passed.
 */
public class SMCFragmentsAdapter extends FragmentPagerAdapter {

	private ArrayList<String> titles;
	private ArrayList<Fragment> fragments;

	public SMCFragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public SMCFragmentsAdapter(FragmentManager fm, ArrayList<String> titles,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Pagers built without titles have no title strip.
		if (titles != null) {
			return titles.get(position);
		}
		return null;
	}

}
