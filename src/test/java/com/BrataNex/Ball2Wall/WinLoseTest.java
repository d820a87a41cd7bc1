package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.HashMap;

import org.jbox2d.dynamics.Fixture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinLoseTest {

	/** A tap with no time between down and up: moves the car (and launches a waiting ball). */
	private void moveCar(Play game, float x) {
		game.touch(MotionEvent.ACTION_DOWN, x, 420);
		game.touch(MotionEvent.ACTION_UP, x, 420);
	}

	/** x of the lowest ball, or of a falling coin lower than every ball when coins are wanted. */
	private float target(boolean coins) {
		// With no ball the car is sent to x 160; y starts at Float.MAX_VALUE so the first ball
		// always replaces it.
		float x = 160, y = Float.MAX_VALUE;
		for (MyBall b : B2WGameLayer.util.ballsInfo.MyBalls_) {
			MySpriteWithPath sp = (MySpriteWithPath) b.ballBody_.getUserData();
			if (sp.getPosition().y < y) {
				x = sp.getPosition().x;
				y = sp.getPosition().y;
			}
		}
		if (coins)
			for (MyGift g : B2WGameLayer.gifts.getMyGiftList())
				if (g != null && g.isActive() && g.GetGiftType() == Gifts.COIN && g.getPosition().y > 60 && g.getPosition().y < y) {
					x = g.getPosition().x;
					y = g.getPosition().y;
				}
		return x;
	}

	private int bricksLeft() {
		int n = 0;
		for (Fixture f = B2WGameLayer.brickBody.getFixtureList(); f != null; f = f.getNext())
			if (!((MySpriteWithPath) f.getUserData()).isHurdle())
				n++;
		return n;
	}

	/** What the win should pay as the level stands: coins caught, falling coins, balls, points, spare lives. */
	private int coinsDue() {
		// Example: 4 coins caught, 2 balls, 950 points and 3 lives give 4 + 2 + 3 + 2 = 11, plus
		// one per falling coin.
		int due = B2WGameLayer.gameCoinNumber + B2WGameLayer.util.ballsInfo.MyBalls_.size()
				+ B2WGameLayer.gamePoint / 300 + Math.max(0, B2WGameLayer.NUM_OF_LIFE - 1);
		for (MyGift g : B2WGameLayer.gifts.getMyGiftList())
			if (g != null && g.isActive() && g.GetGiftType() == Gifts.COIN && g.getPosition().y >= 0)
				due++;
		return due;
	}

	/** Loses the balls left (car kept away from them) and refuses to continue. */
	private void loseGame(Play game) {
		// Tag 225 is the layer that screen() lists as ContinueLayer.
		while (B2WGameLayer.b2wgamelayer.getChildByTag(225) == null)
			game.loseBall();
		game.tap(210, 283);
		game.waitSeconds(2);
	}

	@Test
	public void winTurnsItemsIntoCoinsAndATapPlaysTheNextLevel() {
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		int due = 0, points = 0;
		// Ends after 30000 steps, on gameover, or on the continue offer of tag 225, which the
		// first assert then fails.
		for (int i = 0; i < 30000 && !B2WGameLayer.gameover && B2WGameLayer.b2wgamelayer.getChildByTag(225) == null; i++) {
			due = coinsDue();
			points = B2WGameLayer.gamePoint;
			moveCar(game, target(false));
			// one frame at a time near the end, so due and points are those of the frame before the win
			game.waitSeconds(bricksLeft() > 3 ? 0.1f : 0.016f);
		}
		assertFalse(game.screen().contains("ContinueLayer tag=225"));
		assertTrue(game.screen().contains("img=WinLose/well.png"));
		// config keeps strings, hence due + "".
		assertEquals(due + "", B2WMainActivity.config.get("coins"));
		assertEquals(points + "", B2WMainActivity.config.get("totPts"));
		// startLevel(0) plays level 1 (the lose test sees levelToPlay 1), so a win moves on to 2.
		assertEquals("2", B2WMainActivity.config.get("levelToplay"));
		assertEquals("2", B2WMainActivity.config.get("curlevel"));
		// Reads the file back, so the values must be written to disk, not only kept in config.
		HashMap<String, String> file = B2WMainActivity.xmlUtil.ParseConfigDocument(B2WMainActivity.pathConfig, "config");
		assertEquals(due + "", file.get("coins"));
		assertEquals("2", file.get("levelToplay"));
		game.waitSeconds(1.5f);
		game.tap(160, 200);
		game.waitSeconds(1);
		assertFalse(B2WGameLayer.gameover);
		assertEquals(2, B2WGameLayer.b2wgamelayer.levelToPlay);
		assertEquals("2", B2WGameLayer.botItems.levelBmf.getString());
	}

	@Test
	public void loseShowsGameOverAndATapReplaysTheLevelWithoutItsCoins() {
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		// catch a coin first, so the game has coins to lose
		for (int i = 0; i < 6000 && B2WGameLayer.gameCoinNumber == 0 && B2WGameLayer.NUM_OF_LIFE > 1; i++) {
			moveCar(game, target(true));
			game.waitSeconds(0.05f);
		}
		// Fails if no coin was caught within 6000 steps or before lives ran down to 1.
		assertTrue(B2WGameLayer.gameCoinNumber > 0);
		loseGame(game);
		String screen = game.screen();
		assertTrue(screen, screen.contains("img=WinLose/gameover.jpg"));
		assertTrue(Play.labels().contains("Tap to Play Again"));
		assertEquals("0", B2WMainActivity.config.get("coins"));
		game.tap(160, 200);
		game.waitSeconds(1);
		assertFalse(B2WGameLayer.gameover);
		assertEquals(1, B2WGameLayer.b2wgamelayer.levelToPlay);
		// Replay starts over with 3 lives and no coins caught.
		assertEquals(3, B2WGameLayer.NUM_OF_LIFE);
		assertEquals(0, B2WGameLayer.gameCoinNumber);
		assertEquals("0", B2WMainActivity.config.get("coins"));
		assertEquals("1", B2WMainActivity.config.get("levelToplay"));
	}

	@Test
	public void shareButtonSendsTheGameLinkThroughAChooser() {
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		loseGame(game);
		game.tap(160, 38);
		// Only the chooser is started; the send intent rides inside it as EXTRA_INTENT.
		assertEquals(1, game.started.size());
		Intent chooser = game.started.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(send);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
		// the share button keeps the game-over screen
		game.waitSeconds(1);
		assertTrue(B2WGameLayer.gameover);
		assertTrue(game.screen().contains("img=WinLose/gameover.jpg"));
	}
}
