/*
 * Checks coin packs bought through the billing stub, whose result each test forces with
 * setPurchasedForTests. Coins are credited only when the purchase is made, and the large pack also
 * sets "full" and hides the banner.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.play.billing.PlayBilling;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinPacksTest {

	@After
	public void cancelPurchasesAgain() {
		// Resets the forced result so that a test which turned purchases on does not carry it into
		// the next one.
		PlayBilling.setPurchasedForTests(false);
	}

	/** Opens the coin shop from the main menu. */
	private Play openCoinShop() {
		Play game = Play.start();
		game.waitSeconds(2);
		game.tap(160, 303);
		game.waitSeconds(1);
		return game;
	}

	@Test
	public void packIsCreditedOnlyWhenThePurchaseIsMade() {
		Play game = openCoinShop();
		// While purchases fail, the tap credits nothing.
		game.tap(160, 208); // 1000 coins, $0.99
		assertEquals("0", B2WMainActivity.config.get("coins"));

		PlayBilling.setPurchasedForTests(true);
		game.tap(160, 208);
		assertEquals("1000", B2WMainActivity.config.get("coins"));
		assertTrue(game.screen(), game.screen().contains("text=\"1000\""));
		assertNull(B2WMainActivity.config.get("full"));
		assertTrue(game.screen(), game.screen().contains("view AdView"));
	}

	@Test
	public void largePackSetsFullAndTheBannerStaysHidden() throws Exception {
		Play game = openCoinShop();
		PlayBilling.setPurchasedForTests(true);
		// Dragging from y 350 to 150 scrolls the list so the 10000 pack lies under y 202.
		game.drag(160, 350, 160, 150); // scrolls the packs up
		game.waitSeconds(1);
		game.tap(160, 202); // 10000 coins, $4.99
		assertEquals("10000", B2WMainActivity.config.get("coins"));
		assertEquals("true", B2WMainActivity.config.get("full"));
		// The config file on disk already holds the new count.
		assertTrue(new String(Files.readAllBytes(new File(B2WMainActivity.pathConfig).toPath())).contains("10000"));
		assertFalse(game.screen(), game.screen().contains("view AdView"));

		game.back();
		game.waitSeconds(1);
		// The banner stays hidden when the shop opens again.
		game.tap(160, 303); // the coin shop again
		game.waitSeconds(1);
		assertFalse(game.screen(), game.screen().contains("view AdView"));
	}
}
