/*
 * Builds one shop row as a layer centred on its own origin: a background scaled to exactly width
 * by height, a gift icon at the left, a buy icon at the top right, a price label at the bottom
 * right with a coin just left of it, and a hidden coin over the gift icon. The situation value (0
 * to 2) picks the background and buy textures both at construction and in UpdateSituation.
 * UpdateSituation also writes the value to the shared config under "Hero"+launchTag, and it shows
 * the price only for situation 0. setDisableView dims the row and clears the flag that
 * isButtonEnable reports.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Gifts;
import com.BrataNex.Ball2Wall.MyGift;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class GiftItem extends CCLayer{
	float width,height;
	CCSprite giftIcon,buyIcon;
	CCSprite backIm_;
	CCBitmapFontAtlas price;
	String[] backIMPath = {"UtilItems/HereItemBgOff.png","UtilItems/HereItemBgReady.png","UtilItems/HereItemBgOn.png"};//0=没有装备，1=装备完成状态，2=已经装备状态
	private String[] buyIconPath = {"UtilItems/Buy.png","UtilItems/Buy2.png","UtilItems/Buy3.png"};
	String purchasePath = "Shop/Purchase.png";
	String freePath = "ContinueLayer/adv.png";
	MyGift goldIconForPrice,goldIconForShopItems;
	private String giftPath;
	private String priceString;
	
	/**
	 * Gap kept between the buy icon or price label and the right, top and bottom edges of the row,
	 * scaled with screen height.
	 */
	float buyItemSideOffset = 10*B2WMainActivity.heightScalefactor;
	float buyItemTopOffset = 8*B2WMainActivity.heightScalefactor;
	private boolean isButtonEnable= true;
	int giftType;
	int launchTag;
	int situation;
	/**
	 * The order of the calls below matters: the price coin is placed from the price label's
	 * position and scale, and the shop coin from the gift icon's. All parts are added at z -1.
	 */
	public GiftItem(String giftpath,String pric,float wid,float hei,int gifttype,int launchtag,int sit){
		this.giftType = gifttype;
		this.launchTag = launchtag;
		this.width = wid;
		this.height = hei;
		this.giftPath = giftpath;
		this.priceString = pric;
		this.situation = sit;
		CreateBackImage();
		AddGiftIcon();
		AddBuyIcon();
		AddPrice();
        AddGoldIconForPrice();
        AddGoldIconForShopItems();
	}
	
	void CreateBackImage(){
		// situation indexes the three-entry path arrays, so any value outside 0..2 throws here.
		backIm_ = CCSprite.sprite(backIMPath[situation]);
		backIm_.setScaleX(width/backIm_.getContentSize().width);
		backIm_.setScaleY(height/backIm_.getContentSize().height);
		addChild(backIm_,-1);
	}
	
	void AddGiftIcon(){
		giftIcon = CCSprite.sprite(giftPath);
		// The icon fills 75% of the row height. For example, a height of 100 and an icon 200 tall
		// give a scale of 0.375. The x below puts the icon's left edge 10 width-scaled units
		// inside the row's left edge.
		float sc = height*0.75f/giftIcon.getContentSize().height;
		giftIcon.setScale(sc);
		float x = -width/2+(giftIcon.getContentSize().width/2)*giftIcon.getScaleX()+10*B2WMainActivity.widthScalefactor;
		giftIcon.setPosition(x,0);
		addChild(giftIcon,-1);
	}
	
	void AddBuyIcon(){
		buyIcon = CCSprite.sprite(buyIconPath[situation]);
		// Stretches the button to a third of the row width and 40% of its height, then insets its
		// top-right corner by the two offsets.
		buyIcon.setScaleX((width/3)/buyIcon.getContentSize().width);
		buyIcon.setScaleY((height*0.4f)/buyIcon.getContentSize().height);
		float x = width/2 - buyIcon.getContentSize().width/2*buyIcon.getScaleX()-buyItemSideOffset;
		float y = height/2 - buyIcon.getContentSize().height/2*buyIcon.getScaleY()-buyItemTopOffset;
		buyIcon.setPosition(x,y);
		addChild(buyIcon,-1);
	}
	
	void AddPrice(){
		price = CCBitmapFontAtlas.bitmapFontAtlas(priceString, B2WMainActivity.fontFile1);
		price.setColor(B2WGameLayer.COLOR_WHITE);
		price.setScaleX(B2WMainActivity.widthScalefactor*0.7f);
		price.setScaleY(B2WMainActivity.heightScalefactor*0.7f);
		// Places the scaled label so that its right edge sits buyItemSideOffset inside the row and
		// its bottom edge sits buyItemTopOffset above the row bottom.
		float x = width/2 - price.getContentSize().width/2*price.getScaleX()-buyItemSideOffset;
		float y = -height/2 + price.getContentSize().height/2*price.getScaleY()+buyItemTopOffset;
		price.setAnchorPoint(0.5f,0.5f);
		price.setPosition(x,y);
		addChild(price,-1);
	}
	
	void AddGoldIconForPrice(){
		goldIconForPrice = MyGift.gift("Coin/1.png");
		goldIconForPrice.setScale(height*0.3f/goldIconForPrice.getContentSize().height);
		// Puts the coin's right edge against the price label's left edge, using the label's scaled
		// width, at the same height as the label.
		float x=price.getPosition().x-price.getContentSize().width*0.5f*price.getScaleX()-
				goldIconForPrice.getContentSize().width*0.5f*goldIconForPrice.getScale();
		float y=price.getPosition().y;
		goldIconForPrice.setPosition(x, y);
		addChild(goldIconForPrice,-1);
		goldIconForPrice.FlipAction();
	}
	
	void AddGoldIconForShopItems(){
		goldIconForShopItems = MyGift.gift("Coin/1.png");
		// Half the gift icon's scale, slightly above its centre. It stays hidden unless other code
		// shows it.
		goldIconForShopItems.setScale(giftIcon.getScale()/2.0f);
		goldIconForShopItems.setPosition(giftIcon.getPosition().x,giftIcon.getPosition().y+5*B2WMainActivity.heightScalefactor);
		goldIconForShopItems.setVisible(false);
		addChild(goldIconForShopItems,-1);
		goldIconForShopItems.FlipAction();
	}
	
	/**
	 * index must be 0..2; also records the new state in config under "Hero"+launchTag.
	 */
	void SetTextures(int index){
		backIm_.setTexture(Gifts.MakeTexture(backIMPath[index]));
		buyIcon.setTexture(Gifts.MakeTexture(buyIconPath[index]));
		situation = index;
		SetGiftItemSituation(index);
	}
	
	/**
	 * Assigning situation here is repeated inside SetTextures, which also persists the value to
	 * config.
	 */
	public void UpdateSituation(int newSituation){
		situation = newSituation;
		SetTextures(situation);
		if(situation == 0){
			SetPricesVisible(true);
		}else{
			SetPricesVisible(false);
		}
	}
	
	/**
	 * Changes only the textures. It leaves situation, the config entry and price visibility as
	 * they are.
	 */
	public void SetItforPurchase(){
		backIm_.setTexture(Gifts.MakeTexture(backIMPath[0]));
		buyIcon.setTexture(Gifts.MakeTexture(purchasePath));
	}
	
	/**
	 * Like SetItforPurchase, this only swaps textures, here to the ready background and the free
	 * button.
	 */
	public void setItForFree(){
		buyIcon.setTexture(Gifts.MakeTexture(freePath));
		backIm_.setTexture(Gifts.MakeTexture(backIMPath[1]));
	}
	
	public void SetPricesVisible(boolean b){
		price.setVisible(b);
		goldIconForPrice.setVisible(b);
	}
	
	void SetGiftItemSituation(int val){
		// The same key format is read back by MyScVUtil.GetGiftItemSituation, which is how a saved
		// state returns when the list is rebuilt.
		String key = "Hero"+this.launchTag;
		B2WMainActivity.config.put(key, ""+val);
	}
	
	/**
	 * Passing true disables the row and sets opacity 100. Passing false re-enables it at full
	 * opacity 255.
	 */
	public void setDisableView(boolean b) {
	    this.setEnable(!b);
	    int opa;
	    if (b) {
	      opa = 100;
	    } else {
	      opa = 255;
	    }
	    // Only direct children that are sprites or bitmap-font labels have their opacity changed.
	    for (CCNode n : this.getChildren()) {
	      if (n instanceof CCSprite) {
	        ((CCSprite) n).setOpacity(opa);
	      }
	      if (n instanceof CCBitmapFontAtlas) {
	        ((CCBitmapFontAtlas) n).setOpacity(opa);
	      }
	    }
	  }
	
	  public void setEnable(boolean b) {
	    isButtonEnable = b;
	  }
	  
	  public boolean isButtonEnable() {
		  return isButtonEnable;
	  }	
}
