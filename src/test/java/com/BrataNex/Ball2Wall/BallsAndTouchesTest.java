package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.BrataNex.Ball2Wall.MyLayers.Base.LayerTouches;

import org.cocos2d.types.CGPoint;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Each ball's velocity keeping, and the fingers of a multi-touch screen. */
@RunWith(RobolectricTestRunner.class)
public class BallsAndTouchesTest {

	@Test
	public void velocityCorrectionsGoToTheirOwnBall() {
		// The least speeds and the main ball are static, so they are saved here and restored in
		// finally for the other tests.
		float minX = MyContactListener.MIN_VELX, minY = MyContactListener.MIN_VELY;
		Body main0 = B2WGameLayer.mainBallBody;
		try {
			// With least speeds of 1 the numbers stay small: (-4, 0.5) has speed squared 16.25, so
			// y becomes 1 and x becomes -sqrt(16.25 - 1) = -sqrt(15.25).
			MyContactListener.MIN_VELX = 1;
			MyContactListener.MIN_VELY = 1;
			World world = new World(new Vec2(0, 0));
			BodyDef def = new BodyDef();
			def.type = BodyType.DYNAMIC;
			Body main = world.createBody(def), extra = world.createBody(def);
			B2WGameLayer.mainBallBody = main;
			main.setLinearVelocity(new Vec2(3, 4));
			MyBall ball = new MyBall(extra, 3, 10);

			// A too flat extra ball gets the least vertical speed, its speed and directions kept.
			extra.setLinearVelocity(new Vec2(-4, 0.5f));
			ball.ChangeVelocityY();
			assertEquals(1, extra.getLinearVelocity().y, 1e-4);
			assertEquals(-Math.sqrt(15.25), extra.getLinearVelocity().x, 1e-4);
			// The main ball is untouched, so the correction went to the extra ball's body.
			assertEquals(new Vec2(3, 4), main.getLinearVelocity());

			// A too steep one gets the least sideways speed.
			extra.setLinearVelocity(new Vec2(0.5f, -4));
			ball.ChangeVelocityX();
			assertEquals(1, extra.getLinearVelocity().x, 1e-4);
			assertEquals(-Math.sqrt(15.25), extra.getLinearVelocity().y, 1e-4);
			assertEquals(new Vec2(3, 4), main.getLinearVelocity());

			// A ball slower than the least speed gets it along the axis, and none across.
			extra.setLinearVelocity(new Vec2(-0.3f, 0.2f));
			ball.ChangeVelocityY();
			assertEquals(0, extra.getLinearVelocity().x, 1e-4);
			assertEquals(1, extra.getLinearVelocity().y, 1e-4);
			extra.setLinearVelocity(new Vec2(0.2f, -0.3f));
			ball.ChangeVelocityX();
			assertEquals(1, extra.getLinearVelocity().x, 1e-4);
			assertEquals(0, extra.getLinearVelocity().y, 1e-4);
		} finally {
			MyContactListener.MIN_VELX = minX;
			MyContactListener.MIN_VELY = minY;
			B2WGameLayer.mainBallBody = main0;
		}
	}

	@Test
	public void averageVelocityCoversOnlyTheLastOnes() {
		// As Utility keeps them: the last 3 x velocities and the last 10 y velocities of a ball.
		MyBall ball = new MyBall(null, 3, 10);
		ball.AddVelocityXtoCollector(new Vec2(1, 1));
		ball.AddVelocityYtoCollector(new Vec2(1, 1));
		// With one sample the average is that sample.
		assertEquals(1, ball.velCollector_.GetAverageVelocityX(), 1e-6);
		for (int v = 2; v <= 12; v++) {
			ball.AddVelocityXtoCollector(new Vec2(v, -v));
			ball.AddVelocityYtoCollector(new Vec2(v, -v));
		}
		// After 12 samples the x collector holds 10, 11 and 12; the y one holds -3 to -12, whose
		// mean is -75 / 10 = -7.5.
		assertEquals((10 + 11 + 12) / 3f, ball.velCollector_.GetAverageVelocityX(), 1e-5);
		assertEquals(-(3 + 12) / 2f, ball.velCollector_.GetAverageVelocityY(), 1e-5);
	}

