package com.Belvozo.tools;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.Belvozo.AppDriver;

/**
 * The start command (README): starts the stand-in server and runs the app under Robolectric from
 * its launcher activity, printing each screen it shows until the app settles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RunInMain {

	@Test
	public void start() throws Exception {
		AppDriver driver = AppDriver.launch(new android.content.Intent(android.content.Intent.ACTION_MAIN)
				.addCategory(android.content.Intent.CATEGORY_LAUNCHER)
				.setClassName("com.Belvozo", "com.Belvozo.common.SplashActivity"), true);
		driver.settle();
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(RunInMain.class);
		for (org.junit.runner.notification.Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		// Robolectric leaves threads behind
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
