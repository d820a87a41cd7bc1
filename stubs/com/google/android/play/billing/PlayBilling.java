// Stand-in for Google Play in-app billing, written from this project's calls only: no store, no key.
package com.google.android.play.billing;

/**
 * Answers a purchase the way the store does when the user cancels it, unless a test has said
 * otherwise with setPurchasedForTests.
 */
public class PlayBilling {
	private static boolean purchased = false;

	/**
	 * For tests only: true makes every following purchase succeed, false (the default) makes it
	 * come back cancelled. The value stays until the next call.
	 */
	public static void setPurchasedForTests(boolean p) {
		purchased = p;
	}

	/** Returns true when the item sku was bought, false when the purchase was cancelled. */
	public static boolean purchase(String sku) {
		return purchased;
	}
}
