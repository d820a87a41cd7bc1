/*
 * A transparent cocos2d layer that sends multitouch events to the MyButton objects registered with
 * AddButton. On touch-down it hit-tests the buttons, records the pointer in a LayerTouches tracker
 * with the hit button (or null) and presses that button. A move releases any button whose pointer
 * has slid outside its rect. A pointer going up either launches its button through the
 * launchButton hook or releases it, and a cancel releases every held button. The tracker and the
 * button list are the shared state, and most handlers swallow any exception.
 */
package com.BrataNex.Ball2Wall.MyLayers.Base;

import android.view.MotionEvent;
import android.widget.Toast;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Buttons.MyButton;

import java.util.ArrayList;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class MultiTouchLayer extends CCColorLayer {

	private LayerTouches myButtonTouches = new LayerTouches();
	private ArrayList<MyButton> listButs = new ArrayList<MyButton>();
	/**
	 * When true, a new touch is refused while the tracker reports any touched pointer, so only one
	 * button can be held at a time.
	 */
	private boolean isSingleTouch;
	

	public MultiTouchLayer() {
		// Alpha 0 makes the color layer invisible, so it serves only as a touch surface for its
		// buttons.
		super(ccColor4B.ccc4(0, 0, 0, 0));

	}

	public void AddButton(MyButton but) {

		listButs.add(but);
	}

	protected void launchButton(MyButton but) {

		
	}

	public boolean isSingleTouch() {
		return isSingleTouch;
	}

	public void setSingleTouch(boolean isSingleTouch) {
		this.isSingleTouch = isSingleTouch;
	}

	
	/**
	 * Toasts must be shown from the Android UI thread, so the call is posted there; prefixing ""
	 * turns a null text into "null" instead of failing.
	 */
	void showToast(final String txt) {
		
		
		B2WMainActivity.app.runOnUiThread(new Runnable() {
			
			

			@Override
			public void run() {
				Toast.makeText(B2WMainActivity.app, ""+txt, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns the button under the event's position only if it is not already held, is enabled
	 * and, in single-touch mode, no other pointer is held; otherwise returns null.
	 */
	private MyButton checkifValidTouch(MotionEvent event) {

		CGPoint pos = myButtonTouches.getPosition(event);
		MyButton but = getTouchedButton(pos, false);

		if (but == null || but.GetIfIsTouched() || !but.isButtonEnable())
			but = null;

		else if (isSingleTouch && myButtonTouches.getnumOfTouched() != 0)
			but = null;

		return but;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		try {

			MyButton but = checkifValidTouch(event);

			// The pointer is recorded even when no button was hit, so later move and end events
			// for it still find a container.
			LayerTouches.PointerContainer pc = myButtonTouches.AddTouch(event, but);

			if (but != null) {

				EvaluateTouchBeganEvents(but, pc);
				return true;
			}

		} catch (Exception e) {

		}

		return false;

	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		

		try {
			
			// Pointer positions are refreshed first so the bounds test below uses the new
			// coordinates.
			myButtonTouches.MoveTouches(event);

			EvaluateTouchMovedEvents(event);
		} catch (Exception e) {
			
		}
		return true;

	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {

		
		// A cancel ends every pointer of the gesture, so each held button is released.
		for (int i = 0; i < myButtonTouches.getSizeOfPointers(); i++)
			if (myButtonTouches.getPointerContainer(i).touchedObject != null)
				((MyButton) myButtonTouches.getPointerContainer(i).touchedObject).notifyTouchFinished();
		 myButtonTouches.clear();

		 return true;
		

	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		boolean res = false;
		
		try {
			
			// The end event is evaluated before the pointer is removed, because the lookup needs
			// the pointer still in the tracker.
			res = EvaluateTouchEndEvents(event);
			
			myButtonTouches.RemoveTouch(event);
			
		} catch (Exception e) {
		}
		

		return res;

	}

	/**
	 * Pointer coordinates are in Android view space; convertToGL flips them into cocos2d space
	 * before they are stored as the start location.
	 */
	protected void EvaluateTouchBeganEvents(MyButton but, LayerTouches.PointerContainer pc) {

		CGPoint pos = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(pc.pointF.x, pc.pointF.y));

		but.SetTouchStartLocation(pos);
		but.SetIfIsTouched(true);
		but.RunButtonTouchAction();
	}

	protected boolean EvaluateTouchMovedEvents(MotionEvent event) {

		for (int i = 0; i < myButtonTouches.getSizeOfPointers(); i++) {

			LayerTouches.PointerContainer pc = myButtonTouches.getPointerContainer(i);

			if (pc != null && pc.touchedObject != null) {

				MyButton ptrBut = (MyButton) pc.touchedObject;

				

				CGPoint pos = CCDirector.sharedDirector().convertToGL(
						CGPoint.ccp(pc.pointF.x, pc.pointF.y));
				CGRect spriteRect = ptrBut.getTouchableRect();
				if (spriteRect == null)
					spriteRect = GetSpriteRect(ptrBut, false);

				

				// A pointer leaving the rect releases the button and detaches it, so lifting that
				// pointer later does not launch it.
				if (!spriteRect.contains(pos.x, pos.y)) {

					ptrBut.notifyTouchFinished();
					pc.touchedObject = null;

					

				}

			}

		}

		return false;

	}

	protected boolean EvaluateTouchEndEvents(MotionEvent event) {

		boolean result = true;

		LayerTouches.PointerContainer pc = myButtonTouches.getPointerContainer(event);

		if (pc != null && pc.touchedObject != null) {

			boolean isthisLastTouch = true;

			// Only the sole remaining touched pointer launches its button; lifting one of several
			// held pointers just releases its button.
			if (myButtonTouches.getnumOfTouched() > 1)
				isthisLastTouch = false;

			MyButton ptrBut = (MyButton) pc.touchedObject;

			

			if (isthisLastTouch) {

				ptrBut.SetIfIsTouched(true);
				myButtonTouches.clear();
				launchButton(ptrBut);

			} else {

				ptrBut.notifyTouchFinished();
				
				result = false;
			}

		} else {
			result = false;
			
		}

		return result;

	}

	/**
	 * The first registered button whose rect contains the point wins, so list order decides
	 * overlaps.
	 */
	private MyButton getTouchedButton(CGPoint touchPoint, boolean useInitialScale) {

		for (MyButton but : listButs) {

			CGRect spriteRect = but.getTouchableRect();

			if (spriteRect == null) {

				spriteRect = GetSpriteRect(but, useInitialScale);
			}

			if (spriteRect.contains(touchPoint.x, touchPoint.y)) {

				ccMacros.CCLOG("Button " + but.getTag() + "  has been touched : ", "Began touched : ");

				return but;
			}
		}

		return null;
	}

	/**
	 * Builds a rect centered on the button's position from content size times scale, e.g. content
	 * 128x128, scale 0.5, position (200,100) gives origin (168,68) and size 64x64.
	 */
	CGRect GetSpriteRect(MyButton touchedSprite,

	boolean useInitialScale) {

		float scx = touchedSprite.getScaleX();
		float scy = touchedSprite.getScaleY();

		if (useInitialScale) {
			scx = touchedSprite.initialScale_.width;
			scy = touchedSprite.initialScale_.height;

		}

		CGSize tspSize = CGSize.make(touchedSprite.getContentSize().width
				* scx, touchedSprite.getContentSize().height * scy);

		return CGRect.make(touchedSprite.getPosition().x - tspSize.width / 2,
				touchedSprite.getPosition().y - tspSize.height / 2,
				tspSize.width, tspSize.height);
	}

}
