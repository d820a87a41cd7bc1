/*
 * Wraps one rewarded video ad for B2WMainActivity. The constructor initializes Mobile Ads,
 * registers this object as the listener and starts a load. A new load follows every close, and
 * each reward is passed to act.onVideoAdRewarded. The activity's resume, pause and destroy reach
 * the ad through onResume, onPause and onDestroy.
 */
package com.BrataNex.Ball2Wall.Ads;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MyVideoAd implements RewardedVideoAdListener {

	private final static String APP_ID = "YOUR_ADMOB_APP_ID";
	private final static String TEST_APP_ID = "";
	private final static String VIDEO_AD_UNIT_ID = "YOUR_VIDEO_AD_UNIT_ID";
	private final static String TEST_VIDEO_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
	private RewardedVideoAd mAd;
	private B2WMainActivity act;

	public MyVideoAd(B2WMainActivity act) {
		this.act = act;
		initVideoInst();
	}

	private void initVideoInst() {

		MobileAds.initialize(act, APP_ID);

		mAd = MobileAds.getRewardedVideoAdInstance(act);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

	}

	public boolean isLoaded() {
		return mAd.isLoaded();
	}

	public void loadRewardedVideoAd() {
		// Skips the request when an ad is already waiting, so a ready ad is not replaced.
		if (!mAd.isLoaded()) {
			mAd.loadAd(VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
		}
	}

	/**
	 * Returns false when nothing is loaded, so the caller can tell that no video started.
	 */
	public boolean showAd() {
		boolean isVideoShown = false;
		if (mAd.isLoaded()) {
			mAd.show();
			isVideoShown = true;
		}

		return isVideoShown;
	}
	
	public void onResume() {
		mAd.resume(act);
	}

	public void onPause() {
		mAd.pause(act);
	}

	public void onDestroy() {
		// The listener is cleared before destroy, so later SDK events no longer reach this object
		// or the activity.
		mAd.setRewardedVideoAdListener(null);
		mAd.destroy(act);
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {

	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Requests the next video as soon as the current one closes.
		loadRewardedVideoAd();

	}

	@Override
	public void onRewarded(RewardItem reward) {
		act.onVideoAdRewarded();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

}
