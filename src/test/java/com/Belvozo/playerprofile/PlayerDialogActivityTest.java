/*
 * Opens PlayerDialogActivity from a team's squad list, in English and in Arabic, and checks the
 * profile pane and the overall stats pane. squadOf walks from launch through the league menu and
 * the team to the squad, then scrolls the list so the wanted row can be tapped. text reads one
 * TextView of the top activity by id. The last test makes the player feed answer 404 and expects
 * the profile to stay empty.
 */
package com.Belvozo.playerprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogActivityTest {

	@Test
	public void playerTappedInTheSquadShowsProfileAndOverallStats() throws Exception {
		AppDriver driver = squadOf("Arabian Gulf League", "Al Ain", 7).click("Ahmed Al Falasi");
		assertTrue(driver.top() instanceof PlayerDialogActivity);
		List<String> texts = driver.texts();
		// indexOfSubList needs these texts as one unbroken run in screen order, so it also checks
		// their order.
		assertTrue(Collections.indexOfSubList(texts, Arrays.asList("7", "Ahmed Al Falasi", "Al Ain", "Midfielder")) >= 0);
		assertTrue(Collections.indexOfSubList(texts, Arrays.asList("Birth place", "Sharjah", "UAE", "Born on", "22", "April", "1997", "Age")) >= 0);
		assertTrue(Collections.indexOfSubList(texts, Arrays.asList("Height", "175", "cm", "Weight", "81", "kg")) >= 0);
		int age = Integer.parseInt(text(driver, R.id.txtPlayerProfileAgeValue));
		int years = Period.between(LocalDate.of(1997, 4, 22), LocalDate.now()).getYears();
		// Period.between counts whole years, one fewer on the days before the birthday, so an age
		// of years or years + 1 is accepted.
		assertTrue(age == years || age == years + 1);

		driver.click("OVERALL STATS");
		// Labels and values are joined into one string, so a swapped row shows in the failure
		// message.
		assertEquals("Matches 10 Goals 4 Assists 4 Passes 440", text(driver, R.id.txtOverAllStatsMatches) + " " + text(driver, R.id.txtOverAllStatsMatchesValue)
				+ " " + text(driver, R.id.txtOverAllStatsGoals) + " " + text(driver, R.id.txtOverAllStatsGoalsValue) + " " + text(driver, R.id.txtOverAllStatsAssists)
				+ " " + text(driver, R.id.txtOverAllStatsAssistsValue) + " " + text(driver, R.id.txtOverAllStatsPasses) + " " + text(driver, R.id.txtOverAllStatsPassesValue));
		// The cross and offside row shows for this outfield player and is GONE for the keeper
		// below.
		assertEquals(View.VISIBLE, driver.top().findViewById(R.id.crossNoffsideContainer).getVisibility());
	}

	@Test
	public void arabicGoalkeeperProfileShowsTheBirthDateAndKeeperStats() throws Exception {
		// The first-run flow is skipped and Arabic chosen before launch, since the app reads these
		// flags when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstTime", false).putBoolean("languagetype", true).commit();
		AppDriver driver = AppDriver.launch().menu("دوري الخليج العربي", 2);
		assertTrue(driver.texts().containsAll(Arrays.asList("الفرق", "العين", "الوحدة", "الشارقة")));
		driver.click("العين");
		assertTrue(driver.texts().containsAll(Arrays.asList("العين", "التشكيلة", "إحصائيات", "حراس المرمى", "راشد الشامسي", "فوز", "5")));
		driver.click("راشد الشامسي");
		assertTrue(Collections.indexOfSubList(driver.texts(), Arrays.asList("1", "راشد الشامسي", "العين", "حارس مرمى")) >= 0);
		// In Arabic the age field shows the birth date as sent.
		assertEquals("8 أكتوبر, 1991", text(driver, R.id.txtPlayerProfileAgeValue));
		// A body without player_titles/player_data is a keeper's: his stats take the outfield rows.
		assertEquals("الأهداف المستقبلة 11 التصديات 20", text(driver, R.id.txtOverAllStatsGoals) + " " + text(driver, R.id.txtOverAllStatsGoalsValue)
				+ " " + text(driver, R.id.txtOverAllStatsMatches) + " " + text(driver, R.id.txtOverAllStatsMatchesValue));
		assertEquals(View.GONE, driver.top().findViewById(R.id.crossNoffsideContainer).getVisibility());
	}

	@Test
	public void failedPlayerFeedLeavesTheProfileEmpty() throws Exception {
		StandInServer server = StandIn.start();
		// Only this player's feed fails; the league, team and squad still load.
		server.change404("feeds/en/gulf_player_10101.txt");
		try {
			AppDriver driver = squadOf("Arabian Gulf League", "Al Ain", 0).click("Rashid Al Shamsi");
			assertTrue(driver.top() instanceof PlayerDialogActivity);
			// The activity still opens, but neither the name nor the position is shown.
			assertFalse(driver.texts().contains("Rashid Al Shamsi"));
			assertFalse(driver.texts().contains("Goalkeeper"));
		} finally {
			server.reset();
		}
	}

	/** Opens the team's page from the league's Teams grid and scrolls its squad to the row. */
	private static AppDriver squadOf(String league, String team, int row) throws Exception {
		AppDriver driver = AppDriver.launch().menu(league, 2).click(team);
		((ListView) driver.top().findViewById(R.id.teamschedule_list)).setSelection(row);
		// settle lays out the rows brought on screen so click can find the player by text.
		return driver.settle();
	}

	private static String text(AppDriver driver, int id) {
		// trim drops the spaces around the shown text, so the comparisons match the bare values.
		return ((TextView) driver.top().findViewById(id)).getText().toString().trim();
	}
}
