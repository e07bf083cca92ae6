/*
 * Checks the standings screen of a flat league and of a grouped one, the knockout bracket and the
 * tab pager, in English and Arabic. standings sets the language preference, launches the app and
 * opens the league's menu entry 1, asserting that the standings activity is on top. bracket does
 * the same for the grouped league and then taps the tournament tab. Helpers read the seven table
 * cells by id, the row backgrounds and the bracket box texts. Feeds are failed or replaced through
 * StandIn, and tearDown resets it.
 */
package com.Belvozo.leaguedetails.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class SMCLeagueStandingsNBracketActivityTest {

	/**
	 * Column ids in screen order. cells reads them in this order, so a row compares against a
	 * seven-item list.
	 */
	static final int[] CELLS = {R.id.pos_tv, R.id.teamname_tv, R.id.gp_tv, R.id.wins_tv, R.id.draws_tv, R.id.losses_tv, R.id.pts_tv};

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	/** Starts the app in the language chosen before and opens the league's Standings from the menu. */
	static AppDriver standings(boolean arabic, String league) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", arabic).commit();
		AppDriver d = AppDriver.launch().menu(league, 1);
		assertEquals(SMCLeagueStandingsNBracketActivity.class, d.top().getClass());
		return d;
	}

	/** The cells of a table row (or of the header) as shown. */
	static List<String> cells(View row) {
		List<String> texts = new ArrayList<String>();
		for (int id : CELLS) {
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	static View row(AppDriver d, int position) {
		return d.row((ListView) d.top().findViewById(R.id.leaguestats_listview), position);
	}

	static int background(View row) {
		// The colour sits on the section body rather than the row root, so the section body is the
		// view read.
		return ((ColorDrawable) row.findViewById(R.id.sectionBody).getBackground()).getColor();
	}

	static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	static String text(View box, int id) {
		return ((TextView) box.findViewById(id)).getText().toString();
	}

	static AppDriver bracket() throws Exception {
		AppDriver d = standings(false, "Champions League");
		return d.click(d.top().findViewById(R.id.tournamentTabContainer_ll));
	}

	@Test
	public void flatTableListsTheTeamsAndColoursTheTopFive() throws Exception {
		AppDriver d = standings(false, "Arabian Gulf League");
		// The header cells are looked up from the decor view, since the header sits outside the
		// list.
		assertEquals(Arrays.asList("POS", "TEAMS", "P", "W", "D", "L", "PTS"), cells(d.top().getWindow().getDecorView()));
		assertEquals(Arrays.asList("1", "Al Ain", "21", "13", "5", "3", "44"), cells(row(d, 0)));
		assertEquals(Arrays.asList("6", "Al Wasl", "21", "3", "3", "15", "12"), cells(row(d, 5)));
		// The top five rows alternate light and dark, starting with light: rows 0, 2 and 4 are
		// light, rows 1 and 3 are dark, and row 5 is white.
		assertEquals(color(R.color.league_standings_topItem_lightbgColor), background(row(d, 0)));
		assertEquals(color(R.color.league_standings_topItem_darkbgColor), background(row(d, 1)));
		assertEquals(color(R.color.league_standings_topItem_lightbgColor), background(row(d, 4)));
		assertEquals(Color.WHITE, background(row(d, 5)));
	}

	@Test
	public void groupedTableShowsEachGroupUnderItsHeader() throws Exception {
		AppDriver d = standings(false, "Champions League");
		for (int g = 0; g < 4; g++) {
			// Each group takes five list positions, a header and four teams, so group g's header
			// sits at g*5. For example, group C's header is at 10 and its first team at 11.
			View header = row(d, g * 5);
			assertEquals("Group " + "ABCD".charAt(g), text(header, R.id.sectionHeader));
			// Header rows hide the body, so only the group title shows.
			assertEquals(View.GONE, header.findViewById(R.id.sectionBody).getVisibility());
		}
		assertEquals(Arrays.asList("1", "Real Madrid", "2", "2", "0", "0", "6"), cells(row(d, 1)));
		assertEquals(Arrays.asList("1", "Ajax", "1", "1", "0", "0", "3"), cells(row(d, 11)));
		assertEquals(Arrays.asList("4", "Milan", "1", "0", "0", "1", "0"), cells(row(d, 19)));
		// the first two of each group are coloured
		assertEquals(color(R.color.league_standings_topItem_darkbgColor), background(row(d, 12)));
		// Row 12, group C's second team, is coloured dark, while row 13, the third team, is white.
		assertEquals(Color.WHITE, background(row(d, 13)));
	}

	@Test
	public void arabicHeaderNamesEachColumn() throws Exception {
		AppDriver d = standings(true, "دوري الخليج العربي");
		// The Arabic header labels come from the same seven ids.
		assertEquals(Arrays.asList("المركز", "الفرق", "لعب", "فاز", "تعادل", "خسر", "نقاط"), cells(d.top().getWindow().getDecorView()));
		assertEquals(Arrays.asList("1", "العين", "21", "13", "5", "3", "44"), cells(row(d, 0)));
	}

	@Test
	public void bracketShowsTheRoundsWithScoresAndTheWinner() throws Exception {
		AppDriver d = bracket();
		List<String> texts = d.texts();
		assertTrue(texts.containsAll(Arrays.asList("ROUND OF 16", "QUARTER FINALS", "SEMI FINALS", "FINAL")));
		View played = d.top().findViewById(R.id.r1box1);
		assertEquals(Arrays.asList("Real Madrid", "3", "Galatasaray", "1"), Arrays.asList(text(played, R.id.txtTeamName), text(played, R.id.txtScore),
				text(played, R.id.txtTeamName2), text(played, R.id.txtScore2)));
		// The winning side is drawn dark and the losing side grey; in a match still to come, both
		// names are grey.
		assertEquals(Color.parseColor("#231f20"), ((TextView) played.findViewById(R.id.txtTeamName)).getCurrentTextColor());
		assertEquals(Color.parseColor("#666666"), ((TextView) played.findViewById(R.id.txtTeamName2)).getCurrentTextColor());
		// the flag from the stand-in (24 px), not the placeholder
		assertEquals(24, ((BitmapDrawable) ((ImageView) played.findViewById(R.id.imgFlag)).getDrawable()).getBitmap().getWidth());
		View toCome = d.top().findViewById(R.id.s1box2);
		// A match not yet played has empty score fields.
		assertEquals(Arrays.asList("Barcelona", "", "Milan", ""), Arrays.asList(text(toCome, R.id.txtTeamName), text(toCome, R.id.txtScore),
				text(toCome, R.id.txtTeamName2), text(toCome, R.id.txtScore2)));
		assertEquals(Color.parseColor("#666666"), ((TextView) toCome.findViewById(R.id.txtTeamName)).getCurrentTextColor());
		View fin = d.top().findViewById(R.id.f1box1);
		assertEquals("Real Madrid", text(fin, R.id.txtTeamName));
		// A final slot not yet decided shows placeholder text for the second semi-final's winner.
		assertEquals("Winner SF2", text(fin, R.id.txtTeamName2));
	}

	@Test
	public void tappingARoundTitleMovesTheBracketToIt() throws Exception {
		AppDriver d = bracket();
		d.click("QUARTER FINALS");
		// Picking a round hides the rounds before it and turns its title white.
		assertEquals(View.GONE, d.top().findViewById(R.id.llRound1).getVisibility());
		assertEquals(View.VISIBLE, d.top().findViewById(R.id.llQuarters).getVisibility());
		assertEquals(Color.WHITE, ((TextView) d.find("QUARTER FINALS")).getCurrentTextColor());
		d.click("FINAL");
		assertEquals(View.GONE, d.top().findViewById(R.id.llSemis).getVisibility());
		// The third-place box shows once the final round is picked.
		View third = d.top().findViewById(R.id.tfbox1);
		assertEquals(View.VISIBLE, third.getVisibility());
		assertEquals("Bayern Munich", text(third, R.id.txtTeamName));
		assertTrue(d.texts().contains("Third Place"));
		d.click("ROUND OF 16");
		for (int id : new int[] {R.id.llRound1, R.id.llQuarters, R.id.llSemis, R.id.llFinals}) {
			assertEquals(View.VISIBLE, d.top().findViewById(id).getVisibility());
		}
		// Back at the first round, all four round columns show again, and the third-place box
		// becomes invisible rather than gone, so it still takes up its space.
		assertEquals(View.INVISIBLE, third.getVisibility());
	}

	@Test
	public void tabsSwitchPagesAndASwipeKeepsTheTabsInStep() throws Exception {
		AppDriver d = bracket();
		ViewPager pager = (ViewPager) d.top().findViewById(R.id.viewPager);
		TextView standingsTab = (TextView) d.top().findViewById(R.id.txt_standings);
		TextView tournamentTab = (TextView) d.top().findViewById(R.id.txt_tournaments);
		// The bracket opens on page 1, with the tournament tab coloured.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(color(R.color.dubai_green), tournamentTab.getCurrentTextColor());
		assertEquals(Color.WHITE, standingsTab.getCurrentTextColor());
		// A swipe across 60% of the pager's width leaves page 1 and both tab colours as they were.
		d.swipe(pager, pager.getWidth() * 0.6f);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(color(R.color.dubai_green), tournamentTab.getCurrentTextColor());
		d.click(standingsTab);
		// Tapping the standings tab moves to page 0 and swaps the two tab colours.
		assertEquals(0, pager.getCurrentItem());
		assertEquals(color(R.color.dubai_green), standingsTab.getCurrentTextColor());
		assertEquals(Color.WHITE, tournamentTab.getCurrentTextColor());
	}

	@Test
	public void feedsThatFailLeaveTheTableEmptyAndTheBracketBlank() throws Exception {
		StandIn.start().change404("feeds/en/gulf_standings.txt");
		// a match with fewer than 11 fields fails the whole bracket
		StandIn.start().change("feeds/en/ucl_results_knockouts.txt", "titles=Round of 16~r16|Quarter Finals~qf|Semi Finals~sf|Third Place~3rd|Final~f"
				+ "&r1=Real Madrid^301^RMA~Galatasaray^316^GAL~3101~3^1&qf=&sf=&final=&third=");
		// The flat league's standings feed fails, so its table shows the data-not-available text.
		AppDriver d = standings(false, "Arabian Gulf League");
		assertTrue(d.texts().contains("Data not available"));
		d.menu("Champions League", 1).click(d.top().findViewById(R.id.tournamentTabContainer_ll));
		// The malformed knockout feed is rejected whole, so the bracket stays blank with no round
		// titles.
		assertEquals("", text(d.top().findViewById(R.id.r1box1), R.id.txtTeamName));
		assertTrue(!d.texts().contains("ROUND OF 16"));
	}
}
