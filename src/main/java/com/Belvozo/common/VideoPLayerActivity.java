/*
 * Plays a single stream full screen, with standard playback controls. The URL is read from the
 * "link" extra of the starting intent, which the video list supplies.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.Belvozo.R;

public class VideoPLayerActivity extends Activity {

	VideoView videoView;
	String LINK = "http://live-one.cdn.example/live/channel1.m3u8";
	String LINK_DS3 = "http://live-three.cdn.example/live/channel3.m3u8";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the intent carries no extras, getExtras returns null and this throws, so callers must
		// always start this activity with a "link" extra.
		String video_rul = getIntent().getExtras().getString("link");

		// Window features must be requested before setContentView, so this ordering has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoplayer);

		videoView = (VideoView) findViewById(R.id.vedioholder);
		MediaController mc = new MediaController(this);
		// The controller is anchored to the VideoView and drives it, so its play and seek buttons
		// act on this stream.
		mc.setAnchorView(videoView);
		mc.setMediaPlayer(videoView);
		Uri video = Uri.parse(video_rul);
		try {
			videoView.setMediaController(mc);
			videoView.setVideoURI(video);

			videoView.requestFocus();
			videoView.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