	@Test
	public void ballTailStartsAtTheBall() {
		Play game = Play.startLevel(1);
		game.tap(160, 200);
		MySpriteWithPath ball = B2WGameLayer.mainBall;
		ball.StartTail(B2WGameLayer.b2wgamelayer);
		BladeLayer tail = ball.CreateTraceByLength();
		for (int i = 0; i < 5; i++) {
			game.waitSeconds(0.05f);
			ball.updateTraceBlade(0.05f);
		}
		// Index 0 is taken as the tail's newest point, which must sit on the ball.
		CGPoint head = tail.getBlade().path_.get(0);
		assertTrue(tail.getBlade().path_.size() > 3);
		assertEquals(ball.getPosition().x, head.x, 1e-3);
		assertEquals(ball.getPosition().y, head.y, 1e-3);
	}

	/** Sends the phone's touch event: fingers by pointer id at (x, y), y down. */
	private static void touch(Play game, int action, int[] ids, float[][] xy) {
		PointerProperties[] props = new PointerProperties[ids.length];
		PointerCoords[] coords = new PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			props[i] = new PointerProperties();
			props[i].id = ids[i];
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xy[i][0];
			coords[i].y = xy[i][1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		// One pointer per id; meta state, buttons, device, edge flags, source and flags are 0,
		// precision 1.
		MotionEvent e = MotionEvent.obtain(now, now, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.activity().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		// Gives the game's loop time to handle the event before the next one.
		game.waitSeconds(0.05f);
	}

	private static int second(int action) {
		// Puts pointer index 1 in the action's index bits, e.g. ACTION_POINTER_DOWN (5) becomes 5
		// | 256 = 261.
		return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	@Test
	public void twoFingersOnTheContinueScreen() {
		Play game = Play.startLevel(0);
		// Balls are lost until no life is left and the Continue screen opens.
		for (int i = 0; i < 3; i++)
			game.loseBall();
		game.waitSeconds(0.3f);
		assertTrue(game.screen(), game.screen().contains("img=ContinueLayer/no.png"));
		LayerTouches touches = ReflectionHelpers.getField(B2WGameLayer.b2wgamelayer.contlay, "myButtonTouches");

		// Android gives no promise that a finger's id is its index: here the second finger has id
		// 2 at index 1, and is lifted first.
		float[] a = { 60, 400 }, b = { 260, 400 }, no = { 210, 283 };
		touch(game, MotionEvent.ACTION_DOWN, new int[] { 0 }, new float[][] { a });
		touch(game, second(MotionEvent.ACTION_POINTER_DOWN), new int[] { 0, 2 }, new float[][] { a, b });
		assertEquals(2, touches.getSizeOfPointers());
		touch(game, second(MotionEvent.ACTION_POINTER_UP), new int[] { 0, 2 }, new float[][] { a, b });
		touch(game, MotionEvent.ACTION_UP, new int[] { 0 }, new float[][] { a });
		assertEquals(0, touches.getSizeOfPointers());

		// The second finger on No, lifted first, is the one found: No closes the screen.
		touch(game, MotionEvent.ACTION_DOWN, new int[] { 0 }, new float[][] { a });
		touch(game, second(MotionEvent.ACTION_POINTER_DOWN), new int[] { 0, 2 }, new float[][] { a, no });
		// Putting a finger down on No does nothing; the choice is made when that finger lifts.
		assertFalse(B2WGameLayer.b2wgamelayer.userRejectToContinue);
		touch(game, second(MotionEvent.ACTION_POINTER_UP), new int[] { 0, 2 }, new float[][] { a, no });
		assertTrue(B2WGameLayer.b2wgamelayer.userRejectToContinue);
		touch(game, MotionEvent.ACTION_UP, new int[] { 0 }, new float[][] { a });
		assertEquals(0, touches.getSizeOfPointers());
	}
}
