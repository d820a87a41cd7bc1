/*
 * Checks the level chooser popup (tag 223). A typed level from 1 to config curlevel becomes config
 * levelToplay and the menu's Level label. Any other input brings an alert and changes nothing. The
 * test also covers the play-current and exit buttons. openWithCurlevel sets curlevel before
 * opening, and the accepted range follows it: 4 is refused with curlevel 3. The last test makes
 * text fields from a thread other than the main one.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.BrataNex.Ball2Wall.AndroidViews.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose level (ChooseLevelLayer), opened by the main menu's Levels button. */
@RunWith(RobolectricTestRunner.class)
public class MenuChooseLevelTest {

	static final int CHOOSE_TAG = 223;

	@Test
	public void typedLevelBecomesTheLevelToPlay() {
		Play game = openWithCurlevel(3);
		// Play.type fills the shown EditText and sends Done; the tap at (160,235) then confirms.
		game.type("2");
		game.tap(160, 235);
		game.waitSeconds(1);

		assertEquals("2", B2WMainActivity.config.get("levelToplay"));
		assertNull(MainView.MainViewlayer.getChildByTag(CHOOSE_TAG));
		assertEquals("Level 2", MainView.levelTxt.getTextItem().getString());
		assertFalse(game.screen().contains("Enter Level"));
		assertNull(Play.dialog());
	}

	@Test
	public void levelsOutsideOneToCurlevelAreRefused() {
		Play game = openWithCurlevel(3);
		// 0 is below the range, "" holds no number, and 4 is one past curlevel 3; each must bring
		// the same alert.
		for (String typed : new String[] { "0", "", "4" }) {
			game.type(typed);
			game.tap(160, 235);
			game.waitSeconds(0.5f);
			AlertDialog alert = Play.dialog();
			assertNotNull("no alert for \"" + typed + "\"", alert);
			assertEquals("You cant play this level", shadowOf(alert).getMessage().toString());
			// Closing the alert lets the next round's Play.dialog find a fresh one.
			game.press("positive");
		}
		// After all three refusals, levelToplay keeps its default of 1 and the chooser stays open.
		assertEquals("1", B2WMainActivity.config.get("levelToplay"));
		assertNotNull(MainView.MainViewlayer.getChildByTag(CHOOSE_TAG));
	}

	@Test
	public void playCurrentSetsCurlevelAndExitCloses() {
		Play game = openWithCurlevel(3);
		// (160,280) plays the current level, which copies curlevel 3 into levelToplay.
		game.tap(160, 280);
		game.waitSeconds(1);
		assertEquals("3", B2WMainActivity.config.get("levelToplay"));
		assertNull(MainView.MainViewlayer.getChildByTag(CHOOSE_TAG));
		assertEquals("Level 3", MainView.levelTxt.getTextItem().getString());

		game.tap(160, 167);
		game.waitSeconds(0.5f);
		game.type("1");
		// (228,170) is the exit button; the typed 1 is dropped, so levelToplay stays 3.
		game.tap(228, 170);
		game.waitSeconds(1);
		assertNull(MainView.MainViewlayer.getChildByTag(CHOOSE_TAG));
		assertFalse(game.screen().contains("Enter Level"));
		assertEquals("3", B2WMainActivity.config.get("levelToplay"));
	}

	@Test
	public void fieldsMadeOnTheGameThreadEachShow() throws Exception {
		Play game = Play.start();
		game.waitSeconds(2);
		final MyEditText[] fields = new MyEditText[2];
		// CreateEditTxt runs off the main thread here. The short wait then runs whatever it posted
		// to the main looper before the checks.
		Thread gameThread = new Thread(() -> {
			fields[0] = B2WMainActivity.app.CreateEditTxt(100, 40, 160, 300);
			fields[1] = B2WMainActivity.app.CreateEditTxt(100, 40, 160, 200);
		});
		gameThread.start();
		gameThread.join();
		game.waitSeconds(0.1f);
		assertTrue(fields[0].isAttachedToWindow());
		assertTrue(fields[1].isAttachedToWindow());
	}

	/** Starts the game, sets config "curlevel" and opens the level chooser with the Levels button. */
	private Play openWithCurlevel(int curlevel) {
		Play game = Play.start();
		game.waitSeconds(2);
		// This is set after start-up has loaded the config, so the load can't replace it.
		B2WMainActivity.config.put("curlevel", "" + curlevel);
		game.tap(160, 167);
		game.waitSeconds(0.5f);
		assertNotNull(MainView.MainViewlayer.getChildByTag(CHOOSE_TAG));
		assertTrue(game.screen().contains("hint=\"Enter Level\""));
		return game;
	}
}
