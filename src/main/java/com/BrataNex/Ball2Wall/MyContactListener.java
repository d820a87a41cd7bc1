/*
 * Handles JBox2D contact callbacks for a ball game. On the first pre-solve step of a touch,
 * removeBodyCtrl sorts the pair by the static body it met (ground, brick body or edge) and adds
 * bodies and fixtures to public lists instead of changing the world mid-step. Every pre-solve also
 * looks for a ball-on-car contact. calculateResponseImpact turns where the ball lands on the car's
 * top into a reflect angle, and applyImpulse pushes the ball toward that angle at its current
 * speed. The fields theBallBody, reflectAngle, incomingBallVelocity and isCustomImpact carry state
 * from the calculation to the impulse within one preSolve call.
 */
package com.BrataNex.Ball2Wall;

import java.util.ArrayList;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCSprite;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;

public class MyContactListener implements ContactListener {
	static float MIN_VELX;
	static float MIN_VELY;

	public void setForce(Vec2 force) {
		forceToapply = force;
	}

	private Vec2 forceToapply;

	// side of the car that was hit: -1 left, 1 right, 0 middle
	int hitSide = 0;
	
	float reflectAngle;
	boolean isCustomImpact;
	Body theBallBody;
	Vec2 customImpact;
	Vec2 incomingBallVelocity;
	protected B2WMainActivity.gameType gameType_;

	public MyContactListener() {
	}

	public MyContactListener(B2WMainActivity.gameType type_) {
		gameType_ = type_;
		// Both minimums are static, so each construction with a game type overwrites them for
		// every listener; the screen scale factor is divided by PTM_MULTIPLIER to give world
		// units.
		MIN_VELX = B2WMainActivity.widthScalefactor * 1.0f
				/ B2WGameLayer.PTM_MULTIPLIER;
		MIN_VELY = B2WMainActivity.heightScalefactor * 3.0f
				/ B2WGameLayer.PTM_MULTIPLIER;
	}

	// triggered when two fixtures have just started touching
	public void beginContact(Contact contact) {
	}

	// triggered when two fixtures have just stopped touching
	public void endContact(Contact contact) {
		checkEndContact(contact);
	}

