/*
 * Provides a numeric level-entry field placed in screen pixels over the cocos2d view. The
 * constructor stores size and position, then Create wraps the field in a new full-screen
 * LinearLayout. show then posts the addition of that layout to the UI thread. FocusState opens the
 * soft keyboard when the field gains focus and hides it when focus goes.
 */
package com.BrataNex.Ball2Wall.AndroidViews;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Common.PixelDpUtil;

import org.cocos2d.nodes.CCDirector;

public class MyEditText extends EditText {
  
  /**
   * Static, so only the most recently created field can be removed by removeEditText.
   */
  static LinearLayout baseLayout;
  /**
   * Size in pixels; posx and posy are the center of the field, with posy counted from the bottom
   * of the screen.
   */
  int width, height, posx, posy;
  Context ctx;
  
  public MyEditText(Context ctx_,float w, float h, float x, float y) {
	super(ctx_);
	width = (int)w;
	height = (int)h;	
	posx = (int)x;
	posy = (int)y;
	ctx = ctx_;
	Create();
	FocusState();
  }

  void FocusState() {
	    setOnFocusChangeListener(new View.OnFocusChangeListener() {          
	      @Override 
	      public void onFocusChange(View v, boolean hasFocus) {
	        // Shows the keyboard implicitly on focus and hides it through the window token on
	        // loss.
	        InputMethodManager imm =  (InputMethodManager)B2WMainActivity.app.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (hasFocus)imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	        else imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	      }
	    }); 		
  }
  
  /**
   * Posts clearFocus to the UI thread, so it can be called from another thread; the focus listener
   * then hides the keyboard.
   */
  public void ClearFocus() {
    B2WMainActivity.app.runOnUiThread(new Runnable() {
        public void run() {
       	clearFocus();
        }
      });	  
  }

  void Create() {
      baseLayout = new LinearLayout(ctx); 
      baseLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
      baseLayout.setOrientation(LinearLayout.VERTICAL); 
      LinearLayout.LayoutParams fieldParams =  new LinearLayout.LayoutParams(width, height);
      // Turns the bottom-based center into top-left margins. Example: screen height 1920, posy
      // 1000, height 100 gives (int)(50 - 1.5) = 48 and top = 1920 - 1000 - 48 = 872.
      int left = posx - width/2; 
      int top = (int)(B2WMainActivity.screenSize.height - posy - (int) (height/2 - (1.5f)));
      fieldParams.setMargins(left,top, 0, 0);
      setLayoutParams(fieldParams);
      // Text size is half the field height after PixelDpUtil converts it to dp.
      setTextSize(PixelDpUtil.PxtoDp(height, B2WMainActivity.metrics)/2);
      baseLayout.addView(this);
      setHint("Enter Level");
      setPadding(0, 0, 0, 0);
	  setGravity(Gravity.CENTER);
	  setMaxLines(1);
      // Only digits can be typed, on a single line.
      setInputType(InputType.TYPE_CLASS_NUMBER);
 
      show();
  }
  
  private void show() {
      // Copied into a final local, so the posted task adds this field's layout even if a newer
      // field replaces baseLayout first.
      final LinearLayout layout = baseLayout;
      B2WMainActivity.app.runOnUiThread(new Runnable() {
          public void run() {
          	CCDirector.sharedDirector().getActivity().addContentView(layout, new LinearLayout.LayoutParams((int)B2WMainActivity.screenSize.width,(int)B2WMainActivity.screenSize.height));
          }
      }); 
  }
  
  /**
   * Removes this field's layout; it is posted to the UI thread and does nothing
   * if the layout is no longer attached.
   */
  public static void  removeEditText(final Activity app) {
      B2WMainActivity.app.runOnUiThread(new Runnable() {
          public void run() {
        	ViewGroup rootView = (ViewGroup)app.findViewById(android.R.id.content);
              for (int i = 0; i < rootView.getChildCount(); i++)
              {
              	if( rootView.getChildAt(i) == baseLayout)
              		rootView.removeView(baseLayout);
              }
          }
      });   	
  }
}
