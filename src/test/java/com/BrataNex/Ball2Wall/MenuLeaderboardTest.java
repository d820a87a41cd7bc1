/*
 * Checks the leaderboard button at (54,280). It starts a leaderboard activity in this package,
 * which Play.idle opens above the game. That activity shows config curlevel as the player's level
 * and totPts as the player's points. Back then closes it and the menu takes touches again.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's leaderboard button opens the leaderboard screen (com.LeadAct.MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MenuLeaderboardTest {

	@Test
	public void leaderboardShowsLevelAndPointsAndBackReturnsToMenu() {
		Play game = Play.start();
		game.waitSeconds(2);
		// as after winning level 1
		B2WMainActivity.config.put("curlevel", "2");
		B2WMainActivity.config.put("totPts", "1530");

		// No wait is needed, because Play.tap ends in idle and idle stacks the started activity at
		// once.
		game.tap(54, 280);
		String screen = game.screen();
		assertTrue(screen, screen.startsWith("activity com.LeadAct.MainActivity"));
		// These texts come from the views part of Play.screen, where each view ends in a newline.
		assertTrue(screen, screen.contains("Level\nPlayer: 2\n"));
		assertTrue(screen, screen.contains("Points\nPlayer: 1530\n"));

		game.back();
		game.waitSeconds(1);
		screen = game.screen();
		// Scene tag 1 at the start of the dump means no activity is stacked above the game any
		// more.
		assertTrue(screen, screen.startsWith("CCScene tag=1"));
		assertTrue(screen, screen.contains("img=MainView/header.png"));
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		// A working Levels button shows that touches reach the menu again after the game resumed.
		game.tap(160, 167);
		game.waitSeconds(0.5f);
		assertNotNull(MainView.MainViewlayer.getChildByTag(223));
	}
}
