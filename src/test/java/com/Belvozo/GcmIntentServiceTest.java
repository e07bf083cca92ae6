/*
 * Drives a pushed match alert from end to end. goal() builds the push payload, AppDriver posts it,
 * and each test checks the notification that results or, after a tap, the screen it opens.
 * assertMatch1001 needs the match details activity on top, with every listed text somewhere on it.
 * The last test changes the server's data and restores it in a finally block, so later tests see
 * the full files.
 */
package com.Belvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;

/** A match alert pushed to the device, its notification, and the match it opens. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	/**
	 * The gameid and league keys pick the match. The failure test's path,
	 * feeds/en/gulf_score_1001.txt, is built from these same two values.
	 */
	private static Bundle goal() {
		Bundle b = new Bundle();
		b.putString("alert", "Goal! Al Ain 2-1 Al Wahda");
		b.putString("gameid", "1001");
		b.putString("league", "gulf");
		return b;
	}

	/** Match details on 1001: its match box (teams, score) and its tabs. */
	private static void assertMatch1001(AppDriver d, String... shown) {
		assertEquals(SMCMatchDetailsActivity.class, d.top().getClass());
		List<String> texts = d.texts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown)));
	}

	@Test
	public void alertWhileTheAppRunsOpensTheMatch() throws Exception {
		AppDriver d = AppDriver.launch().push(goal());
		Notification n = d.notifications().get(0);
		assertEquals("Dubai Sports", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Goal! Al Ain 2-1 Al Wahda", n.extras.getString(Notification.EXTRA_TEXT));
		// The expected icon is looked up by resource name at run time, so the test does not depend
		// on a generated resource id.
		assertEquals(RuntimeEnvironment.getApplication().getResources().getIdentifier("app_icn_rounded", "drawable", "com.Belvozo"),
				n.getSmallIcon().getResId());
		d.tapNotification();
		assertMatch1001(d, "Al Ain", "Al Wahda", "2", "1", "LIVE", "TIMELINE", "LINEUPS");
	}

	@Test
	public void alertOnAColdStartOpensTheMatchInArabic() throws Exception {
		// A device registered on an earlier run, in Arabic; the app's process is started by the push.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("gcm_regid", "standin-cold")
				.putBoolean("isFirstTime", false).putBoolean("languagetype", true).commit();
		// none() posts to an app with no screen open yet. The tap itself must bring up the match,
		// in Arabic because of the saved languagetype.
		AppDriver d = AppDriver.none().push(goal()).tapNotification();
		assertMatch1001(d, "العين", "الوحدة", "2", "1", "مجريات المباراة", "التشكيلة");
	}

	@Test
	public void emptyMessagePostsNothingAndAFailedScoreFileOpensTheSchedule() throws Exception {
		// A payload with no keys at all yields no notification.
		AppDriver d = AppDriver.launch().push(new Bundle());
		assertEquals(0, d.notifications().size());
		try {
			StandIn.start().change404("feeds/en/gulf_score_1001.txt");
			// With the score file for gulf match 1001 failing, tapping the same alert lands on the
			// league schedule instead of the match details.
			d.push(goal()).tapNotification();
			assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
		} finally {
			StandIn.start().reset();
		}
	}
}
