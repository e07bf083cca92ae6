/*
 * Tests the drawer on the main screen in English and Arabic: opening and closing it, its side, its
 * top items and league children, the language switch across restarts, and the exit dialog. start
 * saves the prefs that a first run and a language choice leave, then calls restart. restart clears
 * GlobalApplication's config and language before launching, as a new process would have them.
 * ExitTrappingRunner records the exit dialog's System.exit as a system property, which tearDown
 * clears along with the default locale.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.ExitTrappingRunner;
import com.Belvozo.R;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingsNBracketActivity;
import com.Belvozo.leaguedetails.statistics.SMCLeagueStatsActivity;
import com.Belvozo.leaguedetails.teams.SMCLeagueTeamsActivity;
import com.Belvozo.notificationmodule.NotificationActivity;

@RunWith(ExitTrappingRunner.class)
public class SlidingMenuTest {

	/**
	 * The tests rely on this order: 0 Home, 1 News, 2 Live Streaming, 3 Notifications, 4 Settings,
	 * 5 the language switch. TOP_AR keeps the same order.
	 */
	static final List<String> TOP_EN = Arrays.asList("Home", "News", "Live Streaming", "Notifications", "Settings", "Switch to Arabic");
	static final List<String> TOP_AR = Arrays.asList("الرئيسية", "الأخبار", "بث مباشر", "اخطارتي", "الإعدادات", "English");
	/**
	 * Drawer group order; the asserts tie index 0 to gulf, 1 to epl and 2 to ucl.
	 */
	static final String[] LEAGUES_EN = { "Arabian Gulf League", "English Premier League", "Champions League" };
	static final String[] LEAGUES_AR = { "دوري الخليج العربي", "الدوري الإنجليزي الممتاز", "دوري أبطال أوروبا" };

	/** The colour of each league's flag image (stubs/data/img/<code>.png). */
	static final int[] FLAGS = { 0xff007a3d, 0xff3d195b, 0xff002878 };

	/**
	 * Captured when the test instance is made, before any test runs. tearDown can then put back
	 * the default that switchedLanguageHoldsForTheNextStart replaces.
	 */
	final Locale locale = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		// Clears any exit code recorded during the test, so it cannot satisfy a later check.
		System.clearProperty(ExitTrappingRunner.EXIT_PROPERTY);
	}

	/** Starts the app in a new process after a first run and a choice of language (the prefs they leave). */
	static AppDriver start(boolean arabic) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("isAutoRefreshOn", true).putInt("refreshRate", 30)
				.putBoolean("languagetype", arabic).commit();
		return restart();
	}

	/** A new start of the app: a new process has no config loaded and English set. */
	static AppDriver restart() throws Exception {
		GlobalApplication app = GlobalApplication.getInstance();
		// Null league lists and Arabic off put the application object back to a fresh process's
		// state. Otherwise the next launch would find what the previous launch left in memory.
		app.setConfigLeagueDataEnglish(null);
		app.setConfigLeagueDataArabic(null);
		app.setArabicOn(false);
		return AppDriver.launch();
	}

	static boolean menuOpen(AppDriver d) {
		SMCCustomSlidingMenuActivity a = (SMCCustomSlidingMenuActivity) d.top();
		return a.drawerLayout.isDrawerOpen(a.drawer_container);
	}

	static int drawerSide(AppDriver d) {
		SMCCustomSlidingMenuActivity a = (SMCCustomSlidingMenuActivity) d.top();
		// The drawer's layout gravity gives its side: Gravity.LEFT for English, Gravity.RIGHT for
		// Arabic.
		return ((DrawerLayout.LayoutParams) a.drawer_container.getLayoutParams()).gravity;
	}

	static void assertScreen(AppDriver d, Class<? extends Activity> screen, String key, String league) {
		assertEquals(d.screen(), screen, d.top().getClass());
		// Checks the league code the screen was started with, under that screen's own extra key.
		assertEquals(league, d.top().getIntent().getStringExtra(key));
	}

	@Test
	public void menuButtonOpensAndClosesAndTopItemsOpenTheirScreens() throws Exception {
		for (boolean arabic : new boolean[] { false, true }) {
			List<String> top = arabic ? TOP_AR : TOP_EN;
			AppDriver d = start(arabic);
			assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
			assertFalse(menuOpen(d));
			// openMenu toggles the drawer: the first call opens it and the next call closes it.
			d.openMenu();
			assertTrue(menuOpen(d));
			assertEquals(arabic ? Gravity.RIGHT : Gravity.LEFT, drawerSide(d));
			assertTrue(d.texts().toString(), d.texts().containsAll(top));
			d.openMenu();
			assertFalse(menuOpen(d));

			d.menu(top.get(1));
			assertEquals(SMCNewsListActivity.class, d.top().getClass());
			d.back().menu(top.get(2));
			assertEquals(VideosActivity.class, d.top().getClass());
			d.back().menu(top.get(3));
			assertEquals(NotificationActivity.class, d.top().getClass());
			d.openMenu();
			assertTrue(menuOpen(d));
			d.openMenu();
			assertFalse(menuOpen(d));
			d.back().menu(top.get(4));
			assertEquals(SMCSettingActivity.class, d.top().getClass());
			// Opens the second league's schedule first, so that Home is shown to return to the
			// gulf league and its teams.
			d.back().menu((arabic ? LEAGUES_AR : LEAGUES_EN)[1], 0);
			d.menu(top.get(0));
			assertScreen(d, SMCMainScheduleActivity.class, SMCMainScheduleActivity.INTENT_DATA_LEAGUE_CODE, "gulf");
			assertTrue(d.texts().contains(arabic ? "العين" : "Al Ain"));
		}
	}

	@Test
	public void leagueChildrenOpenThatLeaguesScreens() throws Exception {
		for (boolean arabic : new boolean[] { false, true }) {
			String[] leagues = arabic ? LEAGUES_AR : LEAGUES_EN;
			AppDriver d = start(arabic);
			d.openMenu();
			ExpandableListView list = (ExpandableListView) d.top().findViewById(R.id.expandablelist);
			assertEquals(3, list.getExpandableListAdapter().getGroupCount());
			// The first league has five children and the second has four; child 4 of the first is
			// Videos.
			assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
			assertEquals(4, list.getExpandableListAdapter().getChildrenCount(1));
			assertEquals(arabic ? "الترتيب" : "STANDINGS", list.getExpandableListAdapter().getChild(1, 1));
			assertEquals(arabic ? "فيديو" : "Videos", list.getExpandableListAdapter().getChild(0, 4));
			for (int g = 0; g < 3; g++) {
				// A group's packed position is turned into its flat list position to fetch the row
				// view shown for it.
				View group = d.row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
				assertTrue(AppDriver.find(group, leagues[g]) != null);
				d.settle();
				ImageView flag = (ImageView) group.findViewById(R.id.slidingmenu_header_img);
				// After settling, the bitmap pixel at (12, 12) of each flag must equal that
				// league's FLAGS colour.
				assertEquals(FLAGS[g], ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(12, 12));
			}
			d.openMenu();

			d.menu(leagues[1], 0);
			assertScreen(d, SMCMainScheduleActivity.class, SMCMainScheduleActivity.INTENT_DATA_LEAGUE_CODE, "epl");
			assertTrue(d.texts().contains(arabic ? "أرسنال" : "Arsenal"));
			assertFalse(d.texts().contains(arabic ? "العين" : "Al Ain"));
			d.openMenu();
			list = (ExpandableListView) d.top().findViewById(R.id.expandablelist);
			// After the drawer reopens, the picked child, the second league's first row, shows the
			// dubai_green background.
			View selected = d.row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)));
			assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.dubai_green),
					((ColorDrawable) selected.findViewById(R.id.group_item_container).getBackground()).getColor());
			d.openMenu();

			// Child indices map to screens: 1 standings, 2 teams, 3 statistics, 4 videos. Each
			// screen is started with the chosen league's code.
			d.menu(leagues[2], 1);
			assertScreen(d, SMCLeagueStandingsNBracketActivity.class, SMCLeagueStandingsNBracketActivity.INTENT_DATA_LEAGUE_CODE, "ucl");
			d.menu(leagues[2], 2);
			assertScreen(d, SMCLeagueTeamsActivity.class, SMCLeagueTeamsActivity.INTENT_DATA_LEAGUE_CODE, "ucl");
			d.menu(leagues[1], 3);
			assertScreen(d, SMCLeagueStatsActivity.class, SMCLeagueStatsActivity.INTENT_DATA_LEAGUE_CODE, "epl");
			d.menu(leagues[0], 4);
			assertScreen(d, SMCVideosListActivity.class, SMCVideosListActivity.INTENT_DATA_LEAGUE_CODE, "gulf");
		}
	}

	@Test
	public void switchedLanguageHoldsForTheNextStart() throws Exception {
		// An Arabic device: the first run follows its locale, and so does the next start.
		Locale.setDefault(new Locale("ar"));
		AppDriver d = restart();
		assertTrue(d.texts().contains("العين"));
		d = restart();
		assertTrue(d.texts().contains("العين"));
		assertEquals(Gravity.RIGHT, drawerSide(d));

		// The English item switches language in place. The schedule stays on top with English team
		// names, the drawer moves left, and a restart keeps English.
		d.menu("English");
		assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
		assertTrue(d.texts().contains("Al Ain"));
		assertEquals(Gravity.LEFT, drawerSide(d));
		d = restart();
		assertTrue(d.texts().contains("Al Ain"));

		d.menu("Switch to Arabic");
		assertTrue(d.texts().contains("العين"));
		assertTrue(d.texts().contains("جدول المباريات"));
		assertEquals(Gravity.RIGHT, drawerSide(d));
		// The switch back to Arabic is saved as languagetype true.
		assertTrue(GlobalApplication.getInstance().getAppPreferences().getBoolean("languagetype", false));
	}

	@Test
	public void backOnTheScheduleAsksBeforeLeaving() throws Exception {
		for (boolean arabic : new boolean[] { false, true }) {
			AppDriver d = start(arabic);
			// Back on the schedule opens a confirmation dialog instead of leaving.
			d.back();
			assertTrue(d.texts().contains(arabic ? "هل أنت متأكد أنك تريد الخروج؟" : "Are you sure you want to exit?"));
			d.click(arabic ? "لا" : "No");
			assertNull(d.dialog());
			assertEquals(SMCMainScheduleActivity.class, d.top().getClass());
			assertFalse(d.top().isFinishing());

			// Yes sends a home intent and calls System.exit(0). ExitTrappingRunner records that
			// call as "0" instead of ending the JVM.
			d.back().click(arabic ? "نعم" : "Yes");
			Intent home = d.systemIntents.get(d.systemIntents.size() - 1);
			assertEquals(Intent.ACTION_MAIN, home.getAction());
			assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
			assertEquals("0", System.getProperty(ExitTrappingRunner.EXIT_PROPERTY));
			// Cleared inside the loop so the Arabic pass must record its own exit.
			System.clearProperty(ExitTrappingRunner.EXIT_PROPERTY);
		}
	}
}
