/*
 * Pairs the two fixtures of one contact, kept in given order.
 */
package com.BrataNex.Ball2Wall;

import org.jbox2d.dynamics.Fixture;

public class MyContact {
	public Fixture fixtureA,fixtureB; 

	public MyContact(Fixture f1,Fixture f2) {
		fixtureA=f1;
		fixtureB=f2;
	}

}
