/*
 * Shows a list of live streams and opens the player for the one the user taps. onCreate fills the
 * inherited action bar, wires the back button and the click listener, and starts with an empty
 * list. Each onResume runs a task whose onPostExecute, on the UI thread, refills the shared list
 * with two fixed entries and sets a new adapter. Clicks read videoUrl from that same list at the
 * tapped position.
 */
package com.Belvozo.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.Belvozo.R;

import java.util.ArrayList;

public class VideosActivity extends SMCCustomSlidingMenuActivity {

	View container;
	VideoListAdapter videoListAdapter;
	ListView listView;
	ArrayList<StreamVideo> lstVideos;
	SharedPreferences sharedPreferences;
	Context mContext;

	String LINK = "rtsp://media.stream.example:1935/live/_definst_/channel3_bb.stream";
	String LINK_two = "rtsp://media.stream.example:1935/live/_definst_/channel3_bb.stream";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With attachToRoot set to true, inflate returns contentContainer itself rather than the
		// new layout, and lstVideo is found through it.
		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
		container = LayoutInflater.from(this).inflate(R.layout.videoview,
				contentContainer, true);

		// actionbarView, actionbarTitle_tv and actionbarBackBtn are not declared here, so they
		// come from the superclass.
		Button iv = (Button) actionbarView
				.findViewById(R.id.actionbar_slidingmenu_btn);
		// INVISIBLE hides the button but keeps its space in the action bar.
		iv.setVisibility(View.INVISIBLE);
		if (GlobalApplication.getInstance().isArabicOn()) {
			actionbarTitle_tv.setText("فيديو");
		} else {

			actionbarTitle_tv.setText("Videos");
		}

		actionbarBackBtn.setVisibility(View.VISIBLE);
		actionbarBackBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) container.findViewById(R.id.lstVideo);

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(VideosActivity.this);
		// The list stays empty, and the ListView has no adapter, until the first onResume task
		// finishes.
		lstVideos = new ArrayList<StreamVideo>();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent obsplayer = new Intent(VideosActivity.this,
						VideoPLayerActivity.class);
				// The adapter holds this same list object, so position maps to the same entry the
				// user sees.
				obsplayer.putExtra("link", lstVideos.get(position).videoUrl);
				startActivity(obsplayer);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		});
		mContext = this;

	}

	private class updateVideosListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clearing first keeps each resume from appending again. Without it, a second resume
			// would show four rows instead of two.
			lstVideos.clear();

			StreamVideo first = new StreamVideo();
			StreamVideo second = new StreamVideo();

			first.imgUrl = "http://images.media.example/images/media/8/8ae799361a400ca58db9ea99e91ab463-8.png";
			first.videoTitle = "Livesports \u2013 3";
			first.videoUrl = "http://hls-three.media.example/smil:channel3.smil/playlist.m3u8";

			second.imgUrl = "http://images.media.example/images/media/3/35239373235481053d3e4a43ae152fbe.jpg";
			second.videoTitle = "Livesports - HD";
			second.videoUrl = "http://hls-special.media.example/smil:specialhls.smil/playlist.m3u8";

			lstVideos.add(first);
			lstVideos.add(second);

			// A new adapter is created on every resume rather than reusing the old one.
			videoListAdapter = new VideoListAdapter(mContext, lstVideos,
					VideosActivity.this);
			listView.setAdapter(videoListAdapter);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Nothing is done in the background, so all the work happens in onPostExecute on the
			// main thread.
			return null;
		}
	}

	@Override
	public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition,
			int newlyClickedGroupPosition) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// An AsyncTask instance can execute only once, so each resume creates a fresh one.
		new updateVideosListTask().execute();

	}
}
