// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	/** Nothing to set up: no network, no app id check. */
	public static void initialize(Context ctx, String appId) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context ctx) {
		return new RewardedVideoAd();
	}
}
