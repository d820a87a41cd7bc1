/*
 * Lays a scrollable credits panel made of plain Android views over the cocos2d activity.
 * showCredit builds a full-screen vertical base layout holding a black box centered at 85% of the
 * screen width and 58% of its height. The box holds a ScrollView with the credits text, and an OK
 * button under it calls removeCredit. The base layout sits in a static field, which is how static
 * removeCredit finds it in the content root.
 */
package com.BrataNex.Ball2Wall.AndroidViews;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.BrataNex.Ball2Wall.B2WMainActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;

public class CreditsView  extends CCLayer {
  /**
   * ScrollingMovementMethod lets the text view itself respond to scroll gestures.
   */
  TextView createTextView(Context context) {
    TextView tv = new TextView(context);
    tv.setMovementMethod(new ScrollingMovementMethod());
    return tv;
  }
  
  /**
   * Static, so removeCredit can reach the panel from the most recent showCredit call without an
   * instance.
   */
  static LinearLayout crdBaseLayout;
  static LinearLayout crdLayout;
  TextView tview;
  final static String crdText =
"Credits\n\n" +
"Images used within 'PICTURES' are cropped and resized under CC Attribution 2.0, courtesy of\n\n" +
"Photographer A\n" +
"www.flickr.com/people/photographer_a/\n\n" + 

"Photographer B\n" +
"www.flickr.com/people/photographer_b/\n\n" +

"Photographer C\n" +
"www.flickr.com/people/photographer_c/\n\n" +

"Photographer D\n" +
"www.flickr.com/people/photographer_d/\n\n" +

"Photographer E\n" +
"www.flickr.com/people/photographer_e/\n\n" +

"Photographer F\n" +
"www.flickr.com/people/photographer_f/\n\n" +

"Photographer G\n" +
"www.flickr.com/people/photographer_g/\n\n" +

"Photographer H\n" +
"www.flickr.com/people/photographer_h/\n\n" +

"Photographer I\n" +
"www.flickr.com/people/photographer_i/\n\n" +

"Photographer J\n" +
"www.flickr.com/people/photographer_j/\n\n" +

"Photographer K\n" +
"www.flickr.com/people/photographer_k/\n\n" +

"Photographer L\n" +
"www.flickr.com/people/photographer_l/\n\n" +

"Photographer M\n" +
"www.flickr.com/people/photographer_m/\n\n" +

"Photographer N\n" +
"www.flickr.com/people/photographer_n/\n\n" +

"Photographer O\n" +
"www.flickr.com/people/photographer_o/\n\n" +

"Photographer P\n" +
"www.flickr.com/people/photographer_p/\n\n" +

"Photographer Q\n" +
"www.flickr.com/people/photographer_q/\n\n" +

"Photographer R\n" +
"www.flickr.com/people/photographer_r/\n\n" +

"Photographer S\n" +
"www.flickr.com/people/photographer_s/\n\n" +

"Photographer T\n" +
"www.flickr.com/people/photographer_t/\n\n" +

"for more information and support please send to\n" +
"support@mail.example\n\n"+
"END";
 int i= 0;
 
    public void showCredit(final Activity app, CCLayer lay) {
    	crdBaseLayout = new LinearLayout(app); crdBaseLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)); 
    	crdBaseLayout.setOrientation(LinearLayout.VERTICAL); crdBaseLayout.setWeightSum(1.0f);
		// Shared by the box and the text view, so the text is as tall as the box.
		float heightScale = 0.58f;
		int width = (int)(((int)B2WMainActivity.screenSize.width)*0.85f);
    	int height = (int)(B2WMainActivity.screenSize.height*heightScale);
        LinearLayout.LayoutParams boxParams =  new LinearLayout.LayoutParams(width,height);
        // Margins center the box. Example: on a 1080x1920 screen the box is 918x1113 px, left =
        // 540 - 459 = 81 and top = 960 - 556 = 404.
        int left = (int)(B2WMainActivity.screenSize.width/2)-(int)(width/2.0f);
       	int top = (int)(B2WMainActivity.screenSize.height/2)-height/2;
       	boxParams.setMargins(left,top, 0, 0);
       	//----------------// Main layout--------------//
    	crdLayout = new LinearLayout(app);
    	crdLayout.setLayoutParams(boxParams);
    	crdLayout.setOrientation(LinearLayout.VERTICAL);
    	crdLayout.setWeightSum(1.0f);
        crdLayout.setBackgroundColor(0xFF000000);
        ScrollView scV = new ScrollView(B2WMainActivity.app);
        crdLayout.addView(scV);
        scV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        tview =createTextView(B2WMainActivity.app);
        tview.setText(crdText);
     	// The text is 80% of the screen width, narrower than the 85% box. Its left margin centers
     	// it and adds 2 * widthScalefactor as an extra offset.
     	int w = (int)(((int)B2WMainActivity.screenSize.width)*0.80f);
    	int h = (int)(((int)B2WMainActivity.screenSize.height)*heightScale);
    	LinearLayout.LayoutParams tvParams =  new LinearLayout.LayoutParams(w,h );
    	
           left = (int)(B2WMainActivity.screenSize.width/2) - w/2 + (int) (2*B2WMainActivity.widthScalefactor);
           top = (int)(B2WMainActivity.screenSize.height/2) - h/2;
           tvParams.setMargins(left,top, 0, 0);
           tview.setLayoutParams(tvParams);
           scV.addView(tview);
           // Keeps the scrollbar visible, so the user can see that the list scrolls.
           scV.setScrollbarFadingEnabled(false);
           //----------------// Back button--------------//
           Button bt = new Button(app); bt.setText("OK");
           bt.setOnClickListener(new View.OnClickListener() {
   			public void onClick(View v) {
   				removeCredit(app);
   			}
   		});
           // The button is width/6 by width/8, and a left margin of half the screen minus width/12
           // centers it. Example: width 918 gives a 153x114 button at left 540 - 76 = 464.
           LinearLayout.LayoutParams butpar = new LinearLayout.LayoutParams(width/6,width/8);
           left = (int)(B2WMainActivity.screenSize.width/2)-(width/12);
           butpar.setMargins(left,0, 0, 0);
           bt.setLayoutParams(butpar);
   		//----------------------------------------//
           crdBaseLayout.addView(crdLayout); crdBaseLayout.addView(bt);
           
       	// The base layout is added at full screen size on top of the game view.
       	CCDirector.sharedDirector().getActivity().addContentView(crdBaseLayout, new LinearLayout.LayoutParams((int)B2WMainActivity.screenSize.width,(int)B2WMainActivity.screenSize.height));
       	UpdateCredits();
       	// Starts a smooth scroll 500 px down the credits text.
       	scV.smoothScrollTo(0, 500);
    }
    
    /**
     * Scans the children of the content root and removes only the one that is crdBaseLayout; when
     * the panel is not attached nothing changes.
     */
    public static void  removeCredit(Activity app) {
    	ViewGroup rootView = (ViewGroup)app.findViewById(android.R.id.content);
        for (int i = 0; i < rootView.getChildCount(); i++)
        {
        	if( rootView.getChildAt(i) == crdBaseLayout)
        		rootView.removeView(crdBaseLayout);
        }
   }
  /**
   * Starts a 5-second timer with 500 ms ticks; both callbacks are empty.
   */
  public void UpdateCredits(){
	  		new CountDownTimer(5000, 500) {
	  			public void onTick(long millisUntilFinished) {
	  				//nothing here
	  			}
	  			public void onFinish() {
	  			}
	  		}.start();
  }
}
