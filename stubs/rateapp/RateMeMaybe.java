// Stand-in for the RateMeMaybe rating prompt, which no registry serves: a small working
// replacement written from this app's callers. It counts launches and days in SharedPreferences
// and asks for a rating once the minimums are reached.
package rateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

public class RateMeMaybe {

	public interface OnRMMUserChoiceListener {

		void handlePositive();

		void handleNeutral();

		void handleNegative();
	}

	private static final String PREFS_NAME = "rate_me_maybe";
	private static final String KEY_LAUNCHES = "launches";
	private static final String KEY_FIRST_LAUNCH = "first_launch";
	private static final String KEY_ASKED_BEFORE = "asked_before";
	private static final String KEY_STOPPED = "stopped";
	private static final String STORE_PACKAGE = "com.android.vending";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final Activity activity;
	private int minLaunches;
	private int minDays;
	private int minLaunchesUntilNextPrompt;
	private int minDaysUntilNextPrompt;
	private boolean runWithoutPlayStore;
	private OnRMMUserChoiceListener listener;
	private int icon;
	private String message;
	private String title;
	private String positiveBtn;

	public RateMeMaybe(Activity activity) {
		this.activity = activity;
	}

	public void setPromptMinimums(int minLaunches, int minDays, int minLaunchesUntilNextPrompt,
			int minDaysUntilNextPrompt) {
		this.minLaunches = minLaunches;
		this.minDays = minDays;
		this.minLaunchesUntilNextPrompt = minLaunchesUntilNextPrompt;
		this.minDaysUntilNextPrompt = minDaysUntilNextPrompt;
	}

	public void setRunWithoutPlayStore(boolean runWithoutPlayStore) {
		this.runWithoutPlayStore = runWithoutPlayStore;
	}

	public void setAdditionalListener(OnRMMUserChoiceListener listener) {
		this.listener = listener;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setDialogMessage(String message) {
		this.message = message;
	}

	public void setDialogTitle(String title) {
		this.title = title;
	}

	public void setPositiveBtn(String positiveBtn) {
		this.positiveBtn = positiveBtn;
	}

	public void run() {
		if (!runWithoutPlayStore && !storeInstalled()) {
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_STOPPED, false)) {
			return;
		}
		long now = System.currentTimeMillis();
		int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, now);
		prefs.edit().putInt(KEY_LAUNCHES, launches).putLong(KEY_FIRST_LAUNCH, firstLaunch).apply();

		boolean askedBefore = prefs.getBoolean(KEY_ASKED_BEFORE, false);
		int needLaunches = askedBefore ? minLaunchesUntilNextPrompt : minLaunches;
		int needDays = askedBefore ? minDaysUntilNextPrompt : minDays;
		if (launches >= needLaunches && now - firstLaunch >= needDays * DAY_MILLIS) {
			showDialog(prefs);
		}
	}

	private boolean storeInstalled() {
		try {
			activity.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void showDialog(final SharedPreferences prefs) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setIcon(icon)
				.setPositiveButton(positiveBtn, (dialog, which) -> {
					prefs.edit().putBoolean(KEY_STOPPED, true).apply();
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + activity.getPackageName())));
					listener.handlePositive();
				})
				.setNeutralButton("Later", (dialog, which) -> {
					// A new count toward the "next prompt" minimums starts now
					prefs.edit().putInt(KEY_LAUNCHES, 0).putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
							.putBoolean(KEY_ASKED_BEFORE, true).apply();
					listener.handleNeutral();
				})
				.setNegativeButton("Never", (dialog, which) -> {
					prefs.edit().putBoolean(KEY_STOPPED, true).apply();
					listener.handleNegative();
				})
				.show();
	}
}
