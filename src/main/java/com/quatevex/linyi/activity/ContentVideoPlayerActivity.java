/*
 * Plays the video whose address arrives in the "url" extra, with a media controller. Once the
 * player is prepared, it hides the loading view and starts playback. On a playback error it hides
 * the loading view and shows a non-cancelable dialog whose only button closes the activity.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quatevex.linyi.R;

/**
 * 播放视频，地址为extra "url"
 */
public class ContentVideoPlayerActivity extends Activity {

	private VideoView mVideoView;
	private View mLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_video_player);
		mLoading = findViewById(R.id.video_loading);
		mVideoView = (VideoView) findViewById(R.id.surface_view);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mLoading.setVisibility(View.GONE);
				mVideoView.start();
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mLoading.setVisibility(View.GONE);
				new AlertDialog.Builder(ContentVideoPlayerActivity.this)
					.setTitle(R.string.videoview_error_title)
					.setMessage(R.string.videoview_error)
					.setPositiveButton(R.string.videoView_error_button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setCancelable(false)
					.show();
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call its completion listener.
				return true;
			}
		});
		// Uri.parse throws on a missing extra, so callers must always set "url".
		mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		mVideoView.requestFocus();
	}
}
