// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads;

/** Callbacks of an interstitial; override what you need. */
public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
