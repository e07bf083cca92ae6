package com.Belvozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.Belvozo.common.LeagueData;
import com.Belvozo.common.SplashActivity;

/**
 * Plays the host's part for the app under Robolectric: launches it from its launcher activity,
 * starts each activity the app asks for (with CLEAR_TOP as the system does it), finishes those that
 * finish, runs the main looper and the clock while the app's background work comes in, and reads
 * what the screen shows.
 */
public class AppDriver {

	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** The intents the app handed to the system (home, choosers, other apps), oldest first. */
	public final List<Intent> systemIntents = new ArrayList<Intent>();
	/** Print each new screen while settling (the start command). */
	public boolean print;
	private String lastScreen = "";

	/** Starts the stand-in server and the app as the launcher does. */
	public static AppDriver launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
		return launch(intent, false);
	}

	public static AppDriver launch(Intent intent, boolean print) throws Exception {
		StandIn.start();
		AppDriver driver = new AppDriver();
		driver.print = print;
		driver.start(intent);
		return driver.settle();
	}

	private void start(Intent intent) throws ClassNotFoundException {
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
					// With SINGLE_TOP the system keeps the instance found and hands it the intent.
					boolean keep = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
					while (stack.size() > i + (keep ? 1 : 0)) {
						stack.remove(stack.size() - 1).pause().stop().destroy();
					}
					if (keep) {
						stack.get(i).newIntent(intent).restart().start().resume();
						return;
					}
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		stack.add(Robolectric.buildActivity(type, intent).setup());
	}

	/** Runs the app until nothing changes on the screen for a while (or 30 s pass). */
	public AppDriver settle() throws Exception {
		long end = System.currentTimeMillis() + 30000;
		long quietSince = System.currentTimeMillis();
		String before = null;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (!stack.isEmpty()) {
				slideDrawers(top().getWindow().getDecorView());
			}
			Thread.sleep(25);
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					if (!stack.isEmpty()) {
						show(screen());
					}
					start(next);
				} else {
					systemIntents.add(next);
					if (print) {
						System.out.println("-- the app asks the system: " + next);
					}
				}
				changed = true;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i).pause().stop().destroy();
					if (wasTop && !stack.isEmpty()) {
						stack.get(stack.size() - 1).restart().start().resume();
					}
					changed = true;
				}
			}
			String now = stack.isEmpty() ? "" : screen();
			if (changed || !now.equals(before)) {
				before = now;
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 1500) {
				break;
			}
		}
		show(before);
		return this;
	}

	/** Prints a screen once, while printing (the start command). */
	private void show(String screen) {
		if (print && !screen.equals(lastScreen)) {
			System.out.println(screen);
			lastScreen = screen;
		}
	}

	/** Moves a sliding drawer on as the frames a device draws would (Robolectric draws none). */
	private static void slideDrawers(View v) {
		if (v instanceof DrawerLayout) {
			v.computeScroll();
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				slideDrawers(g.getChildAt(i));
			}
		}
	}

	/** A host on which no activity of the app has been started yet (the app itself is loaded). */
	public static AppDriver none() throws Exception {
		StandIn.start();
		return new AppDriver();
	}

	/**
	 * Delivers a push message as GCM does: the RECEIVE broadcast to the app, then each service the
	 * app starts runs until it stops itself.
	 */
	public AppDriver push(Bundle extras) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtras(extras));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
			Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
			long end = System.currentTimeMillis() + 10000;
			while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
		}
		return this;
	}

	/** The notifications the app has posted, oldest first. */
	public List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	/** Taps the latest notification: the system sends its content intent. */
	public AppDriver tapNotification() throws Exception {
		List<Notification> all = notifications();
		all.get(all.size() - 1).contentIntent.send();
		return settle();
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** The dialog on top of the screen (the latest shown that still shows, over a live activity), or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && (d.getOwnerActivity() == null || !d.getOwnerActivity().isDestroyed())) {
				return d;
			}
		}
		return null;
	}

	/** The root view the user sees on top: the showing dialog's, else the top activity's. */
	public View root() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** The visible texts of the top activity and of a dialog over it, in screen order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(top().getWindow().getDecorView(), texts);
		Dialog d = dialog();
		if (d != null) {
			collect(d.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** The visible texts inside one view (e.g. one list on a screen showing several), in screen order. */
	public static List<String> texts(View v) {
		List<String> texts = new ArrayList<String>();
		collect(v, texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
			texts.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}

	public String screen() {
		StringBuilder sb = new StringBuilder("== " + top().getClass().getSimpleName());
		if (dialog() != null) {
			sb.append(" + dialog");
		}
		sb.append(" ==\n");
		for (String t : texts()) {
			sb.append("  ").append(t.replace('\n', ' ')).append('\n');
		}
		return sb.toString();
	}

	/** The first visible view on top whose text is the given one. */
	public View find(String text) {
		View v = find(root(), text);
		if (v == null && dialog() != null) {
			v = find(top().getWindow().getDecorView(), text);
		}
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on the screen:\n" + screen());
		}
		return v;
	}

	/** The first visible view under v (e.g. one page of a pager) whose text is the given one, or null. */
	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the view showing the text as a user would: a list row, or the nearest clickable view. */
	public AppDriver click(String text) throws Exception {
		return click(find(text));
	}

	public AppDriver click(View v) throws Exception {
		View view = v;
		while (view != null) {
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return settle();
			}
			if (view.isClickable() || view.hasOnClickListeners()) {
				view.performClick();
				return settle();
			}
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		throw new AssertionError("nothing to tap at " + v);
	}

	/** The Back key. */
	public AppDriver back() throws Exception {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			top().onBackPressed();
		}
		return settle();
	}

	/** Opens (or closes) the sliding menu with its action-bar button. */
	public AppDriver openMenu() throws Exception {
		return click(top().findViewById(R.id.actionbar_slidingmenu_btn));
	}

	/** Opens the sliding menu and taps a top item by its text ("Home", "News", "Settings", ...). */
	public AppDriver menu(String item) throws Exception {
		openMenu();
		View v = find(top().findViewById(R.id.drawer_container), item);
		if (v == null) {
			throw new AssertionError("no \"" + item + "\" in the menu:\n" + screen());
		}
		return click(v);
	}

	/**
	 * Opens the sliding menu, expands the league's group (by its name as shown) and taps its child:
	 * 0 schedule, 1 standings, 2 teams, 3 statistics, 4 videos (gulf only).
	 */
	public AppDriver menu(String league, int child) throws Exception {
		openMenu();
		ExpandableListView list = (ExpandableListView) top().findViewById(R.id.expandablelist);
		int group = 0;
		while (!((LeagueData) list.getExpandableListAdapter().getGroup(group)).leagueName.equals(league)) {
			group++;
		}
		if (!list.isGroupExpanded(group)) {
			tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
		}
		return tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
	}

	/** Scrolls the list to the row as a user would and taps it. */
	private AppDriver tapRow(AbsListView list, int position) throws Exception {
		return click(row(list, position));
	}

	/** Scrolls the list to the row (a flat position) as a user would and returns its view. */
	public View row(AbsListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Drags a finger across the view by dx pixels in a quarter of a second (a swipe or a fling),
	 * then lets the view scroll on as the frames a device draws would.
	 */
	public AppDriver swipe(View v, float dx) throws Exception {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f - dx / 2, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y, 0));
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			v.computeScroll();
		}
		return settle();
	}
}
