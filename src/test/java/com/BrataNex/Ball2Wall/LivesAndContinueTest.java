/*
 * Checks lives and the Continue screen, which is the child tagged 225. Losing the third ball opens
 * it. Yes at (110, 283) pays 500 coins the first time and 1000 the second, No at (210, 283) and
 * the six-second time bar end the game, and the video at (160, 344) continues for free. After two
 * paid continues the next loss goes straight to game over. toContinue gives each test that screen
 * from a fresh config with no coins.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivesAndContinueTest {

	private Play toContinue() {
		Play game = Play.startLevel(0);
		game.loseBall();
		game.loseBall();
		game.loseBall();
		assertNotNull(B2WGameLayer.b2wgamelayer.getChildByTag(225));
		return game;
	}

	/**
	 * Splitting with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces even at
	 * the string's end. The part is a regex, and its dot matches any character.
	 */
	private static int count(String s, String part) {
		return s.split(part, -1).length - 1;
	}

	@Test
	public void lostBallTakesALifeAndTheLastOneOpensContinue() {
		Play game = Play.startLevel(0);
		game.tap(160, 200);
		MySpriteWithPath first = B2WGameLayer.mainBall;
		// One loss takes a life, 3 to 2, and puts a new ball on the game layer that waits for a
		// tap. The one heart left in the bar plus the ball on the car make up the two lives.
		game.loseBall();
		assertEquals(2, B2WGameLayer.NUM_OF_LIFE);
		assertNotSame(first, B2WGameLayer.mainBall);
		assertSame(B2WGameLayer.b2wgamelayer, B2WGameLayer.mainBall.getParent());
		assertEquals(1, B2WGameLayer.util.ballsInfo.MyBalls_.size());
		assertEquals(1, count(game.screen(), "img=BottomItems/heart.png"));
		assertFalse(B2WGameLayer.gameStarted);
		game.tap(160, 200);
		assertTrue(B2WGameLayer.gameStarted);
		game.loseBall();
		game.loseBall();
		String screen = game.screen();
		assertTrue(screen, screen.contains("ContinueLayer tag=225"));
		assertTrue(screen, screen.contains("text=\"Continue?\""));
		assertTrue(screen, screen.contains("text=\"x500\""));
		assertFalse(B2WGameLayer.gameover);
	}

	@Test
	public void yesPaysAndPlaysOnAfterACancelledPress() {
		Play game = toContinue();
		B2WMainActivity.config.put("coins", "600");
		// A press cancelled before release pays nothing; only the full tap takes 600 to 100.
		game.touch(MotionEvent.ACTION_DOWN, 110, 283);
		game.touch(MotionEvent.ACTION_CANCEL, 110, 283);
		assertEquals("600", B2WMainActivity.config.get("coins"));
		game.tap(110, 283);
		game.waitSeconds(1);
		assertEquals("100", B2WMainActivity.config.get("coins"));
		assertNull(B2WGameLayer.b2wgamelayer.getChildByTag(225));
		assertFalse(B2WGameLayer.gameover);
		// The ball's height before the tap; half a second after it the ball must be more than 20
		// px higher.
		float y = B2WGameLayer.mainBall.getPosition().y;
		game.tap(160, 200);
		game.waitSeconds(0.5f);
		assertTrue(B2WGameLayer.gameIsRunning);
		assertTrue(B2WGameLayer.mainBall.getPosition().y > y + 20);
	}

	@Test
	public void eachContinueCostsMoreAndTheThirdLossEndsTheGame() {
		Play game = toContinue();
		B2WMainActivity.config.put("coins", "1500");
		game.tap(110, 283);
		game.waitSeconds(1);
		// 1500 less 500. The next Continue asks x1000, which takes the rest, and the third loss
		// then skips Continue.
		assertEquals("1000", B2WMainActivity.config.get("coins"));
		game.loseBall();
		assertTrue(game.screen().contains("text=\"x1000\""));
		game.tap(110, 283);
		game.waitSeconds(1);
		assertEquals("0", B2WMainActivity.config.get("coins"));
		game.loseBall();
		String screen = game.screen();
		assertFalse(screen, screen.contains("ContinueLayer tag=225"));
		assertTrue(screen, screen.contains("img=WinLose/gameover.jpg"));
		assertTrue(B2WGameLayer.gameover);
	}

	@Test
	public void yesWhenShortOpensTheShopAndPaysOnceCoinsAreThere() {
		Play game = toContinue();
		B2WMainActivity.config.put("coins", "200");
		// 200 is short of 500, so Yes swaps Continue for the coin shop, tagged 222, and leaves the
		// coins as they are.
		game.tap(110, 283);
		game.waitSeconds(1);
		String screen = game.screen();
		assertTrue(screen, screen.contains("ShopCoinsLayer tag=222"));
		assertFalse(screen, screen.contains("ContinueLayer tag=225"));
		assertEquals("200", B2WMainActivity.config.get("coins"));
		// the shop's video item (+300), then its exit button
		game.tap(161, 110);
		game.waitSeconds(1);
		assertEquals("500", B2WMainActivity.config.get("coins"));
		// The exit returns to Continue, which shows the new 500, and Yes now pays all of it.
		game.tap(311, 39);
		game.waitSeconds(1);
		screen = game.screen();
		assertFalse(screen, screen.contains("ShopCoinsLayer"));
		assertTrue(screen, screen.contains("ContinueLayer tag=225"));
		assertTrue(screen, screen.contains("text=\"500\""));
		game.tap(110, 283);
		game.waitSeconds(1);
		assertEquals("0", B2WMainActivity.config.get("coins"));
		assertNull(B2WGameLayer.b2wgamelayer.getChildByTag(225));
		assertFalse(B2WGameLayer.gameover);
	}

	@Test
	public void noEndsTheGame() {
		Play game = toContinue();
		game.tap(210, 283);
		game.waitSeconds(2);
		String screen = game.screen();
		assertFalse(screen, screen.contains("ContinueLayer tag=225"));
		assertTrue(Play.labels().contains("Tap to Play Again"));
		assertTrue(B2WGameLayer.gameover);
	}

	@Test
	public void timeBarEndsTheGameAfterSixSeconds() {
		Play game = toContinue();
		// Still open at 4 s and gone by 7 s, which brackets the six-second bar.
		game.waitSeconds(4);
		assertNotNull(B2WGameLayer.b2wgamelayer.getChildByTag(225));
		assertFalse(B2WGameLayer.gameover);
		game.waitSeconds(3);
		String screen = game.screen();
		assertFalse(screen, screen.contains("ContinueLayer tag=225"));
		assertTrue(screen, screen.contains("img=WinLose/gameover.jpg"));
		assertTrue(B2WGameLayer.gameover);
	}

	@Test
	public void videoContinuesAfterItIsWatched() {
		Play game = toContinue();
		assertTrue(game.screen().contains("img=ContinueLayer/adv.png"));
		game.tap(160, 344);
		game.waitSeconds(1);
		assertNull(B2WGameLayer.b2wgamelayer.getChildByTag(225));
		assertFalse(B2WGameLayer.gameover);
		// The video continue leaves the balance at 0.
		assertEquals("0", B2WMainActivity.config.get("coins"));
		game.tap(160, 200);
		assertTrue(B2WGameLayer.gameIsRunning);
	}
}
