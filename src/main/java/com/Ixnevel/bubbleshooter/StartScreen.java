/*
 * Main menu activity: a full-screen SurfaceView whose background image holds the buttons. Its
 * touch handler tests fixed rectangles, each sized as a percentage of the display, and maps them
 * to starting the game, the store page, the privacy page, going home, rating and sharing. onCreate
 * resets the mode flags, sets level locks through GlobalData and sends one Analytics screen view
 * per process. It then randomly loads either an AdMob or a Facebook interstitial, which is shown
 * as soon as it loads. The close button and Back both send the user to the home screen.
 */
package com.Ixnevel.bubbleshooter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.branevia.ballshooter.bubblegames.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import rateapp.RateMeMaybe;

public class StartScreen extends FragmentActivity implements
		RateMeMaybe.OnRMMUserChoiceListener {

	/**
	 * Static, so the tracker is built once per process; trackGoogleAnalytics only configures it
	 * while this is null.
	 */
	private static Tracker mTracker;

	public static final String PREFS_NAME = "frozenbubble"; // All Bubbles
															// shared object

	DemoSurface demoSurface;
	public Canvas canvasTop;

	SharedPreferences sp;

	Display display;
	int screenHeight;
	int screenWidth;
	int type = 0;

	// Facebook Interstitial Ad
	private InterstitialAd faceinterstitialAd;

	// AdMob Interstitial Ad
	private com.google.android.gms.ads.InterstitialAd interstitialAdmob;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared each time the menu opens; the new-game button sets arcadeflag back to 1.
		GlobalData.arcadeflag = 0;
		GlobalData.puzzleflag = 0;

		display = getWindowManager().getDefaultDisplay();
		// screenHeight and screenWidth are read before DemoSurface is built because its
		// constructor sizes every hit area from them.
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();

		DemoSurface demoSurface = new DemoSurface(this);
		demoSurface.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
		setContentView(demoSurface);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE); // All Bubbles shared object

		// A GameLevel of 0 skips the unlock loop below.
		int lastlevelplayed = GameSettings.GameLevel;

		GlobalData.setLock(GlobalData.gamemode);

		if (lastlevelplayed != 0) {
			// The bound is inclusive, so current level N marks lockFlag entries 0 through N, which
			// is N+1 entries; lockFlag must be at least that long.
			for (int i = 0; i <= GlobalData
					.GetCurrentLevel(GlobalData.gamemode); i++) {
				GlobalData.lockFlag[i] = true;

				demoSurface.isLockCoin(GlobalData.lockFlag[i]);
			}
		}

		trackGoogleAnalytics();

		// Show an interstitial from either network, chosen at random
		if (Math.random() <= 0.5) {
			loadInterstitialAdMob();
		} else {
			loadFaceInterstitialAd();
		}

	}

	private void loadFaceInterstitialAd() {

		this.faceinterstitialAd = new InterstitialAd(StartScreen.this, getString(R.string.FacebookInterstitial));

		// Set listeners for the Interstitial Ad
		this.faceinterstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				// On failure the ad is destroyed and the message is logged at verbose level; no
				// retry follows.
				faceinterstitialAd.destroy();
				Log.v("interstitialAd", error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Shows the ad as soon as it has loaded, over whatever the menu is displaying at
				// that moment.
				faceinterstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {}

			@Override
			public void onLoggingImpression(Ad ad) {}

			@Override
			public void onInterstitialDisplayed(Ad ad) {}

			@Override
			public void onInterstitialDismissed(Ad ad) {}

		});
		this.faceinterstitialAd.loadAd();

	}

	/**
	 * Interstitial Ad from AdMob
	 */
	public void loadInterstitialAdMob() {
		this.interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(StartScreen.this);
		this.interstitialAdmob.setAdUnitId(getString(R.string.AdMobInterstitial));

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		this.interstitialAdmob.loadAd(adRequest);

		// Shows the interstitial as soon as AdMob reports that it has loaded.
		this.interstitialAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAdmob.show();

			}
		});

	}

	private void rateThisApp() {
		// Configures the RateMeMaybe dialog and runs it; this activity receives the user's choice
		// through the listener callbacks at the end of the class.
		RateMeMaybe rmm = new RateMeMaybe(this);
		rmm.setPromptMinimums(2, 0, 1, 0);
		rmm.setRunWithoutPlayStore(false);
		rmm.setAdditionalListener(this);

		rmm.setIcon(R.drawable.icon);
		rmm.setDialogMessage("It would be great if you took a moment to rate this app. "
				+ "This message will appear until you review this App! "
				+ "Please provide your review to help us giving the correct support.");
		rmm.setDialogTitle("Rate Puzzle");
		rmm.setPositiveBtn("Rate me");
		rmm.run();
	}

	private void RateGame() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames"));
		startActivity(browserIntent);
	}

	private void ShareGame() {

		String ShareTitle = "8 Ball Pool Shooter Games Balls";
		String ShareBody = "https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames";

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareTitle);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
		// createChooser shows the app picker on every share, even if the user has set a default.
		startActivity(Intent.createChooser(sharingIntent, "Select app..."));
	}

	private void MoreGames() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames"));
		startActivity(browserIntent);
	}

	private void PrivacyPolicy() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://privacy.example/policy"));
		startActivity(browserIntent);
	}

	public class DemoSurface extends SurfaceView {

		/**
		 * Transparent bitmaps scaled to the size of each text hit area.
		 */
		private Bitmap txt, txt1, txt2;
		int txtH, txtH1, txtH2;
		int txtW, txtW1, txtW2;
		int paintX, paintX1, paintX2;
		int PaintY, PaintY1, PaintY2;
		int txtwe, txtHe;
		int paintTxtX, paintTxtX1, paintTxtX2;
		int paintTxtY, paintTxtY1, paintTxtY2;

		int closeW;
		int closeH;
		int closeX;
		int closeY;
		int privW;
		int privH;
		int privX;
		int privY;
		int rateW;
		int rateH;
		int rateX;
		int rateY;
		int shareW;
		int shareH;
		int shareX;
		int shareY;

		public DemoSurface(Context context) {
			super(context);
			setWillNotDraw(false);

			this.setBackgroundResource(R.drawable.menunewgameexit);

			// ****** More Games ******
			txtH1 = (screenHeight * 9) / 100;
			txtW1 = (screenWidth * 40) / 100;
			paintTxtX1 = (screenWidth * 7) / 100;
			paintTxtY1 = (screenHeight * 88) / 100;
			txt1 = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			txt1 = Bitmap.createScaledBitmap(txt1, txtW1, txtH1, true);

			// ****** Newgame ******
			txtH = (screenHeight * 8) / 100;
			txtW = (screenWidth * 60) / 100;
			paintTxtX = (screenWidth * 50) / 100;
			paintTxtY = (screenHeight * 90) / 100;
			txt = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);

			// --------- close---------------------
			closeW = (screenWidth * 15) / 100;
			closeH = (screenHeight * 7) / 100;
			closeX = (screenWidth * 85) / 100;
			closeY = (screenHeight * 1) / 100;

			// --------- privacy---------------------
			privW = (screenWidth * 15) / 100;
			privH = (screenHeight * 7) / 100;
			privX = (screenWidth * 1) / 100;
			privY = (screenHeight * 1) / 100;

			// --------- rate---------------------
			rateW = (screenWidth * 15) / 100;
			rateH = (screenHeight * 15) / 100;
			rateX = (screenWidth * 1) / 100;
			rateY = (screenHeight * 70) / 100;

			// --------- Share---------------------
			shareW = (screenWidth * 15) / 100;
			shareH = (screenHeight * 15) / 100;
			shareX = (screenWidth * 85) / 100;
			shareY = (screenHeight * 70) / 100;

		}

		/**
		 * Returns the transparent image when flag is true (unlocked) and the lock-coin image
		 * otherwise; a new bitmap is decoded on every call.
		 */
		public Bitmap isLockCoin(boolean flag) {
			Bitmap bitmap;
			if (flag) {
				bitmap = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.trans);
			} else {
				bitmap = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.levellockcoin);
			}
			return bitmap;

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
		}

		/**
		 * Each rectangle is tested separately, with no else, and the event's action type is not
		 * checked. Any event whose point lands inside an area triggers that area's action.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			/** Play New Game **/
			if (y > paintTxtY && y <= (paintTxtY + txtH) && x >= paintTxtX
					&& x < (paintTxtX + txtW)) {

				this.postInvalidate();

				GlobalData.arcadeflag = 1;
				// Sets the shared mode values, then opens FrozenBubble. Finishing the menu removes
				// it from the back stack, so Back from the game does not return here.
				GlobalData.gamemode = 6;

				// Open the game
				Intent intent = new Intent(StartScreen.this,
						FrozenBubble.class);
				StartScreen.this.startActivity(intent);
				StartScreen.this.finish();

				
			}
			/*** ---------- More Games ---------- ***/
			if (y > paintTxtY1 && y <= (paintTxtY1 + txtH1) && x >= paintTxtX1
					&& x < (paintTxtX1 + txtW1)) {
				MoreGames();
			}

			/*** ---------- PrivacyPolicy ---------- ***/
			if (y > privY && y <= (privY + privH) && x >= privX
					&& x < (privX + privW)) {
				PrivacyPolicy();
			}

			// --------- close---------------------
			if (y > closeY && y <= (closeY + closeH) && x >= closeX
					&& x < (closeX + closeW)) {

				type = 2;
				Log.i("Info", "Returning window Info !!");
				this.postInvalidate();

				// An ACTION_MAIN intent with CATEGORY_HOME and NEW_TASK opens the launcher, after
				// which the menu finishes.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				StartScreen.this.finish();

			}

			/*** ---------- rate---------- ***/
			if (y > rateY && y <= (rateY + rateH) && x >= rateX
					&& x < (rateX + rateW)) {
				RateGame();
			}

			/*** ---------- Share---------- ***/
			if (y > shareY && y <= (shareY + shareH) && x >= shareX
					&& x < (shareX + shareW)) {
				ShareGame();
			}

			return super.onTouchEvent(event);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// The default handling tracks Back, so its release reaches onBackPressed; other keys stay
		// unhandled here.
		return super.onKeyDown(keyCode, msg);

	}

	private void trackGoogleAnalytics() {
		if (mTracker == null) {
			// Runs only on the first call in a process; later activity instances reuse the static
			// tracker.
			Log.i("GaV4", "Configuring analytics");

			// Obtain the shared Tracker instance.
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			mTracker = analytics.newTracker(getString(R.string.google_analytics_tracking_id));

			// Turns on advertising ID collection and automatic activity screen tracking for this
			// tracker.
			mTracker.enableAdvertisingIdCollection(true);
			mTracker.enableAutoActivityTracking(true);

			mTracker.setScreenName("MainActivity");

			// Send a ScreenViewBuilder hit to Analytics SDK.
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	public void onBackPressed() {

		// Back first opens the launcher, then super.onBackPressed finishes this activity.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The RateMeMaybe choice callbacks are all empty, so the dialog's buttons trigger nothing
	 * further here.
	 */
	@Override
	public void handlePositive() {

	}

	@Override
	public void handleNeutral() {
	}

	@Override
	public void handleNegative() {
	}
}
