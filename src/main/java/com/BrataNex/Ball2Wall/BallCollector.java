/*
 * Keeps a list of MyBall wrappers around physics bodies. AddBall skips a ball the list already
 * contains, and RemoveBall drops every entry whose body is the same object.
 */
package com.BrataNex.Ball2Wall;

import java.util.ArrayList;
import java.util.Iterator;

import org.jbox2d.dynamics.Body;

public class BallCollector {

	protected int numOfBalls_;
	public ArrayList<MyBall> MyBalls_ = new ArrayList<MyBall>();

	public BallCollector() {
		
	}

	public void AddBall(Body b, int maxNumberOfvelX, int maxNumberOfvelY) {
		final MyBall mb = new MyBall(b, maxNumberOfvelX, maxNumberOfvelY);
		if (!MyBalls_.contains(mb))
			MyBalls_.add(mb);
	}

	public void RemoveBall(Body b) {
		Iterator<MyBall> iter = MyBalls_.iterator();
		while (iter.hasNext()) {
			MyBall myball = iter.next();

			if (myball.ballBody_ == b)
				iter.remove();

		}
	}

}
