/*
 * Shop screen for seven gift types built on BuyItemsLayer. The constructor hands the image paths
 * and prices to the base scroll view, then hides the price labels of items whose situation is
 * above 0. A tap on an item goes to launchmenu, which branches on the item's situation. At 0 it
 * opens a purchase dialog, whose confirmation deducts coins and marks the item 2. At 1 it moves
 * the item to 2 and clears 2 from the others. At 2 it moves the item back to 1.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.Gifts;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.BrataNex.Ball2Wall.Notifications.Notifications;
import com.BrataNex.Ball2Wall.R;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class BuyGiftsLayer extends BuyItemsLayer{
	private GiftItem touchedItem;
	private CGPoint startlocation, endlocation;
	
	public static final int NUM_OF_HEROES = 7;
	/**
	 * Indexed by tag - 1, so only the first NUM_OF_HEROES entries are read. Tag 3, for example,
	 * costs prices[2] = "1000".
	 */
	public static final String[] prices = {"200","300", "1000", "500", "600","1200","700","100","900","1000"};
	public static final int[] giftTypes = {Gifts.WIDE_BAR,Gifts.SHIELD,Gifts.WRECKING_BALL,Gifts.MORE_BALLS,Gifts.GUN,Gifts.LASER,Gifts.BIGBALL};
	public static final String[] giftPath = {
		"Gifts/" + giftTypes[0] + ".png",
		"Gifts/" + giftTypes[1] + ".png",
		"Gifts/" + giftTypes[2] + ".png",
		"Gifts/" + giftTypes[3] + ".png",
		"Gifts/" + giftTypes[4] + ".png",
		"Gifts/" + giftTypes[5] + ".png",
		"Gifts/" + giftTypes[6] + ".png"};
	
	public BuyGiftsLayer() {
		super(NUM_OF_HEROES, giftPath,prices);
		
		UpdateAll();

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		startlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		touchedItem = scrollView.getTouchedSprite(startlocation);
		if(touchedItem == null) return false;
		// A scale of 0.9 is press feedback; ccTouchesEnded resets it to 1.0 whether or not the
		// touch counts as a tap.
		touchedItem.setScale(0.9f);
	
	    return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean handled = false;
		if(touchedItem != null){
			touchedItem.setScale(1.0f);
	
			endlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			if(startlocation != null && endlocation != null && CCDirector.sharedDirector() != null){
				// only a tap without noticeable movement counts as a click
				if(Math.abs(startlocation.y - endlocation.y) < B2WMainActivity.heightScalefactor * 5.0f &&
					Math.abs(startlocation.x - endlocation.x) < B2WMainActivity.widthScalefactor * 5.0f){
					launchmenu(touchedItem.launchTag);
				}
				handled = true;
			}else{
				ccMacros.CCLOG("Null error", "event location is null..very fast tap");
			}
		}
		return handled;
	}
	
	
	void launchmenu(int tag){
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BRICKHIT);
		GiftItem g = GetGiftItem(tag);
		// Situation 0 triggers a purchase prompt and 1 activates the item. Situation 2 drops the
		// item back to 1, so a second tap on the active item deactivates it.
		int sit = g.situation;
		if(sit == 0){
			int totalPts = ConfigUtil.GetIntegerFromConfig("coins",0);
			int price = Integer.parseInt(prices[tag-1]);
		    // With 250 coins, a price of 300 shows a single-button notice that changes nothing,
		    // while a price of 200 asks for confirmation.
		    if (totalPts < price){
		    	buyAlert("Not Enough Coin!", totalPts, price, tag,false);
		    }else{ 	
		    	buyAlert("Do you want to get this Hero?", totalPts, price, tag,true);
		    }
		}else if(sit == 1){
		   g.UpdateSituation(2);
		   changeActiveGift(tag);
		}else if(sit == 2){
			g.UpdateSituation(1);
		}		
	}
	
	/**
	 * Item tags are 1-based, hence i+1, and every tag from 1 to NUM_OF_HEROES must exist in the
	 * container or the cast result is dereferenced as null.
	 */
	void UpdateAll(){
		for(int i = 0; i < NUM_OF_HEROES; i++){
			GiftItem g = GetGiftItem(i+1);
			if(g.situation > 0) g.SetPricesVisible(false);
		}
	}
	
	/**
	 * After this runs, only the item with the given tag can remain in situation 2; every other
	 * active item is set to 1.
	 */
	void changeActiveGift(int tag){
		for(int i = 0; i < NUM_OF_HEROES; i++){
			GiftItem g = GetGiftItem(i+1);
			if(g.situation == 2){
				if(tag != g.launchTag){
					g.UpdateSituation(1);
				}
			}
		}
	}
	GiftItem GetGiftItem(int tag){
		return (GiftItem)scrollView.GetContainer().getChildByTag(tag);
	}
	
	void UpdateGiftSituation(int tag, int sit){
		GiftItem g = (GiftItem)scrollView.GetContainer().getChildByTag(tag);
		g.UpdateSituation(sit);
	}
	
	/**
	 * Builds an Android dialog on the UI thread, since the dialog must be created there. Only the
	 * two-button form does anything on confirm; the OK-only form just closes.
	 */
	public void buyAlert(final String mes, final int totalPts,final int price,final int tag , final boolean twoButtons){

		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				builder.setMessage(mes);
				builder.setCancelable(false);
				String but = "Yes";
				if(!twoButtons) but = "OK";
				builder.setPositiveButton(but, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if(twoButtons){
							UpdateGiftSituation(tag,2);		
							// Uses the coin total captured when the dialog was opened, not a fresh
							// read. With 1000 coins and a price of 300, 700 is stored.
							int remainPts = totalPts - price;
							B2WMainActivity.config.put("coins",""+remainPts);
							// Called after the purchase is marked active so the newly bought item
							// becomes the only active one, then the coin displays are refreshed
							// from the stored value.
							changeActiveGift(tag);
							UpdateTotalCoins();
							Notifications.NotifyGiftWillUse();
						}
					}
				});
				if(twoButtons){
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
				}
				
				builder.setIcon(R.drawable.appicon);
				AlertDialog alert = builder.create();
				alert.show();

			}});
	}
}
