/*
 * Opens News through the menu with saved preferences, then reads the list's rows, their images and
 * the item dialog in both languages. news() writes the preferences and checks that the list screen
 * is on top. list, titles and rowImage read that screen's ListView, so they hold only while it
 * stays on top. One test makes the English feed fail on the server, and tearDown resets the server
 * after every test so the change cannot reach the next one.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;

/**
 * News (menu, News): the Local / International feeds listed with image and title, the item dialog,
 * and NewsActivity. Data: stubs/data/www.emirates247.com/..., www.emaratalyoum.com/...
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Path of the English feed on the server, used only to make it fail.
	 */
	static final String FEED_EN = "www.emirates247.com/cmlink/en/dmi-sports-1.476296__localLinksEnabled_false";
	static final List<String> EN = Arrays.asList("Al Jazira edge Shabab Al Ahli on penalties",
			"Al Ain lead Al Wahda at Hazza bin Zayed Stadium", "Al Wasl and Sharjah meet at Zabeel Stadium",
			"Arsenal host Chelsea in the Premier League");
	/**
	 * Arabic has two feeds with different items: three local titles and two international ones, in
	 * feed order.
	 */
	static final List<String> AR_LOCAL = Arrays.asList("الجزيرة يتفوق على شباب الأهلي بركلات الترجيح",
			"العين يتقدم على الوحدة في استاد هزاع بن زايد", "الوصل يواجه الشارقة على استاد زعبيل");
	static final List<String> AR_INTERNATIONAL = Arrays.asList("أرسنال يستضيف تشيلسي في الدوري الإنجليزي الممتاز",
			"ريال مدريد يواجه برشلونة في دوري أبطال أوروبا");

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	/** Starts the app in the language the user chose before and opens News from the menu. */
	static AppDriver news(boolean arabic) throws Exception {
		// isFirstTime false and languagetype are what a first run and a language choice leave.
		// launch() therefore starts in the chosen language, and the menu label must match it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", arabic).commit();
		AppDriver d = AppDriver.launch().menu(arabic ? "الأخبار" : "News");
		assertEquals(SMCNewsListActivity.class, d.top().getClass());
		return d;
	}

	static ListView list(AppDriver d) {
		return (ListView) d.top().findViewById(R.id.lstNews);
	}

	/** The titles of the rows shown. */
	static List<String> titles(AppDriver d) {
		List<String> titles = new ArrayList<String>();
		// getChildCount covers only the rows laid out on screen, so titles returns the visible
		// rows in order, not the adapter's full contents.
		for (int i = 0; i < list(d).getChildCount(); i++) {
			titles.add(((TextView) list(d).getChildAt(i).findViewById(R.id.news_title)).getText().toString());
		}
		return titles;
	}

	static boolean rowImage(AppDriver d, int row) {
		// A row counts as having an image when its ImageView holds a drawable. An index past the
		// laid-out rows makes getChildAt return null, and the call fails.
		return ((ImageView) list(d).getChildAt(row).findViewById(R.id.news_image)).getDrawable() != null;
	}

	@Test
	public void englishNewsListsTheFeedWithImagesOnBothButtons() throws Exception {
		AppDriver d = news(false);
		assertTrue(d.texts().containsAll(Arrays.asList("News", "Local News", "International News")));
		assertEquals(EN, titles(d));
		assertTrue(rowImage(d, 0) && rowImage(d, 1) && rowImage(d, 3));
		// The third item has no <enclosure>: its row has no image.
		assertTrue(!rowImage(d, 2));
		// On the English screen, International News lists the same four titles as Local News.
		d.click("International News");
		assertEquals(EN, titles(d));
	}

	@Test
	public void arabicNewsHasALocalAndAnInternationalFeed() throws Exception {
		AppDriver d = news(true);
		assertTrue(d.texts().containsAll(Arrays.asList("الأخبار", "محلي", "دولي")));
		assertEquals(AR_LOCAL, titles(d));
		assertTrue(rowImage(d, 0) && rowImage(d, 1));
		d.click("دولي");
		assertEquals(AR_INTERNATIONAL, titles(d));
		assertTrue(rowImage(d, 0) && rowImage(d, 1));
		d.click("محلي");
		assertEquals(AR_LOCAL, titles(d));
	}

	@Test
	public void tappingAnItemOpensItsDialogWithImageTitleAndPlainText() throws Exception {
		AppDriver d = news(true);
		// The row is found by its title text; the second local item is one with an image.
		d.click(AR_LOCAL.get(1));
		assertNotNull(d.dialog());
		assertEquals(AR_LOCAL.get(1), ((TextView) d.dialog().findViewById(R.id.txtTitle)).getText().toString());
		// The description's <p> markup is dropped.
		assertEquals("سجل سالم الجنيبي ومحمد المزروعي للعين، وقلص خالد الشامسي الفارق للوحدة.",
				((TextView) d.dialog().findViewById(R.id.txtDescription)).getText().toString().trim());
		assertNotNull(((ImageView) d.dialog().findViewById(R.id.imgNewsImage)).getDrawable());
		// Back dismisses the dialog, so none is open before the next click.
		d.back();
		assertNull(d.dialog());

		// An item without an image: the dialog shows its title and text, no image.
		d.click(AR_LOCAL.get(2));
		assertEquals(AR_LOCAL.get(2), ((TextView) d.dialog().findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("يستضيف الوصل الشارقة في دوري الخليج العربي اليوم.",
				((TextView) d.dialog().findViewById(R.id.txtDescription)).getText().toString().trim());
		assertNull(((ImageView) d.dialog().findViewById(R.id.imgNewsImage)).getDrawable());
	}

	@Test
	public void newsActivityShowsItsPage() throws Exception {
		AppDriver d = AppDriver.launch();
		// Declared in the manifest but started by nothing in the app: the host starts it.
		d.top().startActivity(new Intent(d.top(), NewsActivity.class));
		// settle runs before the check, so the newly started activity is the one read as top.
		d.settle();
		assertEquals(NewsActivity.class, d.top().getClass());
		assertTrue(d.texts().get(0).startsWith("England defender Phil Jagielka's 11-match absence"));
	}

	@Test
	public void aFeedThatFailsListsNothingUntilAButtonLoadsItAgain() throws Exception {
		// The feed fails before the screen opens, so the first load finds nothing. The adapter
		// holds zero items while both buttons still show.
		StandIn.start().change404(FEED_EN);
		AppDriver d = news(false);
		assertEquals(0, list(d).getAdapter().getCount());
		assertTrue(d.texts().containsAll(Arrays.asList("Local News", "International News")));
		// The server is restored before the click, so the button's reload fetches the feed and
		// fills the list with all four titles.
		StandIn.start().reset();
		d.click("Local News");
		assertEquals(EN, titles(d));
	}
}
