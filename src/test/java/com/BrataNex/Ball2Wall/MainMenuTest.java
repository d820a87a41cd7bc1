package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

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

	/** Started in landscape, the game goes on to the main menu and stays once the screen turns. */
	@Test
	@Config(qualifiers = "land")
	public void landscapeStartGoesOnToTheMenu() {
		// a start that spins on the main thread waiting for the turn would wait on this clock for ever
		Thread watch = new Thread(() -> {
			try {
				Thread.sleep(60000);
				ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
			} catch (InterruptedException e) {
			}
		});
		watch.start();
		Play game = Play.start();
		// Stops the watch once the start has returned.
		watch.interrupt();
		game.waitSeconds(2);
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		RuntimeEnvironment.setQualifiers("port");
		// Turns the screen to portrait; the activity must stay open afterwards.
		game.controller.configurationChange();
		game.waitSeconds(7);
		assertFalse(game.activity().isFinishing());
	}
}
