// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video without network or video: loadAd makes it ready on the next turn of the main
 * looper, and show plays it to its end there. The listener is called on the main thread.
 */
public class RewardedVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
		listener = l;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Always succeeds: onRewardedVideoAdFailedToLoad is never called here, unlike the SDK when no
	 * ad is served.
	 */
	public void loadAd(String adUnitId, AdRequest req) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onRewardedVideoAdLoaded();
			}
		});
	}

	/**
	 * Does nothing unless a video is loaded. The video is used up at once; the listener then sees
	 * a finished video: opened, started, rewarded, closed.
	 */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				listener.onRewarded(new RewardItem() {
				});
				listener.onRewardedVideoAdClosed();
			}
		});
	}

	public void resume(Context ctx) {
	}

	public void pause(Context ctx) {
	}

	/** Drops the loaded video and any call still pending. */
	public void destroy(Context ctx) {
		loaded = false;
		handler.removeCallbacksAndMessages(null);
	}
}
