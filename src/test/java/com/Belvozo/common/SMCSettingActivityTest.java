/*
 * Checks the Settings screen in both languages. The refresh dialog writes the interval and the
 * auto-refresh flag to the app preferences and GlobalApplication, the support row sends an email
 * chooser, and the left arrow returns to the schedule. The second test changes the live feed on
 * the server and moves the main looper's clock with wait, to show the schedule reloading at the
 * chosen interval. tearDown resets the server afterwards.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.matchdetails.MatchCentreTest;

@RunWith(RobolectricTestRunner.class)
public class SMCSettingActivityTest {

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	@Test
	public void settingsRowsRefreshDialogEmailAndBack() throws Exception {
		for (boolean arabic : new boolean[] { false, true }) {
			// SlidingMenuTest.start saves auto refresh on with a rate of 30. That is why the
			// dialog opens checked and showing 30.
			AppDriver d = SlidingMenuTest.start(arabic);
			d.menu(arabic ? "الإعدادات" : "Settings");
			assertEquals(SMCSettingActivity.class, d.top().getClass());
			assertTrue(d.texts().contains(arabic ? "الإعدادات" : "Settings"));
			assertEquals(View.INVISIBLE, d.top().findViewById(R.id.actionbar_slidingmenu_btn).getVisibility());

			d.click(arabic ? "تحديث البيانات" : "Data Refresh");
			Dialog dialog = d.dialog();
			assertTrue(d.texts().contains(arabic ? "تحديث تلقائي" : "Auto Update"));
			assertTrue(d.texts().contains("30"));
			ToggleButton toggle = (ToggleButton) dialog.findViewById(R.id.toggleButton);
			assertTrue(toggle.isChecked());
			SharedPreferences prefs = GlobalApplication.getInstance().getAppPreferences();
			((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(25);
			assertTrue(d.texts().contains("45"));
			assertEquals(45, prefs.getInt("refreshRate", 0));
			assertEquals(45, GlobalApplication.getInstance().getRefreshInterval());

			// Turning auto refresh off hides the rate slider and stores 15 as the rate. Turning it
			// back on stores 20, not the earlier 45.
			d.click(toggle);
			assertFalse(prefs.getBoolean("isAutoRefreshOn", true));
			assertEquals(15, prefs.getInt("refreshRate", 0));
			assertFalse(GlobalApplication.getInstance().isDataRefreshOn());
			assertEquals(View.INVISIBLE, dialog.findViewById(R.id.seeklayout).getVisibility());
			d.click(toggle);
			assertTrue(prefs.getBoolean("isAutoRefreshOn", false));
			assertEquals(20, prefs.getInt("refreshRate", 0));
			d.back();
			assertNull(d.dialog());

			d.click(arabic ? "البريد الإلكتروني للدعم" : "Support Email");
			// The newest recorded system intent is the chooser; the ACTION_SEND email intent
			// travels inside it as EXTRA_INTENT.
			Intent chooser = d.systemIntents.get(d.systemIntents.size() - 1);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertArrayEquals(new String[] { "support@belvozo.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

			d.click(d.top().findViewById(R.id.actionbar_leftarrow_btn));
			assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
		}
	}

	/** The home score of the live match Al Ain v Al Wahda as the schedule shows it. */
	static String liveScore(AppDriver d) {
		List<String> texts = d.texts();
		return texts.get(texts.indexOf("Al Wahda") + 1);
	}

	static AppDriver wait(AppDriver d, int seconds) throws Exception {
		// idleFor moves the main looper's clock forward and runs whatever falls due, so refresh
		// timers fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return d.settle();
	}

	@Test
	public void scheduleRefreshesAtTheChosenRate() throws Exception {
		String live = MatchCentreTest.read("feeds/en/gulf_live.txt");
		AppDriver d = AppDriver.launch();
		assertEquals("2", liveScore(d));
		// First run: every 30 s
		StandIn.start().change("feeds/en/gulf_live.txt", live.replace("\"score\":[\"2\",\"1\"]", "\"score\":[\"3\",\"1\"]"));
		// At the 30 second rate, 20 seconds is too soon for the changed score, and 35 seconds in
		// total is past the next refresh.
		assertEquals("2", liveScore(wait(d, 20)));
		assertEquals("3", liveScore(wait(d, 15)));

		d.menu("Settings").click("Data Refresh");
		((SeekBar) d.dialog().findViewById(R.id.seekbar)).setProgress(25);
		// The first back closes the dialog and the second leaves Settings, so the schedule now
		// runs at 45 seconds.
		d.back().back();
		assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
		StandIn.start().change("feeds/en/gulf_live.txt", live.replace("\"score\":[\"2\",\"1\"]", "\"score\":[\"4\",\"1\"]"));
		// At 45 seconds, 35 seconds still shows the old score, and 50 in total shows the new one.
		assertEquals("3", liveScore(wait(d, 35)));
		assertEquals("4", liveScore(wait(d, 15)));
	}
}
