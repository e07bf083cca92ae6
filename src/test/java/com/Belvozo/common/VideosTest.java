/*
 * Covers the live-stream list, a league's clip list and the full-screen player, each reached from
 * the app menu in English or Arabic. start marks the language as already chosen in the default
 * shared preferences, so the launch skips the first-time flow. Tests then move through the app
 * with menu and click, and read the screen through texts. Clip feeds are replaced or made to
 * return 404 through the StandIn server, which tearDown resets after each test. The helpers find
 * list rows, thumbnails and category tabs by view id.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;

/**
 * Live streaming (menu, Live Streaming), the gulf league's clips (menu, league, Videos) and the
 * player. Data: stubs/data/feeds.cassse.stats.com/live/..., images.media.example/...
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

	/**
	 * Path key under which the StandIn server serves the English clip feed. Tests pass it to
	 * change and change404 to replace that feed or make it fail.
	 */
	static final String CLIPS_EN = "feeds.cassse.stats.com/live/soccer.aspx__league_gulf_lang_en_client_2_type_video";
	/**
	 * Base of each clip link; every expected player link is this base plus a file name.
	 */
	static final String CLIPS = "http://feeds.cassse.stats.com/live/video/";

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	static AppDriver start(boolean arabic) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", arabic).commit();
		return AppDriver.launch();
	}

	/** Whether the screen shows these texts one after another (a row). */
	static boolean shows(AppDriver d, String... row) {
		// indexOfSubList needs the texts to be contiguous and in order, so a row matches only when
		// its cells sit next to each other. For example, texts [A, B, C] show (B, C) but not (A,
		// C).
		return Collections.indexOfSubList(d.texts(), Arrays.asList(row)) >= 0;
	}

	static View clipThumbnail(AppDriver d, int row) {
		// getChildAt counts only the rows the ListView has laid out, so the row asked for must be
		// on screen.
		return ((ListView) d.top().findViewById(R.id.lstCasseVideos)).getChildAt(row).findViewById(R.id.imgVideoThumbnail);
	}

	static View tab(AppDriver d, int index) {
		// The strip holds a tab and a separator for each category.
		return ((LinearLayout) d.top().findViewById(R.id.category_titles)).getChildAt(index * 2);
	}

	@Test
	public void liveStreamingListsTheStreamAndOpensThePlayerOnItsLink() throws Exception {
		AppDriver d = start(true).menu("بث مباشر");
		assertEquals(VideosActivity.class, d.top().getClass());
		assertEquals(Arrays.asList("Livesports – 3", "Livesports - HD", "<", "فيديو"), d.texts());
		ListView list = (ListView) d.top().findViewById(R.id.lstVideo);
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.news_video)).getDrawable());
		d.click("Livesports – 3");
		assertEquals(VideoPLayerActivity.class, d.top().getClass());
		assertEquals("http://hls-three.media.example/smil:channel3.smil/playlist.m3u8", d.top().getIntent().getStringExtra("link"));
	}

	@Test
	public void leagueClipsListEachCategoryAndOpenTheClip() throws Exception {
		// The second argument picks the league's menu entry: 4 reaches the Videos list here, just
		// as 1 reaches Standings in the standings tests.
		AppDriver d = start(false).menu("Arabian Gulf League", 4);
		assertEquals(SMCVideosListActivity.class, d.top().getClass());
		assertTrue(shows(d, "GOALS", "BOOKINGS", "HIGHLIGHTS", "MISC"));
		assertTrue(shows(d, "AL AIN V AL WAHDA", "23'", "Salem Al Junaibi opens the scoring", "15-05-2026"));
		assertTrue(shows(d, "AL AIN V AL WAHDA", "62'", "Mohammed Al Mazrouei scores from the spot", "15-05-2026"));
		assertNotNull(((ImageView) clipThumbnail(d, 0)).getDrawable());

		d.click(tab(d, 1));
		assertTrue(shows(d, "AL AIN V AL WAHDA", "40'", "Yellow card for Hassan Al Suwaidi", "15-05-2026"));
		// Switching tabs replaces the list's content rather than adding to it, so the goal clip
		// must be gone.
		assertFalse(d.texts().contains("Salem Al Junaibi opens the scoring"));
		d.click(tab(d, 2));
		assertTrue(shows(d, "AL JAZIRA V SHABAB AL AHLI", "120'", "Al Jazira win the shootout 4-3", "15-05-2026"));
		// No misc clips in the feed: the no-videos text.
		d.click(tab(d, 3));
		// With the misc tab empty, the whole screen is the tab titles, the no-videos text and the
		// header, which shows that no rows from the earlier tab remain.
		assertEquals(Arrays.asList("GOALS", "BOOKINGS", "HIGHLIGHTS", "MISC", "No videos", "<", "Videos"), d.texts());

		d.click(tab(d, 0));
		// A thumbnail tap opens the player; the second goal clip's link ends in 1001_51.mp4.
		d.click(clipThumbnail(d, 1));
		assertEquals(VideoPLayerActivity.class, d.top().getClass());
		assertEquals(CLIPS + "1001_51.mp4", d.top().getIntent().getStringExtra("link"));
	}

	@Test
	public void playerPlaysTheArabicClipFullScreen() throws Exception {
		AppDriver d = start(true).menu("دوري الخليج العربي", 4);
		assertTrue(shows(d, "62'", "العين - الوحدة", "محمد المزروعي يسجل من ركلة جزاء", "15-05-2026"));
		d.click(clipThumbnail(d, 2));
		assertEquals(VideoPLayerActivity.class, d.top().getClass());
		// FLAG_FULLSCREEN is one bit among the window flags, so it is masked rather than compared.
		assertTrue((d.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ShadowVideoView video = shadowOf((VideoView) d.top().findViewById(R.id.vedioholder));
		assertEquals(CLIPS + "1001_62.mp4", video.getVideoURIString());
		// The START state means the player called start on the VideoView, not only set its URI.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void aFailedFeedOrOneWithoutAssetsShowsNoVideosAndIncompleteAssetsShowWhatTheyHold() throws Exception {
		List<String> noVideos = Arrays.asList("GOALS", "BOOKINGS", "HIGHLIGHTS", "MISC", "No videos", "<", "Videos");
		StandIn.start().change404(CLIPS_EN);
		AppDriver d = start(false).menu("Arabian Gulf League", 4);
		assertEquals(noVideos, d.texts());
		d.click(tab(d, 1));
		assertEquals(noVideos, d.texts());

		// A body with no assets array gives the same no-videos screen as a 404.
		StandIn.start().change(CLIPS_EN, "{\"error\":\"no assets\"}");
		// Going back and opening the menu entry again makes the list fetch the changed feed.
		d.back().menu("Arabian Gulf League", 4);
		assertEquals(noVideos, d.texts());

		// One asset without metadata, one without a category, one without a match.
		StandIn.start().change(CLIPS_EN, "{\"assets\": [{\"asset_type\": \"Video\"},"
				+ " {\"asset_custom_metadata\": {\"title\": \"Uncategorised clip\"}},"
				+ " {\"asset_custom_metadata\": {\"category_id\": \"1\", \"title\": \"Training ground goal\"}}]}");
		d.back().menu("Arabian Gulf League", 4);
		// Only the asset that carries category 1 has to be listed; the uncategorised one must not
		// appear.
		assertTrue(d.screen(), d.texts().contains("Training ground goal"));
		assertFalse(d.texts().contains("Uncategorised clip"));
	}

	@Test
	public void theClipsComeBackAfterTheScreenIsRecreated() throws Exception {
		AppDriver d = start(false).menu("Arabian Gulf League", 4);
		// recreate rebuilds the top activity the way a configuration change does, and settle then
		// lets the reload finish.
		d.stack.get(d.stack.size() - 1).recreate();
		d.settle();
		assertTrue(d.screen(), shows(d, "AL AIN V AL WAHDA", "23'", "Salem Al Junaibi opens the scoring", "15-05-2026"));
		// The restored list still asks for this league's clips.
		assertFalse(d.screen(), d.texts().contains("No videos"));
	}

	@Test
	public void leavingBeforeTheClipsArriveReturnsToTheSchedule() throws Exception {
		AppDriver d = start(false);
		// PausedExecutorService holds AsyncTask work until runAll, so the back press lands before
		// the clip load completes.
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		d.menu("Arabian Gulf League", 4).back();
		// The held result arrives after the clip screen is gone, and the schedule must still be on
		// top afterwards.
		tasks.runAll();
		d.settle();
		assertEquals(d.screen(), SMCMainScheduleActivity.class, d.top().getClass());
	}
}
