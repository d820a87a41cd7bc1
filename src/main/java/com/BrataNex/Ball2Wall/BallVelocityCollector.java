/*
 * Keeps the most recent X and Y velocity samples of one ball in two fixed-size ring buffers and
 * averages whatever samples are stored.
 */
package com.BrataNex.Ball2Wall;

import java.util.ArrayList;

import org.jbox2d.dynamics.Body;

public class BallVelocityCollector {
	protected Body ball_;
	protected ArrayList<Float> ballVelocitiesX_;
	protected ArrayList<Float> ballVelocitiesY_;
	protected int maxNumberOfvelX_;
	protected int maxNumberOfvelY_;
	protected int nextslotX_;
	protected int nextslotY_;

	public BallVelocityCollector(Body b, int maxNumberOfvelX,
			int maxNumberOfvelY) {
		this.ball_ = b;
		this.ballVelocitiesX_ = new ArrayList<Float>(maxNumberOfvelX);
		this.ballVelocitiesY_ = new ArrayList<Float>(maxNumberOfvelY);
		this.maxNumberOfvelX_ = maxNumberOfvelX;
		this.maxNumberOfvelY_ = maxNumberOfvelY;
		nextslotX_ = 0;
		nextslotY_ = 0;
	}

	/**
	 * Fills the list until it holds maxNumberOfvelX_ values, then overwrites the oldest. With a
	 * max of 3, samples a, b and c take slots 0 to 2, nextslotX_ wraps to 0, and a fourth sample
	 * replaces a. The max must be at least 1.
	 */
	public void AddVelocityX(float velX) {
		if (ballVelocitiesX_.size() < maxNumberOfvelX_)
			ballVelocitiesX_.add(velX);
		else
			ballVelocitiesX_.set(nextslotX_, velX);
		nextslotX_++;
		if (nextslotX_ > maxNumberOfvelX_ - 1)
			nextslotX_ = 0;
	}

	public void AddVelocityY(float velY) {
		if (ballVelocitiesY_.size() < maxNumberOfvelY_)
			ballVelocitiesY_.add(velY);
		else
			ballVelocitiesY_.set(nextslotY_, velY);
		nextslotY_++;
		if (nextslotY_ > maxNumberOfvelY_ - 1)
			nextslotY_ = 0;
	}

	/**
	 * Divides by the number of stored samples; for example, two stored values are divided by 2.
	 * With no samples, 0 divided by 0 gives NaN.
	 */
	float GetAverageVelocityY() {
		float velYtotal = 0;
		float averageVelY = 0;
		int i = 0;
		for (Float velocity : ballVelocitiesY_) {
			velYtotal += velocity;
			i++;
		}

		averageVelY = velYtotal / i;

		return averageVelY;
	}

	float GetAverageVelocityX() {
		float velXtotal = 0;
		float averageVelX = 0;
		int i = 0;
		for (Float velocity : ballVelocitiesX_) {
			velXtotal += velocity;
			i++;
		}

		averageVelX = velXtotal / i;

		return averageVelX;
	}

	/**
	 * Empties both lists and rewinds both write slots, so the buffers refill from slot 0.
	 */
	void resetCollector() {
		ballVelocitiesX_.removeAll(ballVelocitiesX_);
		ballVelocitiesY_.removeAll(ballVelocitiesY_);
		nextslotX_ = 0;
		nextslotY_ = 0;
	}
}
