package com.Belvozo.notificationmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.connectivity.Connectivity;

/** My alerts, league and team alerts, match alerts, master switch, alerts language. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	@Before
	public void newDevice() {
		// The data access lives as long as the process; each test's app is a new device.
		NotificationsModuleDataAccess._notificationsdataaccessInstance = null;
		NotificationsModuleDataAccess.lstUserLeagues = null;
	}

	/** What the stand-in holds for this device. */
	private static String stored() {
		// Fetches user?device= with this device's token under the notifications URL; tests search
		// its raw text for the fields they expect.
		return new Connectivity().getStringData(GlobalApplication.getInstance().getString(R.string.notifications_url)
				+ "user?device=" + GlobalApplication.getInstance().getDeviceToken());
	}

	private static void page(AppDriver d, int item) throws Exception {
		((ViewPager) d.top().findViewById(R.id.fragment_pager)).setCurrentItem(item); // a swipe
		// settle lets the newly shown page load before it is read.
		d.settle();
	}

	private static List<String> myAlerts(AppDriver d) {
		return AppDriver.texts(d.top().findViewById(R.id.listNotification));
	}

	private static CheckBox box(AppDriver d, String event) {
		// The checkbox is found in the row that holds the event's label, so each event name picks
		// its own box.
		return (CheckBox) ((View) d.find(event).getParent()).findViewById(R.id.chkEvent);
	}

	private static String header(AppDriver d) {
		// Reads from the open dialog, so it may only be called while one is shown.
		return ((TextView) d.dialog().findViewById(R.id.txtTeamEventsHeader)).getText().toString();
	}

	@Test
	public void myNotificationsListsTheDevicesAlertsAndSavesAChange() throws Exception {
		AppDriver d = AppDriver.launch();
		// Seeds two alerts: the first is listed under Team Alerts as Al Ain, the second under
		// League Alerts as English Premier League.
		NotificationsModuleDataAccess.notificationsdataaccessInstance().setUserNotifications(
				"[{\"opt\":\"I\",\"subID\":\"2\",\"eventID\":\"2\",\"value\":\"101\",\"teamLeagueId\":\"gulf\"},"
				+ "{\"opt\":\"I\",\"subID\":\"4\",\"eventID\":\"1\",\"value\":\"epl\"}]");
		d.menu("Notifications");
		assertEquals(Arrays.asList("Team Alerts", "Al Ain", "Arabian Gulf League", "League Alerts", "English Premier League"), myAlerts(d));
		d.click("Al Ain");
		assertEquals("Team Alerts", header(d));
		assertTrue(box(d, "Goals").isChecked());
		assertFalse(box(d, "Kick-off").isChecked());
		// Clearing Goals leaves Al Ain with no event, so after Save it drops out of the list and
		// "101" is no longer stored.
		d.click(box(d, "Goals"));
		d.click("Save");
		assertEquals(null, d.dialog());
		assertEquals(Arrays.asList("League Alerts", "English Premier League"), myAlerts(d));
		assertFalse(stored().contains("\"101\""));
	}

	@Test
	public void masterSwitchStoresAndSendsTheStatus() throws Exception {
		AppDriver d = AppDriver.launch().menu("Notifications");
		assertEquals(Arrays.asList("No Alerts set"), AppDriver.texts(d.top().findViewById(R.id.txtNoEventsMessage)));
		ToggleButton toggle = (ToggleButton) d.top().findViewById(R.id.toggleNotifications);
		assertTrue(toggle.isChecked());
		// One tap turns the switch off; the state is saved as the string "false" and sent as
		// enabled "0".
		d.click(toggle);
		assertEquals("false", GlobalApplication.getInstance().getAppPreferences().getString("toggleButton", ""));
		assertTrue(stored().contains("\"enabled\":\"0\""));
	}

	@Test
	public void leaguesPageStoresLeagueAndTeamAlerts() throws Exception {
		AppDriver d = AppDriver.launch().menu("Notifications");
		page(d, 1);
		d.click("Arabian Gulf League");
		// The dialog's first three texts are the league name and then its events in order.
		assertEquals(Arrays.asList("Arabian Gulf League", "Kick-off", "Goals"), AppDriver.texts(d.dialog().getWindow().getDecorView()).subList(0, 3));
		d.click(box(d, "Goals"));
		d.click("Al Wahda");
		assertEquals("Team Alerts", header(d));
		d.click(box(d, "Half-time"));
		// Two Saves: the first closes the team dialog opened from inside the league dialog, the
		// second the league dialog.
		d.click("Save");
		d.click("Save");
		assertEquals(null, d.dialog());
		page(d, 0);
		// Both the Al Wahda team alert and the league alert are listed on My Alerts.
		assertEquals(Arrays.asList("Team Alerts", "Al Wahda", "Arabian Gulf League", "League Alerts", "Arabian Gulf League"), myAlerts(d));
	}

	@Test
	public void scheduleBellStoresMatchAlerts() throws Exception {
		AppDriver d = AppDriver.launch();
		View row = d.find("Al Ain");
		// Climbs from the label to the row that is a direct child of the list, so the bell found
		// belongs to this match.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		View bell = row.findViewById(R.id.notificationicon);
		assertEquals(View.VISIBLE, bell.getVisibility());
		d.click(bell);
		assertEquals("Match Alerts", header(d));
		d.click(box(d, "Goals"));
		d.click("Save");
		// The match alert is stored with subID 3, event 2 and value 1001, the match shown.
		assertTrue(stored().contains("\"subID\":\"3\",\"eventID\":\"2\",\"value\":\"1001\""));
		// Opened again, the alert shows as set, and a Save with no change sends nothing.
		d.click(bell);
		assertTrue(box(d, "Goals").isChecked());
		d.click("Save");
		assertEquals(null, d.dialog());
		// Splitting on userSubID and subtracting one counts its occurrences, so 1 means the
		// unchanged Save added no second entry.
		assertEquals(1, stored().split("userSubID").length - 1);
	}

	@Test
	public void arabicSendsTheAlertsLanguageAndNamesAlertsInArabic() throws Exception {
		AppDriver d = AppDriver.launch().menu("Switch to Arabic");
		// Switching language alone updates the stored record with lang "10".
		assertTrue(stored().contains("\"lang\":\"10\""));
		d.menu("اخطارتي");
		// In Arabic the leagues page is at 0 and My Alerts at 1, the reverse of the English tests.
		page(d, 0);
		d.click("دوري الخليج العربي");
		d.click("العين");
		assertEquals("الفرق المختارة", header(d));
		d.click(box(d, "الأهداف"));
		d.click("حفظ");
		d.back();
		page(d, 1);
		assertEquals(Arrays.asList("الفرق المختارة", "العين", "دوري الخليج العربي"), myAlerts(d));
		d.click("العين");
		assertEquals("الفرق المختارة", header(d));
		assertTrue(box(d, "الأهداف").isChecked());
	}
}
