/*
 * Drives the game through Play taps at screen points and timed waits to check its ads: the banner,
 * the coin shop's video and the interstitial after a lost game. It also checks how the config
 * value "full" set to "true" turns ads off. Each test waits two seconds after start for the main
 * menu.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerShowsUntilFullIsSet() {
		Play game = Play.start();
		game.waitSeconds(2);
		assertNotNull(B2WMainActivity.ads.adView);
		assertTrue(B2WMainActivity.ads.adView.isAttachedToWindow());
		game.tap(160, 303); // Coin shop
		game.waitSeconds(1);
		assertTrue(game.screen(), game.screen().contains("view AdView"));
		game.back();
		game.waitSeconds(1);

		// The flag is put before a restart and checked after it.
		B2WMainActivity.config.put("full", "true");
		game.restart();
		game.waitSeconds(2);
		assertNull(B2WMainActivity.ads.adView);
		game.tap(160, 303);
		game.waitSeconds(1);
		assertFalse(game.screen(), game.screen().contains("view AdView"));
	}

	@Test
	public void videoInTheCoinShopAdds300Coins() {
		Play game = Play.start();
		game.waitSeconds(2);
		game.tap(160, 303); // Coin shop
		game.waitSeconds(1);
		game.tap(160, 110); // Watch a Video
		// The fresh balance is 0, so one tap on the video, with no wait, gives "300".
		assertEquals("300", B2WMainActivity.config.get("coins"));
		CCNode shop = CCDirector.sharedDirector().getRunningScene().getChildByTag(MainView.LAYER_TAG)
				.getChildByTag(MainView.BUYITEMSLAYER_TAG);
		assertEquals("300", totalLabel(shop));
	}

	/**
	 * Returns the text of the first bitmap-font label among the shop's children, which this test
	 * takes as the total, or null if there is none.
	 */
	private static String totalLabel(CCNode shop) {
		for (CCNode n : shop.getChildren())
			if (n instanceof CCBitmapFontAtlas)
				return ((CCBitmapFontAtlas) n).getString();
		return null;
	}

	@Test
	public void interstitialAtTheEndOfAGameButNotForFull() {
		Play game = Play.start();
		game.waitSeconds(2);
		final int[] shown = new int[1];
		// Reads private fields by reflection. The wrapper counts each close and then calls the
		// game's own listener, so the game goes on after the ad as before.
		PublisherInterstitialAd ad = ReflectionHelpers.getField(B2WMainActivity.ads, "interstitial");
		final AdListener gameListener = ReflectionHelpers.getField(ad, "listener");
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
				gameListener.onAdClosed();
			}
		});
		game.tap(268, 235); // Play
		game.waitSeconds(2);
		loseTheGame(game);
		assertTrue(shown[0] > 0);

		// There is no restart here: the flag set mid-session must already keep the interstitial
		// from showing at the next loss.
		B2WMainActivity.config.put("full", "true");
		int before = shown[0];
		game.tap(160, 235); // replays the level
		game.waitSeconds(2);
		loseTheGame(game);
		assertEquals(before, shown[0]);
	}

	/** Loses the three balls, then lets the Continue screen's time run out. */
	private static void loseTheGame(Play game) {
		for (int i = 0; i < 3; i++)
			game.loseBall();
		// Seven seconds outlast the Continue screen's six-second time bar.
		game.waitSeconds(7);
		assertTrue(B2WGameLayer.gameover);
		game.waitSeconds(2);
	}
}
