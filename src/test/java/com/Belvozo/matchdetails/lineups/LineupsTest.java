package com.Belvozo.matchdetails.lineups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;

/**
 * Lineups tab of the live tier 6 match 1001 (Al Ain - Al Wahda), opened from its schedule row:
 * the formation page and the heatmap page.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupsTest {

	static <T extends Fragment> T fragment(AppDriver d, Class<T> type) {
		for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static AppDriver openLineups() throws Exception {
		AppDriver d = AppDriver.launch();
		d.click("Al Ain");
		return d.click(d.top().findViewById(R.id.lineupsTabheader_btn));
	}

	/** The touches drawn on the heatmap; the pitch holds only the last choice's view. */
	static int touches(SMCHeatMapFragment heatmap) {
		assertEquals(1, heatmap.myLayout.getChildCount());
		return ((SMCHeatmapView) heatmap.myLayout.getChildAt(0)).points.size();
	}

	static int colour(View button) {
		return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void formationShowsEachTeamOnThePitchWithSubstitutesAndManager() throws Exception {
		AppDriver d = openLineups();
		SMCFormationFragment formation = fragment(d, SMCFormationFragment.class);
		View page = formation.getView();

		assertEquals(Color.parseColor("#6A1B9A"), colour(formation.btnHomeTeam));
		assertEquals(Color.parseColor("#8B1A1A"), colour(formation.btnAwayTeam));
		assertNotNull(AppDriver.find(page, "4-4-2"));
		// three-word names are drawn by their first word, with the shirt number
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewHomeTeam), "Salem"));
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewHomeTeam), "10"));
		assertNotNull(AppDriver.find(page, "Substitutes"));
		assertNotNull(AppDriver.find(page, "Omar Al Zaabi"));
		assertNotNull(AppDriver.find(page, "Ivan Petrov"));

		d.click(formation.btnAwayTeam);
		assertEquals(View.GONE, page.findViewById(R.id.layFormationViewHomeTeam).getVisibility());
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewAwayTeam), "Khalid"));
		assertNotNull(AppDriver.find(page, "Hassan Al Marzouqi"));
		assertNotNull(AppDriver.find(page, "Marco Rossi"));
		assertNull(AppDriver.find(page, "Omar Al Zaabi"));
	}

	@Test
	public void heatmapDrawsTheTouchesOfEachChoice() throws Exception {
		AppDriver d = openLineups();
		assertEquals(View.VISIBLE, d.top().findViewById(R.id.layTabButton).getVisibility());
		d.click(d.top().findViewById(R.id.layHeatmap));
		SMCHeatMapFragment heatmap = fragment(d, SMCHeatMapFragment.class);

		assertEquals("All Players", heatmap.mySpinner.getSelectedItem());
		assertEquals(64, touches(heatmap));
		heatmap.mySpinner.setSelection(10);
		d.settle();
		assertEquals("Salem", heatmap.mySpinner.getSelectedItem());
		assertEquals(6, touches(heatmap));

		d.click(heatmap.btnAwayTeam);
		assertEquals(12, heatmap.mySpinner.getCount());
		assertEquals("Khalid", heatmap.mySpinner.getItemAtPosition(10));
		assertEquals(64, touches(heatmap));
	}

	@Test
	public void heatmapWithoutTouchesShowsAnEmptyPitch() throws Exception {
		StandIn.start().change404("feeds.cassse.stats.com/live/touches.aspx__game_1001_league_gulf_team_101");
		try {
			AppDriver d = openLineups();
			SMCHeatMapFragment heatmap = fragment(d, SMCHeatMapFragment.class);
			assertEquals(0, touches(heatmap));
			heatmap.mySpinner.setSelection(1);
			d.settle();
			assertEquals(4, touches(heatmap));
		} finally {
			StandIn.start().reset();
		}
	}
}
