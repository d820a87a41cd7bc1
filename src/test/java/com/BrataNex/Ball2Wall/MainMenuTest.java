package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void splashGivesWayToMainMenu() {
		Play game = Play.start();
		assertTrue(game.screen().contains("img=splash.jpg"));
		game.waitSeconds(2);
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		String screen = game.screen();
		assertTrue(screen, screen.contains("img=MainView/header.png"));
		assertTrue(screen, screen.contains("text=\"Level 1\""));
	}
}
