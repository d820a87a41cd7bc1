/*
 * Static factories for the cocos2d scale and rotate sequences that MyButton runs. There are two
 * kinds. The idle animations (bubbleAction, rotateAction, rotateSomeSlowAction) end where they
 * began, so MyButton.RunButtonAction can wrap them in CCRepeatForever without drift. The touch and
 * release animations run once. buttTouchAction leaves the node squashed. buttReleaseAction ends
 * with an absolute CCScaleTo back to the given initial scale, which undoes that squash.
 */
package com.BrataNex.Ball2Wall.Buttons;

import org.cocos2d.actions.ease.CCEaseBounceIn;
import org.cocos2d.actions.ease.CCEaseBounceInOut;
import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.ease.CCEaseSineInOut;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGSize;

public class ButtonActions {
	
	/**
	 * Scales by (1.1, 0.75) and then by (1/1.1, 1/0.75), each over 1 s with sine easing. The two
	 * factors multiply to 1 on both axes, so each 2 s cycle returns to the starting scale.
	 */
	public static CCSequence bubbleAction()
	{
		CCScaleBy scaleHorDown = CCScaleBy.action(1f,1.1f,0.75f);
		CCEaseSineInOut scaleHorBouncing = CCEaseSineInOut.action(scaleHorDown);

		CCScaleBy scaleVerDown = CCScaleBy.action(1f,1f/1.1f,1f/0.75f);
		CCEaseSineInOut scaleVerBouncing = CCEaseSineInOut.action(scaleVerDown);

		return CCSequence.actions(scaleHorBouncing,scaleVerBouncing);

	}

	/**
	 * Tilts +5 degrees in 0.1 s, then jiggles, then returns to 0 degrees and waits 5 s. One cycle
	 * is 0.1 + 0.8 + 0.1 + 5 = 6 s.
	 */
	public static CCSequence rotateAction(MyButton button)
	{
		float angle = 5.0f;
		CCRotateBy tilt = CCRotateBy.action(0.1f,angle);
		CCRotateBy swingBack = CCRotateBy.action(0.05f,-2.0f*angle);
		CCRotateBy swingForth = CCRotateBy.action(0.05f,2.0f*angle);
		CCRotateTo reset = CCRotateTo.action(0.1f, 0f);
		
		CCDelayTime delay = CCDelayTime.action(5f);

		CCSequence seq1 = CCSequence.actions(swingBack,swingForth);
		// Each doubling repeats seq1, so seq4 plays it 8 times. That is 8 × (−10° then +10°) at
		// 0.05 s each, 0.8 s in total, ending back at +5°.
		CCSequence seq2 = CCSequence.actions(seq1,seq1);
		CCSequence seq3 = CCSequence.actions(seq2,seq2);
		CCSequence seq4 = CCSequence.actions(seq3,seq3); 

		return CCSequence.actions(tilt,seq4,reset,delay);
	}

	/**
	 * Tilts +20 degrees over 1 s, then swings ±40 degrees three times (6 s), ending at +20. It
	 * then hops between the absolute angles −10 and +10 three times (0.6 s) and resets to 0 in 0.1
	 * s, for 7.7 s in all.
	 */
	public static CCSequence rotateSomeSlowAction(MyButton but)
	{
		float angle = 20.0f;

		CCRotateBy tilt = CCRotateBy.action(1.0f,angle);
		CCRotateBy swingBack = CCRotateBy.action(1.0f,-2.0f*angle);
		CCRotateBy swingForth = CCRotateBy.action(1.0f,2.0f*angle);

		CCSequence seq1 = CCSequence.actions(swingBack,swingForth,swingBack,swingForth,swingBack,swingForth);

		CCRotateTo hopBack = CCRotateTo.action(0.1f,-angle/2);
		CCRotateTo hopForth = CCRotateTo.action(0.1f,angle/2);

		CCSequence seq2 = CCSequence.actions(hopBack,hopForth,hopBack,hopForth,hopBack,hopForth);

		CCRotateTo reset = CCRotateTo.action(0.1f, 0f);

		return CCSequence.actions(tilt,seq1,seq2,reset);
	}

	/**
	 * Squashes x by 0.8 and then y by 0.65 (0.1 s each, bounce eased), then swells both axes by
	 * 1.2 over 0.5 s. The net result is 0.96 × 0.78 of the starting scale, which the release
	 * action later overrides.
	 */
	public static CCSequence buttTouchAction()
	{
		CCScaleBy scaleHorDown = CCScaleBy.action(0.1f,0.8f,1f);
		CCEaseBounceIn scaleHorBouncing = CCEaseBounceIn.action(scaleHorDown);

		CCScaleBy scaleVerDown = CCScaleBy.action(0.1f,1f,0.65f);
		CCEaseBounceInOut scaleVerBouncing = CCEaseBounceInOut.action(scaleVerDown);

		CCSequence shrink = CCSequence.actions(scaleHorBouncing,scaleVerBouncing);

		CCScaleBy swell = CCScaleBy.action(0.5f,1.2f,1.2f);
		CCEaseElasticOut swellEase = CCEaseElasticOut.action(swell);

		CCScaleBy swellWigU = CCScaleBy.action(0.1f,1.1f,1.1f);
		CCScaleBy swellWigD = CCScaleBy.action(0.1f,1f/1.1f,1f/1.1f);

		CCEaseElasticOut swellEaseWigU = CCEaseElasticOut.action(swellWigU);
		CCEaseElasticOut swellEaseWigD = CCEaseElasticOut.action(swellWigD);

		CCSequence.actions(swellEaseWigU,swellEaseWigD);


		return CCSequence.actions(shrink,swellEase);
	}

	/**
	 * Stretches x and then y by 1.1, then eases elastically to the absolute initialScale. The
	 * final scale therefore does not depend on what the touch animation left behind.
	 */
	public static CCSequence buttReleaseAction(CGSize initialScale)
	{
		CCScaleBy scaleHorDown = CCScaleBy.action(0.1f,1.1f,1f);
		CCEaseBounceIn scaleHorBouncing = CCEaseBounceIn.action(scaleHorDown);

		CCScaleBy scaleVerDown = CCScaleBy.action(0.1f,1f,1.1f);
		CCEaseBounceInOut scaleVerBouncing = CCEaseBounceInOut.action(scaleVerDown);

		CCSequence shrink = CCSequence.actions(scaleHorBouncing,scaleVerBouncing);

		CCScaleTo resetScale = CCScaleTo.action(0.5f,initialScale.width,initialScale.height);
		CCEaseElasticOut resetScaleBouncing = CCEaseElasticOut.action(resetScale);

		return CCSequence.actions(shrink,resetScaleBouncing);
	}
	
	
	
}
