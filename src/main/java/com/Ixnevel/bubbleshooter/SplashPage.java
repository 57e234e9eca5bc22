/*
 * Shows a splash layout and starts a background thread that waits up to _splashTime milliseconds
 * in 100 ms steps. A touch ends the wait early by clearing _active. The thread then finishes this
 * activity and opens StartScreen or StartScreen1, depending on GameSettings.PlayAnyLevel. Key
 * presses are swallowed while it runs.
 */
package com.Ixnevel.bubbleshooter;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branevia.ballshooter.bubblegames.R;

public class SplashPage extends Activity {

	public static String name;
	public static String country;
	public static String email;
	public static String plataforma;
	public static String appName;
	public static String paquete;

	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * Volatile because the UI thread clears it in onTouchEvent while the splash thread reads it;
	 * false ends the wait at the next check.
	 */
	protected volatile boolean _active = true;
	/**
	 * Total wait in milliseconds; with 100 ms sleeps, 2000 means at most 20 loop passes.
	 */
	protected int _splashTime = 2000;
	SoundManager soundManager;
	SoundPool soundPool;

	@Override
	protected void onDestroy() {
		// Cancels the task with interruption only when one was set.
		if (mRegisterTask != null)
			mRegisterTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		new SoundManager(this);

		setContentView(R.layout.splesh);
		final RelativeLayout splashscreen = findViewById(R.id.main_splash_id);
		splashscreen.setBackgroundResource(R.drawable.splesh);

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(100);
						// waited grows only while _active holds, so a touch never adds time and
						// the loop exits on its next condition check.
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					// This background thread has no Looper, so the Toast is shown on the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SplashPage.this, e.toString(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} finally {
					// The finally block runs after a normal wait and after an interrupt, so the
					// next screen opens either way.
					finish();
					try {
						Intent i = new Intent();
						// A value of 1 selects StartScreen; any other value selects StartScreen1.
						if (GameSettings.PlayAnyLevel == 1)
							i.setClass(SplashPage.this, StartScreen.class);
						else
							i.setClass(SplashPage.this, StartScreen1.class);
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(SplashPage.this, e.toString(),
										Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
			}
		};

		splashThread.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Returns true for every action so that the whole touch sequence is consumed here.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, Back included, so keys cannot leave the splash.
		return true;
	}
}
