package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Building levels through Bricks from the Levels classes. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Level 1's rows 3 to 7 as Level0 case 1 writes them; all other rows are empty. */
	static final int[][] LEVEL1_ROWS3TO7 = {
			{ 0, 0, 110109, 110112, 110100, 110100, 0, 0, 0, 110400, 110400, 110400, 110420, 0, 0 },
			{ 0, 0, 110120, 110212, 110200, 110100, 110000, 110000, 110000, 110400, 110100, 110100, 110400, 0, 0 },
			{ 0, 0, 110109, 110200, 110204, 110100, 110100, 110505, 110400, 110400, 110101, 110102, 110400, 0, 0 },
			{ 0, 0, 110100, 110209, 110200, 110100, 110020, 110000, 110000, 110400, 110100, 110100, 110400, 0, 0 },
			{ 0, 0, 110120, 110100, 110112, 110100, 0, 0, 0, 110413, 110413, 110413, 110413, 0, 0 } };

	private Play game;

	/**
	 * Ends the game started before, then starts the game on the level to play (0: leave the fresh
	 * config).
	 */
	private Play playLevel(int level) {
		// Game state is static, so the previous game is ended before the next starts.
		if (game != null)
			game.end();
		game = Play.startLevel(level);
		return game;
	}

	private static List<MySpriteWithPath> bricks() {
		List<MySpriteWithPath> res = new ArrayList<>();
		for (CCNode n : B2WGameLayer.b2wgamelayer.getChildren())
			if (n instanceof MySpriteWithPath && ((MySpriteWithPath) n).getSpriteImagefilepath().startsWith("Bricks/"))
				res.add((MySpriteWithPath) n);
		return res;
	}

	/** A grid cell's side: the width between the side walls (9.6 px each) over 15 columns. */
	static final float CELL = (320 - 2 * 9.6f) / 15;

	/**
	 * Each brick as "row,col image rotation", row and col of the cell its centre is in (cells start
	 * below the top wall, 9.4 px high).
	 */
	private static TreeSet<String> brickLines() {
		TreeSet<String> res = new TreeSet<>();
		for (MySpriteWithPath b : bricks())
			res.add(String.format("%d,%d %s %.0f", (int) ((470 - 9.4f - b.getPosition().y) / CELL),
					(int) ((b.getPosition().x - 9.6f) / CELL), b.getSpriteImagefilepath(), b.getRotation()));
		return res;
	}

	/** Angle of the ball's launch velocity, in degrees. */
	private static double launchAngle() {
		Vec2 v = B2WGameLayer.mainBallBody.getLinearVelocity();
		return Math.toDegrees(Math.atan2(v.y, v.x));
	}

	@Test
	public void playBuildsLevel1WhereLevel0PutsIt() {
		playLevel(0);
		// One 1x1 brick in each non-zero cell; the hundreds of a code name its image.
		TreeSet<String> expected = new TreeSet<>();
		for (int i = 0; i < LEVEL1_ROWS3TO7.length; i++)
			for (int j = 0; j < 15; j++)
				if (LEVEL1_ROWS3TO7[i][j] != 0)
					expected.add(String.format("%d,%d Bricks/%d.png 0", i + 3, j, LEVEL1_ROWS3TO7[i][j] % 10000 / 100));
		assertEquals(expected, brickLines());
		MySpriteWithPath first = bricks().get(0);
		// The first brick is at row 3, column 2, so its centre is 2.5 cells in: x = 9.6 + 2.5 *
		// 20.05 = 59.725.
		assertEquals(9.6f + 2.5f * CELL, first.getPosition().x, 0.01f);
		assertEquals(470 - 9.4f - 3.5f * CELL, first.getPosition().y, 0.01f);

		assertEquals(3, B2WGameLayer.NUM_OF_LIFE);
		String screen = game.screen();
		// One life is the ball on the car; the bottom bar shows the other two.
		assertEquals(screen, 2, screen.split("img=BottomItems/heart.png", -1).length - 1);
		assertTrue(screen, screen.contains("text=\"Life\""));
	}

	@Test
	public void rotationAimAndFallbackRules() {
		// Level 144's two 4x1 bricks of row 9 are turned by 45 and 135 degrees; no other brick is.
		playLevel(144);
		List<MySpriteWithPath> turned = new ArrayList<>();
		for (MySpriteWithPath b : bricks())
			if (b.getRotation() != 0)
				turned.add(b);
		assertEquals(2, turned.size());
		// A 4x1 brick's centre lies 1.5 cells right of its first cell's: columns 0 and 11.
		assertEquals(45, turned.get(0).getRotation(), 0);
		// Column 0 plus 1.5 cells plus half a cell gives 2 cells; column 11 gives 13.
		assertEquals(9.6f + 2 * CELL, turned.get(0).getPosition().x, 0.01f);
		assertEquals(135, turned.get(1).getRotation(), 0);
		assertEquals(9.6f + 13 * CELL, turned.get(1).getPosition().x, 0.01f);
		assertEquals(470 - 9.4f - 9.5f * CELL, turned.get(1).getPosition().y, 0.01f);
		// They are hurdles: the hurdle overlay sits on the brick's top left corner, turned 45
		// degrees against it.
		MySpriteWithPath hurdle = turned.get(0);
		assertTrue(hurdle.isHurdle());
		hurdle.AddHurdleSprite();
		assertEquals(0, hurdle.hurdleSp.getPosition().x, 0.01f);
		assertEquals(hurdle.getContentSize().height, hurdle.hurdleSp.getPosition().y, 0.01f);
		assertEquals(45, hurdle.hurdleSp.getRotation(), 0);

		// 141 launches the ball at a random angle around straight up; the next level, 1, aims it
		// at the tap again.
		TreeSet<Long> angles = new TreeSet<>();
		for (int i = 0; i < 3; i++) {
			playLevel(141).tap(300, 300);
			double a = launchAngle();
			// 90 degrees plus or minus 30, with 0.1 degree of slack.
			assertTrue("angle " + a, a >= 59.9 && a <= 120.1);
			angles.add(Math.round(a * 1000));
		}
		// Angles rounded to a thousandth of a degree; more than one distinct value shows the angle
		// is random.
		assertTrue(angles.size() > 1);

		playLevel(1);
		float bx = B2WGameLayer.mainBall.getPosition().x, by = B2WGameLayer.mainBall.getPosition().y;
		game.tap(300, 300);
		// The tap's y is flipped to the game's upward axis before the angle is taken.
		assertEquals(Math.toDegrees(Math.atan2(470 - 300 - by, 300 - bx)), launchAngle(), 0.5);

		// Level 23 has no layout of its own and replays level 3's.
		playLevel(3);
		TreeSet<String> level3 = brickLines();
		playLevel(23);
		assertEquals(level3, brickLines());

		// Past level 190 the game stops with "To be continued..." and OK goes back to the menu.
		playLevel(191);
		assertTrue(game.screen(), game.screen().contains("/ To be continued... [OK]"));
		game.press("positive");
		game.waitSeconds(1);
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
	}
}
