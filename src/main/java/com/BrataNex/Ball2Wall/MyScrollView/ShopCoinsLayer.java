/*
 * Builds the coin shop as a scrolling list of gift items, where the item tagged n uses index n-1
 * of the parallel tables below. The constructor marks every item for purchase, makes item 1 a free
 * video offer, and rechecks every 10 seconds whether a video ad is loaded, disabling that item
 * until one is. A press selects an enabled item, and a release that barely moved launches it: tag
 * 1 shows the video, and other tags start the purchase activity with their sku and request code.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import android.content.Intent;
import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.meltanix.tutorial.simpleinappbillingv3.ui.PurchasePassportActivity;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class ShopCoinsLayer extends BuyItemsLayer 
{
	public static final int WATCH_VIDEO_CODE_=3000;
	public static final int PURCHSE_REQUEST_CODE_1 = 4112;
	public static final int PURCHSE_REQUEST_CODE_2 = 5112;
	public static final int PURCHSE_REQUEST_CODE_3 = 6112;
	public static final int PURCHSE_REQUEST_CODE_4 = 7112;
	public static final int PURCHSE_REQUEST_CODE_5 = 8112;
	public static final int PURCHSE_REQUEST_CODE_6 = 9112;
	public static final String[] prices={"Watch a Video","$0.99","$1.99","$4.99","$9.99","$14.99","$24.99"};
	public static final String[] giftPath={"Shop/0.png","Shop/1.png","Shop/2.png","Shop/3.png","Shop/4.png","Shop/5.png","Shop/6.png"};
	public static final int[] coinsToBuy={300,1000,4000,10000,30000,50000,100000};
	public static final boolean[] adfreeItems={false,false,false,true,true,true,true};
	/**
	 * Index 0 is a placeholder because entry 0 is the video offer, which never starts a purchase;
	 * index 2, for example, yields "coin4000".
	 */
	public static final String[] skuStrings={
		"empty",
		"coin"+coinsToBuy[1],
		"coin"+coinsToBuy[2],
		"coin"+coinsToBuy[3],
		"coin"+coinsToBuy[4],
		"coin"+coinsToBuy[5],
		"coin"+coinsToBuy[6]
	};
	/**
	 * Passed to startActivityForResult, so the result for each pack arrives with its own code; tag
	 * 3, for example, returns with 5112.
	 */
	public static final int[] purchaseResultCodes={
		WATCH_VIDEO_CODE_,
		PURCHSE_REQUEST_CODE_1,
		PURCHSE_REQUEST_CODE_2,
		PURCHSE_REQUEST_CODE_3,
		PURCHSE_REQUEST_CODE_4,
		PURCHSE_REQUEST_CODE_5,
		PURCHSE_REQUEST_CODE_6
	};
	private CGPoint startlocation;
    private CGPoint endlocation;
	/**
	 * Set in ccTouchesBegan and kept so ccTouchesEnded can restore this item's scale and launch
	 * it.
	 */
	private GiftItem touchedItem;

	public ShopCoinsLayer() 
	{
		super(prices.length, giftPath, prices);
		changeGoldIconForPriceVisible();
		changeGoldIconForShopItemsVisible();
		// Runs after both loops that call SetItforPurchase on every item, so item 1's free setup
		// is applied last.
		setFirstFree();
		B2WMainActivity.loadVideoAd();
		schedule("updateVideoGift", 10.0f);
	}
	void setFirstFree()
	{
		GiftItem g=GetGiftItem(1);
		g.setItForFree();
		checkIfVideAdLoaded(g);
	}
	
	public void updateVideoGift(float dt)
	{
		GiftItem g=GetGiftItem(1);
		checkIfVideAdLoaded(g);
	}
	void checkIfVideAdLoaded(final GiftItem g)
	{
		// Ad state is read on the Android UI thread, and the result is handed back through
		// queueEvent so the sprite changes on the GL thread; an unloaded ad disables the item and
		// starts another load, which the next tick rechecks.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				final boolean loaded = B2WMainActivity.app.getVideoAd().isLoaded();
				B2WMainActivity._glSurfaceView.queueEvent(new Runnable() { public void run() {
				if(!loaded)
				{
					g.setDisableView(true);
					B2WMainActivity.loadVideoAd();
				}
				else
				{
					g.setDisableView(false);
				}
				}});
			}
		});		
	}
	void UpdateAll()
	{
		for(int i=0;i<prices.length;i++)
		{
			GiftItem g=GetGiftItem(i+1);
			if(g.situation>0)
			{
				g.SetPricesVisible(false);
			}
		}
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		boolean disp=false;
		// Converts view coordinates, whose y grows downward, into GL space so they match node
		// positions.
		startlocation= CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		touchedItem=scrollView.getTouchedSprite(startlocation);
		if(touchedItem!=null && touchedItem.isButtonEnable())
		{
			touchedItem.setScale(0.9f);
			disp=true;
		}
		return disp;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) 
	{
		boolean disp=false;
		if(touchedItem!=null &&  touchedItem.isButtonEnable())
		{
			touchedItem.setScale(1.0f);
			disp=true;
			endlocation= CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			if(startlocation!=null && endlocation!=null && CCDirector.sharedDirector()!=null)
			{
				// only a tap that barely moved launches the item
				if(Math.abs(startlocation.y-endlocation.y)<5.0f*B2WMainActivity.heightScalefactor && Math.abs(startlocation.x-endlocation.x)<  5.0f*B2WMainActivity.widthScalefactor)
				{
					// The threshold scales with the screen: with a height factor of 2, a vertical
					// drift of 10 units or more cancels the launch.
					launchmenu(touchedItem.launchTag);
				}
			}
			else
			{
				ccMacros.CCLOG("Null error", "event location is null..very fast tap");
				disp=false;
			}
			
		}
		
		return disp;
	}
	
	void launchmenu(int tag)
	{
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BRICKHIT);
		// Tag 1 is the video offer; tag 4, for example, sends sku "coin10000" with request code
		// 7112.
		if(tag==1)
		{
			B2WMainActivity.showVideoAd(this);
		}
		else
		{
			Intent i=new Intent(B2WMainActivity.app, PurchasePassportActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			i.putExtra("sku", skuStrings[tag-1]);	
			B2WMainActivity.app.startActivityForResult(i, purchaseResultCodes[tag-1]);
		}

	}
	void changeGoldIconForPriceVisible()
	{
		for(int i=0;i<prices.length;i++)
		{
			GiftItem g=GetGiftItem(i+1);
			g.goldIconForPrice.setVisible(false);
			g.SetItforPurchase();
		}
	}
	void changeGoldIconForShopItemsVisible()
	{
		for(int i=0;i<prices.length;i++)
		{
			GiftItem g=GetGiftItem(i+1);
			g.goldIconForShopItems.setVisible(true);
			g.SetItforPurchase();
		}
	}
	/**
	 * Items are container children tagged 1 to prices.length, and the cast expects each to be a
	 * GiftItem.
	 */
	GiftItem GetGiftItem(int tag)
	{
		return (GiftItem) scrollView.GetContainer().getChildByTag(tag);
	}
	void UpdateGiftSituation(int tag,int sit)
	{
		GiftItem g=(GiftItem) scrollView.GetContainer().getChildByTag(tag);
		g.UpdateSituation(sit);
	}
	@Override
	public void EndCallBack(Object sender) {
		// Stops the ad check before the superclass handles the end.
		unschedule("updateVideoGift");
		super.EndCallBack(sender);
	}
}
