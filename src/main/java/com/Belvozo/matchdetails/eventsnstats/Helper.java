/*
 * Adds up the measured heights of every row a ListView's adapter produces, so a caller can size
 * the list to show all of its rows at once.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class Helper {

	public static int getListViewSize(ListView myListView, Context context) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			// no adapter, nothing to measure
			return 0;
		}
		// set height to 0
		int totalHeight = 0;
		// iterate thru all the views and measure their heights
		Log.d("numberofrow", "" + myListAdapter.getCount());
		for (int size = 0; size < myListAdapter.getCount(); size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			// Group rows get wrap-content parameters so that they are measured by their content.
			if (listItem instanceof ViewGroup) {
				listItem.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			}

			int screenHeight = 0;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			int screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			// Width is capped at the screen width less 20 pixels. A height spec of 0 means
			// UNSPECIFIED, so each row takes the height it asks for. For example, rows of 48, 48
			// and 96 pixels give a total of 192.
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth - 2
					* 10, View.MeasureSpec.AT_MOST);
			listItem.measure(widthMeasureSpec, 0);
			int measuredHeight = listItem.getMeasuredHeight();
			totalHeight += measuredHeight;
		}
		return totalHeight;
	}

}
