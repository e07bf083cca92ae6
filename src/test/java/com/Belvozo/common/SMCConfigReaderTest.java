/*
 * Runs SMCConfigReader against the config files served by the StandIn server. It reads what the
 * reader stores in GlobalApplication: both league lists, app preferences, and the English and
 * Arabic label preferences.
 */
package com.Belvozo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.StandIn;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SMCConfigReaderTest {

	StandInServer server;

	@Before
	public void setUp() throws Exception {
		// Started before each test so the config files are reachable through the proxy StandIn
		// sets.
		server = StandIn.start();
	}

	@Test
	public void readsBothLeagueListsAndTheLabels() {
		GlobalApplication app = GlobalApplication.getInstance();
		assertTrue(new SMCConfigReader().readConfigFile(app));

		assertEquals(3, app.getConfigLeagueDataEnglish().size());
		assertEquals(3, app.getConfigLeagueDataArabic().size());
		assertEquals("gulf", app.getConfigLeagueDataEnglish().get(0).leagueCode);
		assertEquals("gulf", app.getConfigLeagueDataArabic().get(0).leagueCode);
		assertEquals("Choose League", app.getAppPreferences().getString("ChooseLeague_en", null));
		assertEquals("1", app.getAppPreferences().getString("VersionCode", null));
		assertEquals("MATCHES", app.getEnglishTranslatePrefs().getString("matches_tab_title", null));
		assertEquals("الأخبار", app.getArabicTranslatePrefs().getString("News_title", null));
	}

	@Test
	public void failsWhenTheConfigIsMissing() {
		// Failing only the English config is enough for the whole read to return false. The
		// finally block restores the file even when the assertion fails.
		server.change404("config/config_en.xml");
		try {
			assertFalse(new SMCConfigReader().readConfigFile(GlobalApplication.getInstance()));
		} finally {
			server.reset();
		}
	}
}
