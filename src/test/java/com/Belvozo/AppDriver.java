package com.Belvozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.Belvozo.common.SplashActivity;

/**
 * Plays the host's part for the app under Robolectric: launches it from its launcher activity,
 * starts each activity the app asks for (with CLEAR_TOP as the system does it), finishes those that
 * finish, runs the main looper and the clock while the app's background work comes in, and reads
 * what the screen shows.
 */
public class AppDriver {

	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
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
					while (stack.size() > i) {
						stack.remove(stack.size() - 1).pause().stop().destroy();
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
			Thread.sleep(25);
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					start(next);
				} else if (print) {
					System.out.println("-- the app asks the system: " + next);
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
		if (print && !before.equals(lastScreen)) {
			System.out.println(before);
			lastScreen = before;
		}
		return this;
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** The dialog on top of the screen, or null. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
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

	private static View find(View v, String text) {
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
}
