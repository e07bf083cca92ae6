package com.Belvozo.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base fragment that shows a progress bar until its content is ready. Subclasses inflate their own
 * layout, return super.onCreateView and hand their layout to setContentView; setContentShown
 * switches between the progress bar and the content. The views are built in code.
 */
public class SMCProgressFragment extends Fragment {

	private View mProgressContainer;
	private FrameLayout mContentContainer;
	private TextView mEmptyView;
	private View mContentView;

	public SMCProgressFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FrameLayout root = new FrameLayout(getActivity());

		// Progress container: a large spinner in the middle of the fragment.
		LinearLayout progressContainer = new LinearLayout(getActivity());
		progressContainer.setOrientation(LinearLayout.VERTICAL);
		progressContainer.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(getActivity(), null,
				android.R.attr.progressBarStyleLarge);
		progressContainer.addView(progressBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(progressContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Content container: holds the subclass layout and the empty text.
		FrameLayout contentContainer = new FrameLayout(getActivity());
		TextView emptyView = new TextView(getActivity());
		emptyView.setId(android.R.id.empty);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		contentContainer.addView(emptyView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(contentContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mProgressContainer = progressContainer;
		mContentContainer = contentContainer;
		mEmptyView = emptyView;
		mContentView = null;

		// Starts with the progress shown until the subclass calls setContentShown(true).
		mProgressContainer.setVisibility(View.VISIBLE);
		mContentContainer.setVisibility(View.GONE);

		return root;
	}

	@Override
	public void onDestroyView() {
		mProgressContainer = null;
		mContentContainer = null;
		mEmptyView = null;
		mContentView = null;
		super.onDestroyView();
	}

	/**
	 * Puts the view into the content container, replacing any earlier content.
	 */
	public void setContentView(View view) {
		if (mContentContainer == null) {
			return;
		}
		if (mContentView != null) {
			mContentContainer.removeView(mContentView);
		}
		// A layout kept from an earlier view of this fragment still has the old container as
		// parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mContentContainer.addView(view, 0);
		mContentView = view;
	}

	/**
	 * Shows the content (true) or the progress bar (false). Does nothing while the fragment has
	 * no view.
	 */
	public void setContentShown(boolean shown) {
		if (mProgressContainer == null || mContentContainer == null) {
			return;
		}
		if (shown) {
			mProgressContainer.setVisibility(View.GONE);
			mContentContainer.setVisibility(View.VISIBLE);
		} else {
			mProgressContainer.setVisibility(View.VISIBLE);
			mContentContainer.setVisibility(View.GONE);
		}
	}

	public void setEmptyText(CharSequence text) {
		if (mEmptyView != null) {
			mEmptyView.setText(text);
		}
	}

	/**
	 * Subclasses override this to stop their work when the user leaves.
	 */
	public void onBackPressed() {
	}

}
