// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * An interstitial without network or screen: loadAd makes it ready on the next turn of the main
 * looper, and show closes it there at once (the listener's onAdClosed).
 */
public class PublisherInterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public PublisherInterstitialAd(Context ctx) {
	}

	/**
	 * Ignored here; the SDK sends the unit id with each request.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(PublisherAdRequest req) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Does nothing unless an ad is loaded. */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdClosed();
			}
		});
	}
}
