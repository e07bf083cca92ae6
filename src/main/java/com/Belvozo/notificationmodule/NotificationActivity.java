/*
 * Builds a two-page swipe view inside the sliding-menu base activity's content container: a
 * personal notifications page and a league-choice page. When Arabic is on, the fragment list and
 * the title list are both reversed so the pages read right to left, and the pager opens on index
 * 1, which is then the personal page. The static updatesDone flag links this screen to
 * NotificationLeaguesFragment. That fragment sets it after a save's settings are reloaded, and the
 * page listener here uses it to refresh the personal list once and then clears it.
 */
package com.Belvozo.notificationmodule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is main activity class of Notification Module. It shows two pages in a view pager:
 * 1) My Notifications 2) the league list
 *
 */
public class NotificationActivity extends SMCCustomSlidingMenuActivity {
	
	public ArrayList<Fragment> notificationsFragmentsList;
	public ArrayList<String> fragmentTitleStrings;
	public MainLevelFragmentsAdapter fragmentsPagerAdapter;
	public PagerTitleStrip fragmentTitleStrip;
	public ViewPager fragmentViewPager;
	View container;
	/**
	 * Set true by NotificationLeaguesFragment once saved settings have been reloaded, and read and
	 * cleared by the page listener below.
	 */
	public static boolean updatesDone = false;
	
	MyNotificationFragment mMyNotificationFragment;
	NotificationLeaguesFragment mNotificationLeaguesFragment;

	private ActionBarDrawerToggle mDrawerToggle;

	private SharedPreferences prefs;

	private boolean isListClickedForSlidingMenu = false;
	int leaguePositionOnSliding = 0;
	
	/**
	 * This method calls on activity launched.
	 */
	@Override
	public void onCreate(Bundle savedInstancestate) {
		super.onCreate(savedInstancestate);
		
		// Page titles are looked up in these preferences; when a key is missing, the second
		// argument is used as the title.
		prefs = GlobalApplication.getInstance().getAppPreferences();
		
		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
		// With attachToRoot true, inflate returns the content container itself, so the pager and
		// title strip are found beneath it.
		container = LayoutInflater.from(this).inflate(R.layout.notificationactivity_layout, contentContainer, true);
		
		fragmentViewPager = (ViewPager) container.findViewById(R.id.fragment_pager);
		fragmentTitleStrip = (PagerTitleStrip) container.findViewById(R.id.fragmentpager_title_strip);
			
		notificationsFragmentsList = new ArrayList<Fragment>();
		fragmentTitleStrings = new ArrayList<String>();
		
		mMyNotificationFragment = new MyNotificationFragment();
		mNotificationLeaguesFragment = new NotificationLeaguesFragment();
		// Index 0 is the personal page and index 1 the leagues page; the adapter pairs titles with
		// fragments by index, so the titles added below must follow this order.
		notificationsFragmentsList.add(mMyNotificationFragment);
		notificationsFragmentsList.add(mNotificationLeaguesFragment);
		
		if (GlobalApplication.getInstance().isArabicOn()){
			setActionbarTitle("اخطارتي");
			fragmentTitleStrings.add(prefs.getString("إخطاراتي", "إخطاراتي"));
			fragmentTitleStrings.add(prefs.getString("اخطارتي", "الإخطارات"));
		}
		else{
			setActionbarTitle("Notifications");
			fragmentTitleStrings.add(prefs.getString("My Notifications", "My Notifications"));
			fragmentTitleStrings.add(prefs.getString("Notifications", "Notifications"));
		}
        
        if(GlobalApplication.getInstance().isArabicOn()){
            // Reversing both lists together keeps each title with its fragment; in Arabic, index 0
            // becomes the leagues page and index 1 the personal page.
            Collections.reverse(notificationsFragmentsList);
            Collections.reverse(fragmentTitleStrings);

            fragmentsPagerAdapter = new MainLevelFragmentsAdapter(getSupportFragmentManager(), fragmentTitleStrings, notificationsFragmentsList);
            fragmentViewPager.setAdapter(fragmentsPagerAdapter);
            // A limit of 3 is above the page count, so both fragments stay alive while the user
            // swipes.
            fragmentViewPager.setOffscreenPageLimit(3);
            // Index 1 is the personal page after the reversal, matching index 0 in the English
            // branch.
            fragmentViewPager.setCurrentItem(1, true);
        }else{
            fragmentsPagerAdapter = new MainLevelFragmentsAdapter(getSupportFragmentManager(), fragmentTitleStrings, notificationsFragmentsList);

            fragmentViewPager.setAdapter(fragmentsPagerAdapter);
            fragmentViewPager.setOffscreenPageLimit(3);
            fragmentViewPager.setCurrentItem(0, true);
        }
		fragmentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Each branch tests for the personal page's index in the current order: 0 in
				// English, 1 in Arabic.
				if(position == 0 && GlobalApplication.getInstance().isArabicOn() != true && updatesDone){
					mMyNotificationFragment.updateMyNotificationsList();
				}
                else if(position ==1 && GlobalApplication.getInstance().isArabicOn() == true && updatesDone){

                    mMyNotificationFragment.updateMyNotificationsList();
                }
				
				// Cleared on every selection, so a refresh happens only on the first page change
				// after a save.
				updatesDone = false;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}
	
	/**
	 * This method calls when clicked on back button
	 */
	@Override
	public void onBackPressed(){
		// The transition is set right after finish so that the screen slides out to the right.
		finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		super.onBackPressed();
	}
	
	@Override
	public void slidingExpListItemClickChanges(
			int currentSelectedLeaguePosition, int newlyClickedGroupPosition) {
	}

	
	/**
	 * Takes a View so that a layout's onClick attribute can bind it; it runs the same back
	 * handling as the hardware key.
	 */
	public void backPressAction(View view){
		onBackPressed();
	}
	
}
