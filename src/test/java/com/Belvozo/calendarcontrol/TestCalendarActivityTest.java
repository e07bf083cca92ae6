package com.Belvozo.calendarcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.Belvozo.AppDriver;
import com.Belvozo.R;

@RunWith(RobolectricTestRunner.class)
public class TestCalendarActivityTest {

	@Test
	public void showsItsStripAndTheCalendarDialog() throws Exception {
		// Declared in the manifest and started by name (nothing in the app starts it).
		AppDriver d = AppDriver.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), TestCalendarActivity.class.getName()), false);
		assertTrue(d.screen(), d.texts().containsAll(Arrays.asList("12", "APR", "13", "APR", "14", "MAR")));

		// A strip day turns the calendar to its month.
		d.click("14").click(d.top().findViewById(R.id.button));
		assertTrue(d.screen(), d.texts().contains("April 2014"));
		View day13 = AppDriver.find(d.dialog().findViewById(R.id.gridview), "13");
		assertEquals(d.top().getResources().getColor(R.color.dubai_green), ((ColorDrawable) day13.getBackground()).getColor());

		d.click(day13);
		assertNull(d.dialog());
		assertEquals("Date selected:2014-04-13", ShadowToast.getTextOfLatestToast());
		// The strip's third day, 13 Apr 2014 (cells and dividers alternate).
		View cell = ((ViewGroup) d.top().findViewById(R.id.titles)).getChildAt(4);
		assertTrue(AppDriver.find(cell, "13") != null);
		assertEquals(Color.DKGRAY, ((ColorDrawable) cell.getBackground()).getColor());
	}

	static boolean highlighted(View cell) {
		return cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == Color.DKGRAY;
	}

	@Test
	public void aPickedDayStaysTheOneHighlightedWhenPickedAgain() throws Exception {
		AppDriver d = AppDriver.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), TestCalendarActivity.class.getName()), false);
		ViewGroup strip = (ViewGroup) d.top().findViewById(R.id.titles);
		// 13 Apr 2013 and 13 Apr 2014 are the strip's second and third days (cells and dividers alternate).
		View day2013 = strip.getChildAt(2);
		View day2014 = strip.getChildAt(4);

		// The first strip day, 12 Apr 2013, turns the calendar to April 2013, where 13 is picked.
		d.click("12").click(d.top().findViewById(R.id.button));
		d.click(AppDriver.find(d.dialog().findViewById(R.id.gridview), "13"));
		assertTrue(highlighted(day2013));
		assertFalse(highlighted(day2014));

		// The same day again, on the strip and then in the calendar.
		d.click(day2013);
		assertTrue(highlighted(day2013));
		d.click(d.top().findViewById(R.id.button)).click(AppDriver.find(d.dialog().findViewById(R.id.gridview), "13"));
		assertTrue(highlighted(day2013));
	}
}
