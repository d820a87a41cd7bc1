/*
 * A sprite for a collectable gift that stores an id and a type; its texture path comes from the
 * type number. FlipAction spins it forever with an orbit camera and swaps between two coin
 * textures four times per turn, so it looks like a turning coin.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.camera.CCOrbitCamera;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MyGift extends CCSprite {
	private String path_;
	int shieldCount_;

	float coinViewCounter = 0;
	int flipCounter = 0;
	float DURATION = 1.00f;

	protected MyGift(String path) {
		super(path);
		path_ = path;
	}

	protected MyGift(String path, float scaleX, float scaleY, CGPoint pos,
			int id, int typ) {
		super(path);
		path_ = path;
		giftID_ = id;
		giftType_ = typ;
		SetAttributes(scaleX, scaleY, pos);

	}

	public static MyGift gift(String path) {

		return new MyGift(path);
	}

	public static MyGift gift(float scaleX, float scaleY, CGPoint pos, int id,
			int typ) {
		// Type 3, for example, loads "Gifts/3.png".
		return new MyGift("Gifts/" + typ + ".png", scaleX, scaleY, pos, id, typ);
	}

	public void SetAttributes(float scaleX, float scaleY, CGPoint pos) {
		this.setScaleX(scaleX);
		this.setScaleY(scaleY);
		this.setPosition(pos);
	}

	private boolean active_;

	public void setActive(boolean b) {
		active_ = b;
		// An active gift is shown, an inactive one hidden.
		this.setVisible(b);
	}

	public boolean isActive() {
		return active_;
	}

	public void RemoveGift(int giftID) {
		giftID_ = 0;
	}

	private int giftID_;

	public int GetGiftID() {
		return giftID_;
	}

	int giftType_;

	public int GetGiftType() {
		return giftType_;
	}

	public void SetGiftType(int type) {
		giftType_ = type;
	}

	public void SetGiftIDandType(int id, int type) {
		giftID_ = id;
		giftType_ = type;
	}

	public void FlipAction() {
		CCIntervalAction a = CCOrbitCamera.action(DURATION, 1, 0, 0, 360.0f,
				0, 0);
		this.runAction(CCRepeatForever.action(a));

		// Four ticks per one-second turn give one texture change near each quarter turn, when the
		// sprite is edge-on.
		this.schedule("CoinViewUpdate", DURATION / 4.0f);
	}

	public void CoinViewUpdate(float dt) {
		flipCounter++;
		// Ticks 1 and 2 show Coin/1 and ticks 3 and 4 (remainder 0) show Coin/2, so each face
		// lasts half a turn.
		int n = flipCounter % 4;
		if (n == 0 || n == 3) {
			this.setTexture(Gifts.MakeTexture("Coin/2.png"));
		} else {
			this.setTexture(Gifts.MakeTexture("Coin/1.png"));
		}
	}
}
