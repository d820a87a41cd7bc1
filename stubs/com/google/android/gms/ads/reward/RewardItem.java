// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads.reward;

/** The reward handed to onRewarded; the project reads nothing from it. */
public interface RewardItem {
}