	public void preSolve(Contact contact, Manifold oldManifold) {
		// Ball-versus-ground and brick checks run here rather than in beginContact, but only on the
		// first step the fixtures touch (no old manifold points), so one hit is queued once.
		if (oldManifold.pointCount == 0)
			checkBeginContact(contact);
		// checkpreSolve must run before ApplyCustomImpulse: it resets isCustomImpact to false and
		// fills theBallBody, reflectAngle and incomingBallVelocity for this contact, so no earlier
		// contact's values are used.
		checkpreSolve(contact, oldManifold);
		ApplyCustomImpulse(contact);
		
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	// 3 return types, Zero(0)-nothing, One(1)- CarBody is at fixtureB, Two(2)-
	// CarBody is at fixtureA
	int CheckIfBallCarContact(Contact contact) {
		int contactID = 0;
		// When both fixtures belong to the car body, the second test overrides this one and 1 is
		// returned.
		if (contact.getFixtureA().getBody() == B2WGameLayer.carBody)
			contactID = 2;
		if (contact.getFixtureB().getBody() == B2WGameLayer.carBody)
			contactID = 1;
		return contactID;
	}

	Body contactBody1;
	Body contactBody2;

	/**
	 * Returns true on the first ball whose body owns f and records that body in contactBody1; on
	 * no match, contactBody1 keeps its earlier value.
	 */
	boolean ballIteration(Fixture f) {
		boolean res = false;
		for (MyBall b : B2WGameLayer.util.ballsInfo.MyBalls_) {
			if (f.getBody() == b.ballBody_) {
				contactBody1 = b.ballBody_;
				res = true;
				break;
			}
		}
		return res;
	}

	

	void checkpreSolve(Contact contact, Manifold oldManifold) {
		isCustomImpact = false;
		int contactID = CheckIfBallCarContact(contact);
		if (contactID != 0) {
			WorldManifold worldManifold = new WorldManifold();
			contact.getWorldManifold(worldManifold);

			Body ballBody = null;
			Body targetBody = null;

			// ID 1 means the car is fixture B, so the other body, treated as the ball, is fixture
			// A; ID 2 is the mirror case.
			if (contactID == 1) {
				ballBody = contact.getFixtureA().getBody();
				targetBody = contact.getFixtureB().getBody();
			}
			if (contactID == 2) {
				ballBody = contact.getFixtureB().getBody();
				targetBody = contact.getFixtureA().getBody();
			}
			if (targetBody != null && ballBody != null
					&& worldManifold != null)
				calculateResponseImpact(ballBody, targetBody, worldManifold);

		}

	}

	/**
	 * Compares the contact point's x (world points times PTM_RATIO) with the car sprite's centre
	 * x. Example: car 200 px wide, contact 80 px left of centre gives angleFactor 0.8, hitSide -1
	 * and reflectAngle 90 + 48 = 138 degrees; 80 px right gives 42. Inside the 5% centre dead
	 * zone, hitSide stays 0 and isCustomImpact stays false, so no custom bounce is applied.
	 */
	void calculateResponseImpact(Body ballBody, Body targetBody,
			WorldManifold worldManifold) {
		theBallBody = ballBody;
		hitSide = 0;
		
		if (targetBody == null || targetBody == null || worldManifold == null) {
			isCustomImpact = false;
			return;
		}
		// The car body's user data must be a CCSprite; a null sprite cancels the custom bounce.
		CCSprite car = ((CCSprite) (targetBody.getUserData()));
		if (car == null) {
			isCustomImpact = false;
			return;
		}

		float manifoldPtX = worldManifold.points[0].x * B2WGameLayer.PTM_RATIO;
		float manifoldPtY = worldManifold.points[0].y * B2WGameLayer.PTM_RATIO;
		float carWidth = car.getContentSize().width
				* car.getScaleX();
		// The centre dead zone is 5% of the scaled car width; a 200 px wide car leaves 5 px on
		// either side of its centre x with hitSide 0.
		float midSize = carWidth * 0.05f;

		float carCenter = car.getPosition().x;

		
		Vec2 ballVel = ballBody.getLinearVelocity();

		// calculate sprite left side and right side indices
		if (manifoldPtX < carCenter - 0.5f * midSize) {
			isCustomImpact = true;
			hitSide = -1;
		}
		if (manifoldPtX > carCenter + 0.5f * midSize) {
			isCustomImpact = true;
			hitSide = 1;
		}
		
		
		incomingBallVelocity = theBallBody.getLinearVelocity();

		float incomeAngle = (float) Math.toDegrees((float) Math.atan2(ballVel.y,
				ballVel.x));
		float angleFactor;
		angleFactor = Math.abs(manifoldPtX - carCenter) / (0.5f * (carWidth));
		float BASEANGLE = 60.0f;

		// A contact point below the car's y position is a side or underside hit, so the ball keeps
		// its normal physics response.
		if (manifoldPtY < B2WGameLayer.car.getPosition().y) {
			isCustomImpact = false;
			return;
		}

		// A positive atan2 angle means the ball is moving up (vy > 0), so only downward balls are
		// redirected. For example, (-1, 0) gives 180 and is skipped, while (1, 0) gives 0 and is
		// not.
		if (incomeAngle > 0) {
			isCustomImpact = false;
			return;

		}

		if (hitSide > 0) {
			reflectAngle = 90.0f - angleFactor * BASEANGLE;
		}

		else if (hitSide < 0) {
			reflectAngle = 90.0f + angleFactor * BASEANGLE;
		}

		// The angle can only pass these limits when angleFactor exceeds about 1.17, which means a
		// contact point beyond the car's half-width.
		if (reflectAngle > 160.0f)
			reflectAngle = 160.0f;
		if (reflectAngle < 20.0f)
			reflectAngle = 20.0f;
	}

	/**
	 * Requires setForce first. Scales the force components by the cosine and sine of the ball's
	 * heading and forces y non-negative. Example: force (4, 4) with the ball heading -135 degrees
	 * gives about (-2.83, 2.83).
	 */
	Vec2 setAngularCustomVelocity(Body ballBody) {
		Vec2 ballLinVel = ballBody.getLinearVelocity();
		float angle = (float) Math.atan2(ballLinVel.y, ballLinVel.x);
		float forceX = (float) (forceToapply.x * Math.cos(angle));
		float forceY = (float) (Math.abs(forceToapply.y * Math.sin(angle)));
		return new Vec2(forceX, forceY);
	}

	void ApplyCustomImpulse(Contact contact) {
		if (isCustomImpact == true)
			applyImpulse();
	}

	void checkpostSolve(Contact contact, ContactImpulse impulse) {
		if (isCustomImpact == true)
			applyImpulse();
		

	}

	/**
	 * Keeps the ball's speed but points it at reflectAngle, measured counter-clockwise from +x.
	 * Example: speed 10 at 138 degrees gives (-7.43, 6.69). The impulse comes from the gap between
	 * that desired velocity and the stored incoming one.
	 */
	void applyImpulse() {
		

		Vec2 ballLinVel = theBallBody.getLinearVelocity();
		float velAmp = theBallBody.getLinearVelocity().length();

		ballLinVel.x = (float) (velAmp * Math.cos(Math.toRadians(reflectAngle)));
		ballLinVel.y = (float) (velAmp * Math.sin(Math.toRadians(reflectAngle)));

		if (theBallBody == null) {
			ccMacros.CCLOG("BALLBODY", "Null");
		}
		

		Vec2 imp = Utility.GetImpulseFromDesiredVelocity(theBallBody,
				ballLinVel, incomingBallVelocity);
		theBallBody.applyLinearImpulse(imp, theBallBody.getLocalCenter());
		
		
	}

	/**
	 * Gives the other leg of a right triangle, for example 5 and 3 give 4; the result is NaN when
	 * |v1| is greater than |ballLinVel|.
	 */
	static float GetVelocityComponent(float ballLinVel, float v1) {

		return (float) Math.sqrt((ballLinVel * ballLinVel) - (v1 * v1));
	}

	static float GetVelocityAmplitude(float vx, float vy) {
		return (float) Math.sqrt(vx * vx + vy * vy);
	}

	/**
	 * Always returns false, because removeBodyCtrl never returns anything else.
	 */
	boolean checkBeginContact(Contact contact) {
		MyContact myContact = new MyContact(contact.getFixtureA(),
				contact.getFixtureB());
		return removeBodyCtrl(myContact, contact);
	}

	/**
	 * Queues the ball-car sound once for each separation in which either fixture belongs to the
	 * car body.
	 */
	void checkEndContact(Contact contact) {
		MyContact cn = new MyContact(contact.getFixtureA(),
				contact.getFixtureB());
		if (cn.fixtureA.getBody() == B2WGameLayer.carBody) {
			soundEffectListToPlay.add(MusicAndEffect.SOUND_BALLCAR);
		} else if (cn.fixtureB.getBody() == B2WGameLayer.carBody) {
			soundEffectListToPlay.add(MusicAndEffect.SOUND_BALLCAR);
		} else if (cn.fixtureA.getBody() != B2WGameLayer.edgeBody) {
			Body b = cn.fixtureB.getBody();
			Body edge = B2WGameLayer.edgeBody;
		}
	}

	/**
	 * desiredVelocity is the same object as requiredSpeed, so the caller's vector gets the signs
	 * of the current velocity. The body is only ever sped up, never slowed. Example: current (3,
	 * -4) at speed 5 and required (6, 8) at speed 10 set the velocity to (6, -8).
	 */
	static void ApplyBodySpeed(Body b, Vec2 requiredSpeed) {
		Vec2 currentBallVelocity = b.getLinearVelocity();
		Vec2 desiredVelocity = requiredSpeed;
		if (currentBallVelocity.x < 0) {
			desiredVelocity.x = Math.abs(requiredSpeed.x) * (-1);
		}

		if (currentBallVelocity.y < 0) {
			desiredVelocity.y = Math.abs(requiredSpeed.y) * (-1);
		}
		

		if (currentBallVelocity.length() < desiredVelocity.length()) {
			float angle = (float) Math.atan2(currentBallVelocity.y,
					currentBallVelocity.x);
			float vX = (float) (desiredVelocity.length() * Math.cos(angle));
			float vY = (float) (desiredVelocity.length() * Math.sin(angle));
			b.setLinearVelocity(new Vec2(vX, vY));

		}
	}

	/**
	 * Returns, without applying it, a vector of the given length along the current heading; for
	 * example, heading (1, 0) with length 5 gives (5, 0).
	 */
	static Vec2 ScaleSpeed(Body b, float requiredSpeedlength) {
		Vec2 currentBallVelocity = b.getLinearVelocity();

		float angle = (float) Math
				.atan2(currentBallVelocity.y, currentBallVelocity.x);
		float vX = (float) (requiredSpeedlength * Math.cos(angle));
		float vY = (float) (requiredSpeedlength * Math.sin(angle));
		return new Vec2(vX, vY);
	}

	public ArrayList<MyContact> mycontacts = new ArrayList<MyContact>();

	/**
	 * These lists are filled during the physics step, so they can be processed after it, when
	 * bodies may safely be destroyed.
	 */
	public ArrayList<Body> bodyListTobeDestroyed = new ArrayList<Body>();
	public ArrayList<Fixture> fixtureListTobeDestroyed = new ArrayList<Fixture>();
	public ArrayList<Fixture> ShieldfixtureTobeDestroyed = new ArrayList<Fixture>();

	public ArrayList<Body> gunListTobeDestroyed = new ArrayList<Body>();

	public ArrayList<Fixture> HurdlefixtureListTobeShow = new ArrayList<Fixture>();
	public ArrayList<Integer> soundEffectListToPlay = new ArrayList<Integer>();

	/**
	 * At most one branch of the ground/brick/edge chain runs per contact, tested in that order. A
	 * ground hit queues the other body once, unless its tag is CAR_TAG, and that case returns
	 * before the shield check. Brick fixtures are added without a duplicate check, to the destroy
	 * list or, for hurdles, to the show list.
	 */
	boolean removeBodyCtrl(MyContact cn, Contact contact) {
		if (cn.fixtureB.getBody() == B2WGameLayer.groundBody) {
			Body ballBody = cn.fixtureA.getBody();
			if (((CCSprite) ballBody.getUserData()).getTag() == B2WGameLayer.CAR_TAG) {
				return false;
			}

			if (!bodyListTobeDestroyed.contains(ballBody)) {
				bodyListTobeDestroyed.add(ballBody);

			}
		} else if (cn.fixtureA.getBody() == B2WGameLayer.groundBody) {
			Body ballBody = cn.fixtureB.getBody();
			if (((CCSprite) ballBody.getUserData()).getTag() == B2WGameLayer.CAR_TAG) {

				return false;
			}
			if (!bodyListTobeDestroyed.contains(ballBody)) {
				bodyListTobeDestroyed.add(ballBody);
			}
		}

		else if (cn.fixtureB.getBody() == B2WGameLayer.brickBody) {
			if (((MySpriteWithPath) cn.fixtureB.getUserData()).isHurdle() == false)
				fixtureListTobeDestroyed.add(cn.fixtureB);

			else {

				HurdlefixtureListTobeShow.add(cn.fixtureB);
			}
			MySpriteWithPath sp = (MySpriteWithPath) cn.fixtureA.getBody()
					.getUserData();
			MySpriteWithPath brSp = (MySpriteWithPath) cn.fixtureB
					.getUserData();
			if (sp.isWreckingBall_) {
				if (cn.fixtureA == contact.getFixtureA()) {
					if (cn.fixtureB == contact.getFixtureB()) {
						if (!(brSp.isHurdle())) {
							// Disabling the contact stops the solver from pushing the wrecking
							// ball off a non-hurdle brick, so the ball keeps its path through it.
							contact.setEnabled(false);
							brSp.setHitByOther(MySpriteWithPath.WRECKBALLHIT);
						}
					}
				}
			}
			// A gun projectile marks the brick as GUNHIT and queues its own body for removal.
			if (((MySpriteWithPath) cn.fixtureA.getBody().getUserData())
					.getTag() == Gifts.GUN_TAG) {
				final MySpriteWithPath br = (MySpriteWithPath) cn.fixtureB
						.getUserData();
				br.setHitByOther(MySpriteWithPath.GUNHIT);

				gunListTobeDestroyed.add(cn.fixtureA.getBody());
			}
		} else if (cn.fixtureA.getBody() == B2WGameLayer.brickBody) {
			if (((MySpriteWithPath) cn.fixtureA.getUserData()).isHurdle() == false)
				fixtureListTobeDestroyed.add(cn.fixtureA);
			else {
				HurdlefixtureListTobeShow.add(cn.fixtureA);
			}

			MySpriteWithPath sp = (MySpriteWithPath) cn.fixtureB.getBody()
					.getUserData();
			MySpriteWithPath brSp = (MySpriteWithPath) cn.fixtureA
					.getUserData();
			// /BREAK COLLISION
			if (sp.isWreckingBall_) {
				if (cn.fixtureA == contact.getFixtureA()) {
					if (cn.fixtureB == contact.getFixtureB()) {
						if (!(brSp.isHurdle())) {
							contact.setEnabled(false);
							brSp.setHitByOther(MySpriteWithPath.WRECKBALLHIT);
						}
					}
				}
			}
			if (((MySpriteWithPath) cn.fixtureB.getBody().getUserData())
					.getTag() == Gifts.GUN_TAG) {
				final MySpriteWithPath br = (MySpriteWithPath) cn.fixtureA
						.getUserData();
				br.setHitByOther(MySpriteWithPath.GUNHIT);

				gunListTobeDestroyed.add(cn.fixtureB.getBody());
			}

		}

		else if (cn.fixtureB.getBody() == B2WGameLayer.edgeBody) {
			MySpriteWithPath sp = (MySpriteWithPath) cn.fixtureA.getBody()
					.getUserData();
			if (sp.getTag() == Gifts.GUN_TAG) {
				gunListTobeDestroyed.add(cn.fixtureA.getBody());
			}
		} else if (cn.fixtureA.getBody() == B2WGameLayer.edgeBody) {

			MySpriteWithPath sp = (MySpriteWithPath) cn.fixtureB.getBody()
					.getUserData();
			if (sp.getTag() == Gifts.GUN_TAG) {
				gunListTobeDestroyed.add(cn.fixtureB.getBody());
			}
		}

		// The shield check runs for every contact that reaches it, whatever branch ran above, and
		// adds whichever fixture belongs to the shield body.
		if (B2WGameLayer.gifts != null && B2WGameLayer.gifts.shieldBody_ != null) {

			if (cn.fixtureB.getBody() == B2WGameLayer.gifts.shieldBody_) {
				ShieldfixtureTobeDestroyed.add(cn.fixtureB);
			}

			if (cn.fixtureA.getBody() == B2WGameLayer.gifts.shieldBody_) {
				ShieldfixtureTobeDestroyed.add(cn.fixtureA);
			}
		}
		return false;
	}
}
