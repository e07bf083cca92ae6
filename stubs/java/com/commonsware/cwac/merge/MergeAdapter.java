/*
 * Stand-in for CommonsWare's cwac-merge MergeAdapter (com.commonsware.cwac.merge), which is not
 * served by Maven Central. This is a stand-in written for this app: it has only what the app calls
 * (addView, addAdapter, getAdapter and the ListAdapter methods).
 */
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A ListAdapter that shows its pieces one after the other: each piece is an adapter, or a single
 * view added with addView. A change in any piece is passed on to the list.
 */
public class MergeAdapter extends BaseAdapter {

	private final ArrayList<ListAdapter> pieces = new ArrayList<ListAdapter>();
	private final DataSetObserver observer = new DataSetObserver() {

		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public MergeAdapter() {
		super();
	}

	/**
	 * Adds an adapter; its rows follow the rows of the pieces added before it.
	 */
	public void addAdapter(ListAdapter adapter) {
		pieces.add(adapter);
		adapter.registerDataSetObserver(observer);
	}

	/**
	 * Adds a single view as one row (for example a section header). The row is not clickable.
	 */
	public void addView(View view) {
		addAdapter(new SingleViewAdapter(view));
	}

	/**
	 * Returns the piece that shows the row at this list position, or null past the end. For a
	 * view added with addView this is the adapter that wraps it.
	 */
	public ListAdapter getAdapter(int position) {
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece;
			}
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (ListAdapter piece : pieces) {
			total += piece.getCount();
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getItem(position);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getItemId(position);
			}
			position -= size;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getView(position, convertView, parent);
			}
			position -= size;
		}
		return null;
	}

	/**
	 * The sum of the pieces' view type counts, so every piece has its own range of types.
	 */
	@Override
	public int getViewTypeCount() {
		int total = 0;
		for (ListAdapter piece : pieces) {
			total += piece.getViewTypeCount();
		}
		return Math.max(total, 1);
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = 0;
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				int type = piece.getItemViewType(position);
				// A piece that opts out of recycling keeps its negative type.
				if (type < 0) {
					return type;
				}
				return typeOffset + type;
			}
			position -= size;
			typeOffset += piece.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		for (ListAdapter piece : pieces) {
			if (!piece.areAllItemsEnabled()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		for (ListAdapter piece : pieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.isEnabled(position);
			}
			position -= size;
		}
		return false;
	}

	/**
	 * One row that is always the same view; it is never recycled into other rows.
	 */
	private static class SingleViewAdapter extends BaseAdapter {

		private final View view;

		SingleViewAdapter(View view) {
			this.view = view;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return view;
		}

		@Override
		public int getItemViewType(int position) {
			return IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}

}
