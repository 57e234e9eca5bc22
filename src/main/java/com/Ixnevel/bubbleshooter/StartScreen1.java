/*
 * Shows the game's start menu as a full-screen surface whose background image carries the buttons,
 * and maps touches inside fixed rectangles, sized as percentages of the screen, to actions:
 * starting the game activity, opening store, share or policy pages, or going to the home screen.
 * onCreate measures the display before building the surface, because the surface's constructor
 * reads screenWidth and screenHeight to size every rectangle. It also resets the global mode
 * flags, marks levels up to the current one as unlocked, sets up analytics once per process, runs
 * the rating prompt, and loads one interstitial from one of two ad networks picked at random,
 * showing it as soon as it loads.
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
import com.dexprotector.annotations.ClassEncryption;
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

@ClassEncryption
public class StartScreen1 extends FragmentActivity implements  RateMeMaybe.OnRMMUserChoiceListener {

	DemoSurface demoSurface;

	public static final String PREFS_NAME = "frozenbubble";
	/**
	 * Static handle to the most recently created instance, assigned near the end of onCreate.
	 */
	public static StartScreen1 m_activityMain;
	public Canvas canvasTop;
	SharedPreferences sp;
	Display display;

	int screenHeight;
	int screenWidth;

	/**
	 * Set to 2 when the close area is tapped.
	 */
	int type = 0;
	public static String PACKAGE_NAME;
	private SharedPreferences prefs;

	/**
	 * Static so analytics setup survives activity recreation; trackGoogleAnalytics configures it
	 * only while it is still null.
	 */
	private static Tracker mTracker;
	private com.google.android.gms.ads.InterstitialAd interstitialAdmob;
	private InterstitialAd faceinterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GlobalData.arcadeflag = 0;
		GlobalData.puzzleflag = 0;

		// Must run before DemoSurface is constructed, since its constructor derives all hit areas
		// from these two sizes.
		display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();

		DemoSurface demoSurface = new DemoSurface(this);
		demoSurface.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,screenHeight));

		setContentView(demoSurface);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// A GameLevel of 0 skips the unlock loop entirely, leaving the lock state from setLock as
		// is.
		int lastlevelplayed = GameSettings.GameLevel;
		GlobalData.setLock(GlobalData.gamemode);
		if (lastlevelplayed != 0) {
			// The bound is inclusive: if the current level is 3, entries 0 to 3 (four flags)
			// become true, so lockFlag needs at least current level plus one entries.
			for (int i = 0; i <= (GlobalData.GetCurrentLevel(GlobalData.gamemode)); i++) {
				GlobalData.lockFlag[i] = true;
				demoSurface.isLockCoin(GlobalData.lockFlag[i]);
			}
		}

		m_activityMain = this;

		trackGoogleAnalytics();

		rateThisApp();


		// Math.random returns values in [0, 1), so each ad network is chosen about half the time.
		if (Math.random() <= 0.5){
			loadInterstitialAdMob();
		}else{
			loadFaceInterstitialAd();
		}

	}

	/**
	 * Draws nothing itself beyond its background resource; the visible buttons come from that
	 * image, and the fields below only locate tap rectangles over it.
	 */
	public class DemoSurface extends SurfaceView {

		int width, height;

		int paintX, PaintY, txtW, txtH,
				txtwe, txtHe;
		private Bitmap txt;
		int paintTxtX, paintTxtY, txtW2, txtH2;
		private Bitmap txt2;

		int PaintY1;
		int paintTxtX1, paintTxtY1, txtW1,
				txtH1;
		private Bitmap txt1;
		int PaintY2;
		int paintTxtX2, paintTxtY2;
		int privW;
		int privH;
		int privX;
		int privY;

		int shareW;
		int shareH;
		int shareX;
		int shareY;
		int rateW;
		int rateH;
		int rateX;
		int rateY;
		int paintX1;
		int paintX2;

		int closeW;
		int closeH;

		int closeX;

		int closeY;

		public DemoSurface(Context context) {
			super(context);
			setWillNotDraw(false);

			setBackgroundResource(R.drawable.menunewgameexit);


			// Each size multiplies before dividing so integer truncation happens once; on a
			// 1080x1920 screen this gives width 432, height 172 (from 172.8), x 75 and y 1689.
			txtH1 = screenHeight * 9 / 100;
			txtW1 = screenWidth * 40 / 100;
			paintTxtX1 = screenWidth * 7 / 100;
			paintTxtY1 = screenHeight * 88 / 100;
			txt1 = BitmapFactory
					.decodeResource(getResources(), R.drawable.trans);
			txt1 = Bitmap.createScaledBitmap(txt1, txtW1, txtH1, true);

			// On a 1080x1920 screen the play area starts at x 540 with width 648, so it runs past
			// the right edge and in practice covers the middle to the right edge, from y 1728 to
			// 1881.
			txtH = screenHeight * 8 / 100;
			txtW = screenWidth * 60 / 100;

			paintTxtX = screenWidth * 50 / 100;
			paintTxtY = screenHeight * 90 / 100;

			txt = BitmapFactory
					.decodeResource(getResources(), R.drawable.trans);
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);

			// The four corner buttons sit at 1% margins: close top-right, privacy top-left, rate
			// bottom-left, share bottom-right; 85% plus a 15% width reaches the right edge
			// exactly.
			closeW = screenWidth * 15 / 100;
			closeH = screenHeight * 7 / 100;
			closeX = screenWidth * 85 / 100;
			closeY = screenHeight * 1 / 100;

			privW = screenWidth * 15 / 100;
			privH = screenHeight * 7 / 100;
			privX = screenWidth * 1 / 100;
			privY = screenHeight * 1 / 100;

			rateW = screenWidth * 15 / 100;
			rateH = screenHeight * 15 / 100;
			rateX = screenWidth * 1 / 100;
			rateY = screenHeight * 70 / 100;

			shareW = screenWidth * 15 / 100;
			shareH = screenHeight * 15 / 100;
			shareX = screenWidth * 85 / 100;
			shareY = screenHeight * 70 / 100;

		}

		// unlocked levels get a transparent image, locked ones the coin lock
		public Bitmap isLockCoin(boolean flag) {
			// Decodes a new, unscaled bitmap on every call.
			Bitmap bitmap;

			if (flag) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.trans);
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.levellockcoin);
			}
			return bitmap;

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			// Each test includes the bottom and left edges but not the top and right ones, and the
			// tests are separate ifs, so a point inside several rectangles would trigger each of
			// them.
			if (((y > paintTxtY) && (y <= (paintTxtY + txtH)))
					&& ((x >= paintTxtX) && (x < (paintTxtX + txtW)))) {
				postInvalidate();
				// The flags are written before startActivity, and finish removes this menu from
				// the back stack, so Back from the game does not return here.
				GlobalData.arcadeflag = 1;
				GlobalData.gamemode = 6;
				Intent intent = new Intent(StartScreen1.this,
						FrozenBubble.class);
				startActivity(intent);
				finish();

			}

			if (((y > paintTxtY1) && (y <= (paintTxtY1 + txtH1)))
					&& ((x >= paintTxtX1) && (x < (paintTxtX1 + txtW1)))) {

				MoreGames();
			}

			if (((y > privY) && (y <= (privY + privH)))
					&& ((x >= privX) && (x < (privX + privW)))) {
				PrivacyPolicy();
			}

			if (((y > closeY) && (y <= (closeY + closeH)))
					&& ((x >= closeX) && (x < (closeX + closeW)))) {
				type = 2;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				// A HOME intent with NEW_TASK sends the user to the launcher, and finish then
				// closes the menu.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();


			}

			if (((y > rateY) && (y <= (rateY + rateH)))
					&& ((x >= rateX) && (x < (rateX + rateW)))) {

				RateGame();
			}

			if (((y > shareY) && (y <= (shareY + shareH)))
					&& ((x >= shareX) && (x < (shareX + shareW)))) {

				ShareGame();
			}

			// The superclass result is returned whether or not a button matched.
			return super.onTouchEvent(event);
		}
	}

	/**
	 * The rating dialog's callbacks; this activity is registered as their listener in rateThisApp,
	 * and all three take no action.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// The default handling tracks Back, so its release reaches onBackPressed; other keys stay
		// unconsumed.
		return super.onKeyDown(keyCode, msg);
	}
	
	private void loadFaceInterstitialAd() {
		// The placement id comes from a string resource, so it can change without touching code.
		faceinterstitialAd = new InterstitialAd(this, getString(R.string.FacebookInterstitial));
		faceinterstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad arg0) {
			}

			@Override
			public void onInterstitialDismissed(Ad inter) {
			}

			@Override
			public void onError(Ad inter, AdError err) {
				// On a load error the ad object is destroyed and the message logged; no retry or
				// fallback to the other network follows.
				faceinterstitialAd.destroy();
				Log.v("interstitialAd", err.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad inter) {
				// The interstitial appears the moment it finishes loading, wherever the user is on
				// the menu.
				faceinterstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad arg0) {
			}

			@Override
			public void onLoggingImpression(Ad arg0) {
			}
		});
		faceinterstitialAd.loadAd();
	}
	
		
		public void loadInterstitialAdMob() {
		interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAdmob.setAdUnitId(getString(R.string.AdMobInterstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAdmob.loadAd(adRequest);
		// The listener's only override shows the ad once loading completes; failures fall through
		// to the default AdListener.
		interstitialAdmob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAdmob.show();

			}
		});
	}

	private void rateThisApp() {
		final RateMeMaybe rmm = new RateMeMaybe(this);

		// These prompt settings are passed to the library as they stand, and run decides from them
		// whether the dialog appears.
		rmm.setPromptMinimums(2, 0, 1, 0);
		rmm.setRunWithoutPlayStore(false);
		rmm.setAdditionalListener(this);
		rmm.setIcon(R.drawable.icon);
		rmm.setDialogMessage("It would be great if you took a moment to rate this app. This message will appear until you review this App! Please provide your review to help us giving the correct support.");
		rmm.setDialogTitle("Rate me Please!");
		rmm.setPositiveBtn("Rate me Please!");
		rmm.run();
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	// Rate the game
	private void RateGame() {
		// Opens the store listing with ACTION_VIEW; MoreGames opens the same page.
		Intent browserIntent = new Intent( Intent.ACTION_VIEW , Uri.parse( "https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames"));
		startActivity( browserIntent );
	}
	
	// for sharing application
	private void ShareGame() {
		// Shares plain text with a subject and a body through a chooser, so the user picks the
		// target app.
		String shareTitle = "8 Ball Pool Shooter Games Balls";
		String shareBody = "https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Select app..."));
		
	}

	// for more games
	private void MoreGames() {
			Intent browserIntent = new Intent( Intent.ACTION_VIEW , Uri.parse( "https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames"));
			startActivity( browserIntent );
		}
		// for privacy policy
		private void PrivacyPolicy() {
			Intent browserIntent = new Intent( Intent.ACTION_VIEW , Uri.parse( "https://privacy.example/policy"));
			startActivity( browserIntent );
		}
		
		private void trackGoogleAnalytics(){
			// Runs only the first time in a process, because mTracker is static.
			if (mTracker == null) {
				Log.i("GaV4","Configuring analytics");
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	            mTracker = analytics.newTracker(getString(R.string.google_analytics_tracking_id));
				// Automatic activity tracking is enabled alongside the single manual screen view
				// sent below.
				mTracker.enableAdvertisingIdCollection(true);
				mTracker.enableAutoActivityTracking(true);    
				
	            mTracker.setScreenName("MainActivity");
	            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
			}    			
		} 
		
		@Override
		public void onBackPressed() {
			// Launches the home screen first, then super.onBackPressed finishes this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			super.onBackPressed();
			
		}

}
