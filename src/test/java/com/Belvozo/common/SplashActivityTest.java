/*
 * Drives a launch through the splash screen with the Robolectric runner and AppDriver, then checks
 * which screen it lands on and what it stored on the way. firstStart clears both cached league
 * configs so that each launch has to read the config again. tearDown resets the StandIn server
 * after every test, so a changed or failing response does not carry into the next test.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.notificationmodule.NotificationsModuleDataAccess;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	/**
	 * Clearing the English and the Arabic config makes each call start with no config held. The
	 * second launch in aLaunchWhileTheAppHoldsItsConfigOpensTheSchedule leaves this step out on
	 * purpose, so that it tests the case where the config is already held.
	 */
	static AppDriver firstStart() throws Exception {
		GlobalApplication.getInstance().setConfigLeagueDataEnglish(null);
		GlobalApplication.getInstance().setConfigLeagueDataArabic(null);
		return AppDriver.launch();
	}

	@Test
	public void startGoesFromSplashToTheFirstLeaguesSchedule() throws Exception {
		AppDriver d = firstStart();
		// The screen dump is the failure message, so a wrong landing screen reports what was
		// actually shown.
		assertEquals(d.screen(), SMCMainScheduleActivity.class, d.top().getClass());
		assertTrue(d.screen(), d.texts().containsAll(Arrays.asList("Schedule", "BY DATES", "BY TEAMS", "15", "MAY",
				"Al Jazira", "Shabab Al Ahli", "Penalty Score - 4:3", "Al Ain", "Al Wahda", "LIVE")));
		// On the way: the config and translations read, push registered and the package details stored.
		assertEquals("Arabian Gulf League", GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(0).leagueName);
		assertFalse(GlobalApplication.getInstance().getDeviceToken().isEmpty());
		assertTrue(NotificationsModuleDataAccess.notificationsdataaccessInstance().checkLeaguesExists());
	}

	@Test
	public void aLaunchWhileTheAppHoldsItsConfigOpensTheSchedule() throws Exception {
		firstStart();
		AppDriver d = AppDriver.launch();
		assertEquals(d.screen(), SMCMainScheduleActivity.class, d.top().getClass());
	}

	@Test
	public void noNetworkDialogWhenTheConfigCannotBeFetched() throws Exception {
		// With the config answering 404, the splash stays on top and shows the no-network text.
		// Tapping Ok must finish it, leaving the driver's activity stack empty.
		StandIn.start().change404("config/config_en.xml");
		AppDriver d = firstStart();
		assertEquals(SplashActivity.class, d.top().getClass());
		assertTrue(d.screen(), d.texts().contains(d.top().getString(R.string.no_network_msg)));
		d.click("Ok");
		assertTrue(d.stack.isEmpty());
	}
}
