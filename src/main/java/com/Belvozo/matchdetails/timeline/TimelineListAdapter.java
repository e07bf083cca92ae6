package com.Belvozo.matchdetails.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for the timeline list. Each item builds its own row, so the adapter only hands a
 * position to its item. The list is kept by reference: the fragment changes it in place and then
 * calls notifyDataSetChanged.
 */
public class TimelineListAdapter extends BaseAdapter {

	Context context;
	List<TimelineItem> items;
	LayoutInflater inflater;

	public TimelineListAdapter(Context context, List<TimelineItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public TimelineItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One view type per ItemType, because each item returns its ItemType ordinal as its view type.
	 */
	@Override
	public int getViewTypeCount() {
		return TimelineItem.ItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list recycles rows per view type, so convertView was built by an item of the same
		// kind.
		return items.get(position).getView(inflater, convertView);
	}

}
