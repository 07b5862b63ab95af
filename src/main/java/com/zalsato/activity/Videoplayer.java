/*
 * Plays one video from the server on a SurfaceView, with play, pause and stop buttons and a seek
 * bar. The MediaPlayer is created on the first play and prepared asynchronously. The prepared flag
 * guards the calls that need a ready player. release() clears both the player and the flag, so the
 * next play builds a new player. A Handler runnable re-posts itself every second to copy duration
 * and position into the seek bar. onDestroy removes that runnable and releases the player.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.zalsato.util.OrderHttpUtil;

import java.io.IOException;

/**
 * 健康视频: 播放服务器上的视频, 可暂停、停止、拖动进度
 */
public class Videoplayer extends Activity {

	private SurfaceView surfaceView;
	private SeekBar skbProgress;
	private Button play;
	private Button pause;
	private Button stop;
	private Button fanhui;
	private Button buypaymentsuccess_img_home;

	/**
	 * Null before the first play and after stop. Callers check null or prepared before touching
	 * it.
	 */
	MediaPlayer mediaPlayer;
	// 视频已准备好, 可播放、暂停、跳转
	private boolean prepared = false;

	private Handler handler = new Handler();

	// 每秒刷新一次播放进度
	private Runnable progressRunnable = new Runnable() {
		public void run() {
			// Max and progress are both in milliseconds, as they come from getDuration and
			// getCurrentPosition. While paused or not yet prepared the bar is left as it is, but
			// the task still re-posts itself.
			if (prepared && mediaPlayer.isPlaying()) {
				skbProgress.setMax(mediaPlayer.getDuration());
				skbProgress.setProgress(mediaPlayer.getCurrentPosition());
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		skbProgress = (SeekBar) findViewById(R.id.skbProgress);
		play = (Button) findViewById(R.id.play);
		pause = (Button) findViewById(R.id.pause);
		stop = (Button) findViewById(R.id.stop);

		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mediaPlayer == null) {
					// No player yet, so one is created for the fixed video path under the server
					// base address. Playback starts later in onPrepared.
					playUrl(OrderHttpUtil.pdsHcWeb() + "video/jksp.mp4");
				} else if (prepared && !mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			}
		});
		pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (prepared && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
		});
		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stop releases the player instead of calling stop(), so the next play streams
				// again from the start.
				release();
				skbProgress.setProgress(0);
			}
		});
		skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user seek, because the progress task also moves the bar.
				// Progress is in milliseconds and maps directly to seekTo.
				if (fromUser && prepared) {
					mediaPlayer.seekTo(progress);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// The once-a-second loop starts at once and does nothing until a player is prepared.
		handler.post(progressRunnable);

		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Videoplayer.this, yunyibaomain2.class);
				i.putExtra("page", 3);
				startActivity(i);
				finish();
			}
		});
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Videoplayer.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

	// 从网络地址播放视频, 准备好后开始播放
	private void playUrl(String url) {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceView.getHolder());
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// prepared is set before start, so pause and seeking work as soon as playback
				// begins.
				prepared = true;
				mp.start();
			}
		});
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			// Resetting prepared with the player keeps the guarded calls from touching a released
			// instance.
			prepared = false;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Videoplayer.this, yunyibaomain2.class);
			i.putExtra("page", 3);
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The callback is removed first, so the progress task cannot run against the released
		// player.
		handler.removeCallbacks(progressRunnable);
		release();
		super.onDestroy();
	}
}
