/*
 * Checks the gift shop's coin prices and Yes/No dialogs, and the states each HeroN config value
 * takes: "0" not owned, "1" owned, "2" armed for the next level. Only one gift stays armed, so
 * buying or tapping another moves the armed one to "1". An armed gift is used at the next level's
 * start and drops to "0".
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftShopTest {

	/** Opens the gift shop from the main menu with the given coins. */
	private Play openGiftShop(int coins) {
		Play game = Play.start();
		game.waitSeconds(2);
		// Coins are put once the menu is up, before the shop opens.
		B2WMainActivity.config.put("coins", "" + coins);
		game.tap(160, 258);
		game.waitSeconds(1);
		return game;
	}

	@Test
	public void boughtGiftIsArmedAndAppliedOnceAtTheNextLevelStart() {
		Play game = openGiftShop(250);
		game.tap(160, 110); // the wide bar, 200 coins
		assertTrue(game.screen(), game.screen().contains("Do you want to get this Hero? [Yes] [No]"));
		game.press("positive");
		// 250 less the 200 price.
		assertEquals("50", B2WMainActivity.config.get("coins"));
		assertEquals("2", B2WMainActivity.config.get("Hero1"));
		assertEquals("Item will be activated in level you play", ShadowToast.getTextOfLatestToast());
		assertTrue(game.screen(), game.screen().contains("text=\"50\""));

		game.back();
		game.waitSeconds(1);
		game.tap(268, 235); // Play
		game.waitSeconds(2);
		// The car's width is read before launch; the bar's gift scales it by 1.7 and is then used
		// up.
		float width = B2WGameLayer.car.getScaleX();
		game.tap(160, 300); // launches the ball
		game.waitSeconds(1);
		assertEquals(width * 1.7f, B2WGameLayer.car.getScaleX(), 0.01f);
		assertEquals("0", B2WMainActivity.config.get("Hero1"));
	}

	@Test
	public void shopRefusesWithoutCoinsAndKeepsOneGiftArmed() {
		Play game = openGiftShop(500);
		game.tap(160, 110); // 200 coins
		game.press("negative");
		assertEquals("500", B2WMainActivity.config.get("coins"));
		assertEquals("0", B2WMainActivity.config.get("Hero1"));

		// 500 less 200, then less 300, leaves 0, and arming Hero2 puts Hero1 by.
		game.tap(160, 110);
		game.press("positive");
		game.tap(160, 208); // 300 coins
		game.press("positive");
		assertEquals("0", B2WMainActivity.config.get("coins"));
		assertEquals("1", B2WMainActivity.config.get("Hero1"));
		assertEquals("2", B2WMainActivity.config.get("Hero2"));

		game.tap(160, 305); // 1000 coins
		assertTrue(game.screen(), game.screen().contains("Not Enough Coin! [OK]"));
		// OK changes neither the coins nor the gift.
		game.press("positive");
		assertEquals("0", B2WMainActivity.config.get("coins"));
		assertEquals("0", B2WMainActivity.config.get("Hero3"));

		game.tap(160, 110); // owned: armed again, the other one put by
		assertEquals("2", B2WMainActivity.config.get("Hero1"));
		assertEquals("1", B2WMainActivity.config.get("Hero2"));
		game.tap(160, 110); // disarmed
		assertEquals("1", B2WMainActivity.config.get("Hero1"));
		// Arming and disarming an owned gift cost nothing.
		assertEquals("0", B2WMainActivity.config.get("coins"));
	}
}
