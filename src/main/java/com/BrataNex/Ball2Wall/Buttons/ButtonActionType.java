/*
 * Lists the looping animations a button can run, each with a fixed integer code.
 */
package com.BrataNex.Ball2Wall.Buttons;

public enum ButtonActionType {
	NOACTION(0), 
	BUBBLE(3), 
	ROTATE1(6), 
	ROTATE2(7),
	FLIP(10);
	
	private final int value;
	
	ButtonActionType(final int val)
	{
		value = val;
	}
	
	public int getValue()
	{
		return value;
	}
}
