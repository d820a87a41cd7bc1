/*
 * Drives the game through Play to check what the Back key does on the main menu and in a running
 * level. It reads the running scene's tag, the popups under their tags on MainView.MainViewlayer
 * and the text dump from Play.screen. The first test also reads the file at
 * B2WMainActivity.pathConfig to check that ending the app writes the config map.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Back key: closes the menu's popup, ends the app on the bare menu, leaves a level for the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuBackKeyTest {

	@Test
	public void backClosesThePopupThenEndsTheAppWritingConfig() {
		Play game = Play.start();
		// Two seconds of looper time let the menu come up before any tap lands on it.
		game.waitSeconds(2);
		// (160,167) is the Levels button; its popup has tag 223 and an EditText whose hint is
		// Enter Level.
		game.tap(160, 167);
		game.waitSeconds(0.5f);
		assertNotNull(MainView.MainViewlayer.getChildByTag(223));
		assertTrue(game.screen().contains("hint=\"Enter Level\""));

		game.back();
		game.waitSeconds(0.5f);
		assertNull(MainView.MainViewlayer.getChildByTag(223));
		// This check is looser than the hint check: no view may show Enter Level at all.
		assertFalse(game.screen().contains("Enter Level"));
		assertFalse(game.activity().isFinishing());

		// The file starts with 0 coins, so reading 70 back shows that the second Back wrote the
		// config.
		B2WMainActivity.config.put("coins", "70");
		game.back();
		game.waitSeconds(0.5f);
		assertTrue(game.activity().isFinishing());
		HashMap<String, String> file = new XmlUtility().ParseConfigDocument(B2WMainActivity.pathConfig, B2WMainActivity.CONFIG_FILE_ROOT);
		assertEquals("70", file.get("coins"));
	}

	@Test
	public void backFromARunningLevelReturnsToTheMenu() {
		Play game = Play.start();
		game.waitSeconds(2);
		game.tap(268, 235);
		game.waitSeconds(2);
		// This tap launches the ball, so gameStarted is true before Back is pressed.
		game.tap(160, 300);
		game.waitSeconds(1);
		assertEquals(B2WMainActivity.GAME_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		assertTrue(B2WGameLayer.gameStarted);

		game.back();
		game.waitSeconds(1);
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		assertFalse(game.activity().isFinishing());
		// The Play button image in the dump shows the menu was built again, not only that the
		// scene tag changed.
		assertTrue(game.screen().contains("img=MainView/play.png"));
	}
}
