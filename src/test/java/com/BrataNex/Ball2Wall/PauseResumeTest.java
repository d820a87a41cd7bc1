/*
 * Checks pausing and music in a running level. Home pauses the level and writes the config; after
 * reopening, the ball stays still until a tap resumes play. The second test gives Robolectric's
 * MediaPlayer a length so music can play. It then starts music mid-game and reads the sound
 * engine's current player by reflection.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	@Test
	public void leavingPausesTheLevelAndATapResumesIt() {
		// startLevel(0) keeps the config's level, and the tap at (160,200) launches the ball.
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		game.waitSeconds(0.5f);
		B2WMainActivity.config.put("coins", "42");
		game.home();
		assertTrue(B2WGameLayer.gameIsPaused);
		// Leaving the screen writes the config right away, not only when the app ends.
		assertEquals("42", B2WMainActivity.xmlUtil.ParseConfigDocument(B2WMainActivity.pathConfig, "config").get("coins"));
		game.reopen();
		// Positions are read after reopening; two seconds later each must match within 0.01.
		float x = B2WGameLayer.mainBall.getPosition().x, y = B2WGameLayer.mainBall.getPosition().y;
		game.waitSeconds(2);
		assertEquals(x, B2WGameLayer.mainBall.getPosition().x, 0.01);
		assertEquals(y, B2WGameLayer.mainBall.getPosition().y, 0.01);
		assertTrue(Play.labels().contains("Tap to Resume"));
		// Any tap resumes play, after which the ball must move more than 10 points (x plus y
		// distance) in half a second.
		game.tap(160, 420);
		game.waitSeconds(0.5f);
		assertFalse(B2WGameLayer.gameIsPaused);
		assertFalse(Play.labels().contains("Tap to Resume"));
		assertTrue(Math.abs(B2WGameLayer.mainBall.getPosition().x - x) + Math.abs(B2WGameLayer.mainBall.getPosition().y - y) > 10);
	}

	@Test
	public void musicStartedMidGamePlaysWhileTheGameRuns() {
		// Every source gets a 60000 ms length and no preparation delay, so the shadow player can
		// prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		game.waitSeconds(0.5f);
		assertTrue(B2WGameLayer.gameIsRunning);
		new MusicAndEffect().StartMusicMiddleOfGame();
		// currentSound is a field of SoundEngine read by reflection.
		MediaPlayer music = ReflectionHelpers.getField(SoundEngine.sharedEngine(), "currentSound");
		assertTrue(music.isPlaying());
	}
}
