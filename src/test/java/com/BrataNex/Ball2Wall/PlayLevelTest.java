package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Playing a level: launch, car control, bricks and gifts. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

	static final String PARTICLES_TOAST = "Tune Settings->Particles for performance";

	private static CCSprite car() {
		return B2WGameLayer.car;
	}

	private static float carWidth() {
		return car().getContentSize().width * car().getScaleX();
	}

	/** The brick sprite at (x, y) of the level, y up, or null. */
	private static MySpriteWithPath brickAt(float x, float y) {
		// A brick is a child whose image path starts with Bricks/ and whose position lies within 1
		// unit of (x, y) on both axes.
		for (CCNode n : B2WGameLayer.b2wgamelayer.getChildren())
			if (n instanceof MySpriteWithPath && ((MySpriteWithPath) n).getSpriteImagefilepath().startsWith("Bricks/")
					&& Math.abs(n.getPosition().x - x) < 1 && Math.abs(n.getPosition().y - y) < 1)
				return (MySpriteWithPath) n;
		return null;
	}

	private static MyGift visibleGift() {
		for (CCNode n : B2WGameLayer.b2wgamelayer.getChildren())
			if (n instanceof MyGift && n.getVisible())
				return (MyGift) n;
		return null;
	}

	@Test
	public void firstTapLaunchesTheBallAndTheParticlesToastShowsOnce() {
		Play game = Play.startLevel(1);
		// Before the first tap the ball sits on the car, at the car's x and less than 20 above its
		// y, and no toast has shown yet.
		float carY = car().getPosition().y;
		game.waitSeconds(1);
		assertFalse(B2WGameLayer.gameStarted);
		assertEquals(car().getPosition().x, B2WGameLayer.mainBall.getPosition().x, 0.01f);
		assertTrue(B2WGameLayer.mainBall.getPosition().y < carY + 20);
		assertNull(ShadowToast.getTextOfLatestToast());

		// The first tap launches the ball. After 2 s it is more than 150 above the car, and the
		// particles toast has shown.
		game.tap(160, 200);
		game.waitSeconds(2);
		assertTrue(B2WGameLayer.gameStarted);
		assertTrue(game.screen(), B2WGameLayer.mainBall.getPosition().y > carY + 150);
		assertEquals(PARTICLES_TOAST, ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		// The car leaves the ball's way; the ball is lost and the next one waits on the car.
		game.tap(300, 440);
		// Waits up to 20 s for the ball to drop. A level starts with 3 lives.
		for (int i = 0; i < 40 && B2WGameLayer.NUM_OF_LIFE == 3; i++)
			game.waitSeconds(0.5f);
		assertEquals(2, B2WGameLayer.NUM_OF_LIFE);
		assertFalse(B2WGameLayer.gameStarted);
		game.tap(160, 200);
		game.waitSeconds(1);
		assertTrue(B2WGameLayer.gameStarted);
		// Relaunching the next ball shows no second toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void tapsAndDragsMoveTheCar() {
		Play game = Play.startLevel(1);
		// Before the first tap a drag moves the car by the finger's way and the ball rides along.
		game.drag(100, 420, 160, 420);
		// The finger moved 60, from 100 to 160, so the car moved from 160 to 220.
		assertEquals(220, car().getPosition().x, 0.5f);
		assertEquals(220, B2WGameLayer.mainBall.getPosition().x, 0.5f);
		assertFalse(B2WGameLayer.gameStarted);

		// The first tap only launches the ball.
		game.tap(220, 200);
		assertTrue(B2WGameLayer.gameStarted);
		assertEquals(220, car().getPosition().x, 0.5f);

		// Later taps send the car to the finger, drags carry it under the finger.
		game.tap(80, 420);
		game.waitSeconds(0.3f);
		assertEquals(80, car().getPosition().x, 0.5f);
		game.drag(150, 420, 250, 420);
		assertEquals(250, car().getPosition().x, 0.5f);

		// The car stays between the side walls.
		float wall = B2WGameLayer.util.sideScaledOffsetX_;
		game.tap(2, 420);
		game.waitSeconds(0.3f);
		assertEquals(wall + carWidth() / 2, car().getPosition().x, 0.5f);
		game.drag(300, 420, 319, 420);
		assertEquals(320 - wall - carWidth() / 2, car().getPosition().x, 0.5f);
	}

	@Test
	public void ballBreaksABrickScoresAndItsGiftIsCaught() {
		Play game = Play.startLevel(1);
		// Level 1 has a plain brick at (60,310) holding a coin; the ball is aimed at it.
		assertNotNull(brickAt(59.6f, 310.6f));
		game.tap(60, 160);
		// Waits up to 4 s for the first points. A plain brick gives 10.
		for (int i = 0; i < 40 && B2WGameLayer.gamePoint == 0; i++)
			game.waitSeconds(0.1f);
		assertEquals(10, B2WGameLayer.gamePoint);
		game.waitSeconds(0.1f);
		assertNull(brickAt(59.6f, 310.6f));
		assertTrue(game.screen(), game.screen().contains("text=\"10\""));
		MyGift gift = visibleGift();
		assertNotNull(gift);
		assertEquals(Gifts.COIN, gift.GetGiftType());
		assertEquals(59.6f, gift.getPosition().x, 0.5f);
		float y = gift.getPosition().y;
		game.waitSeconds(0.5f);
		// The gift falls more than 30 units in 0.5 s.
		assertTrue(gift.getPosition().y < y - 30);

		// The car goes under the falling gift and catches it.
		game.tap(60, 420);
		for (int i = 0; i < 40 && gift.getParent() != null; i++)
			game.waitSeconds(0.1f);
		assertNull(gift.getParent());
		assertEquals(1, B2WGameLayer.gameCoinNumber);
		assertEquals("1", B2WGameLayer.gifts.cwi.coinTxt.getString());
	}

	@Test
	public void giftActionsWithoutAGiftSpritePay() {
		Play game = Play.startLevel(1);
		game.tap(160, 200);
		int points = B2WGameLayer.gamePoint;
		// With a null sprite the actions still pay. POINT_1 adds 100 points, and COIN adds one
		// coin that coinTxt shows.
		B2WGameLayer.gifts.ApplyGiftAction(null, Gifts.POINT_1);
		B2WGameLayer.gifts.ApplyGiftAction(null, Gifts.COIN);
		assertEquals(points + 100, B2WGameLayer.gamePoint);
		assertEquals(1, B2WGameLayer.gameCoinNumber);
		assertEquals("1", B2WGameLayer.gifts.cwi.coinTxt.getString());
	}

	@Test
	public void shadedBrickLosesOneShadeAndScores10PerHit() {
		Play game = Play.startLevel(9);
		// Level 9's lowest brick over the car is a 2x2 brick of shading 2 (code 2220100).
		MySpriteWithPath brick = brickAt(169.6f, 240.6f);
		assertNotNull(brick);
		assertEquals(2, brick.GetOpacityRatio());
		game.tap(160, 100);
		// Waits up to 5 s for the hit.
		for (int i = 0; i < 100 && B2WGameLayer.gamePoint == 0; i++)
			game.waitSeconds(0.05f);
		// The ball bounces back down to the car; the brick keeps its last shade.
		game.waitSeconds(1);
		assertEquals(10, B2WGameLayer.gamePoint);
		assertEquals(1, brick.GetOpacityRatio());
		assertNotNull(brickAt(169.6f, 240.6f));
	}

	/** Count of the sprites of the running level showing the image. */
	private static int sprites(String img) {
		int n = 0;
		for (CCNode c : B2WGameLayer.b2wgamelayer.getChildren())
			if (c instanceof CCSprite && c.getVisible() && ((CCSprite) c).getTexture() != null
					&& ((CCSprite) c).getTexture().toString().startsWith(img))
				n++;
		return n;
	}

	@Test
	public void caughtGiftsApplyTheirActions() {
		int[] types = { Gifts.WIDE_BAR, Gifts.NARROW_BAR, Gifts.SHIELD, Gifts.SPEEDUPBALLold, Gifts.SPEEDUPBALL,
				Gifts.SPEEDDOWNBALL, Gifts.WRECKING_BALL, Gifts.MORE_BALLS, Gifts.GUN, Gifts.LASER, Gifts.BIGBALL,
				Gifts.SMALLBALL, Gifts.HIDEBALL, Gifts.POINT_1 };
		for (int type : types) {
			// A fresh game for each type, so one gift's effect cannot change the next check.
			// game.end() destroys the game at the end of each round.
			Play game = Play.startLevel(1);
			game.tap(160, 200);
			float width = carWidth();
			// One of the level's gifts, as a broken brick lets it go, falls onto the car.
			MyGift gift = B2WGameLayer.gifts.getMyGiftList().get(0);
			gift.SetGiftType(type);
			// Placed 20 above the car and made active, the gift lands on the car within 1.5 s.
			gift.setPosition(car().getPosition().x, car().getPosition().y + 20);
			gift.setActive(true);
			int points = B2WGameLayer.gamePoint;
			for (int i = 0; i < 30 && gift.getParent() != null; i++)
				game.waitSeconds(0.05f);
			// Points are read right at the catch, before other hits can score during the wait
			// below.
			int caught = B2WGameLayer.gamePoint;
			game.waitSeconds(1.5f);
			String m = "gift " + type;
			assertNull(m, gift.getParent());
			MySpriteWithPath ball = B2WGameLayer.mainBall;
			switch (type) {
			case Gifts.WIDE_BAR:
				// WIDE_BAR makes the car 1.7 times as wide, and NARROW_BAR makes it 0.65 times as
				// wide.
				assertEquals(m, 1.7f * width, carWidth(), 0.5f);
				break;
			case Gifts.NARROW_BAR:
				assertEquals(m, 0.65f * width, carWidth(), 0.5f);
				break;
			case Gifts.SHIELD:
				assertTrue(m, B2WGameLayer.gifts.isShieldActive_);
				assertEquals(m, 1, sprites("Shield/"));
				break;
			case Gifts.SPEEDUPBALLold:
			case Gifts.SPEEDUPBALL:
				// Speed-up brings the ball to the length of maxBallVelocity, within 0.6.
				assertEquals(m, B2WGameLayer.maxBallVelocity.length(), B2WGameLayer.mainBallBody.getLinearVelocity().length(), 0.6f);
				break;
			case Gifts.SPEEDDOWNBALL:
				assertEquals(m, B2WGameLayer.minBallVelocity, B2WGameLayer.requiredBallVelocity);
				assertTrue(m, B2WGameLayer.mainBallBody.getLinearDamping() > 0);
				break;
			case Gifts.WRECKING_BALL:
				assertTrue(m, ball.isWreckingBall());
				assertEquals(m, 1, sprites("Bubbles/wreckingBall.png"));
				break;
			case Gifts.MORE_BALLS:
				assertEquals(m, 3, B2WGameLayer.util.ballsInfo.MyBalls_.size());
				break;
			case Gifts.GUN:
				assertTrue(m, sprites("Gun/") >= 2);
				// Bullets that hit bricks leave the world once each.
				game.waitSeconds(1);
				int bodies = 0;
				for (Body b = B2WGameLayer.boxW.world_.getBodyList(); b != null; b = b.getNext())
					bodies++;
				assertEquals(m, bodies, B2WGameLayer.boxW.world_.getBodyCount());
				// The game's end cleans up the bullets in flight, bodies too.
				B2WGameLayer.gifts.CleanUpBullets();
				for (Body b = B2WGameLayer.boxW.world_.getBodyList(); b != null; b = b.getNext())
					assertFalse(m, b.getUserData() instanceof CCNode && ((CCNode) b.getUserData()).getTag() == Gifts.GUN_TAG);
				break;
			case Gifts.LASER:
				assertEquals(m, 1, sprites("Laser/"));
				break;
			case Gifts.BIGBALL:
				// BIGBALL triples ballScale and SMALLBALL halves it, each within 5%.
				assertEquals(m, 3 * B2WGameLayer.ballScale, ball.getScale(), 0.05f * B2WGameLayer.ballScale);
				break;
			case Gifts.SMALLBALL:
				assertEquals(m, 0.5f * B2WGameLayer.ballScale, ball.getScale(), 0.05f * B2WGameLayer.ballScale);
				break;
			case Gifts.HIDEBALL:
				assertFalse(m, ball.getVisible());
				break;
			case Gifts.POINT_1:
				assertEquals(m, points + 100, caught);
				assertTrue(m, game.screen().contains("text=\"" + B2WGameLayer.gamePoint + "\""));
				break;
			}
			game.end();
		}
	}
}
