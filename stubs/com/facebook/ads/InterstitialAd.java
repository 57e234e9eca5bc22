// Stand-in for Facebook Audience Network's InterstitialAd: no network here, so loadAd reports a
// loaded ad later on the main thread and show() only logs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// Always loads here; the real ad can call onError.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded(this);
			}
		});
	}

	public void show() {
		Log.i("Interstitial", "Facebook interstitial shown: " + placementId);
	}

	public void destroy() {
		listener = null;
	}
}
