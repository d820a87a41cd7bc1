/*
 * A timed "Continue?" dialog in which the player pays coins, watches a video ad or declines in
 * order to resume play. The constructor builds the pieces in a fixed order, because each one is
 * placed relative to the back image, the time bar or the coin icon made before it. A time bar
 * shrinks over the duration and closes the dialog when it runs out; pressing yes, the ad button or
 * opening the shop stops it. Every button press comes through SelectAccordingtoScene. Closing
 * through the overridden AnimateLayerClose marks the game's userRejectToContinue flag as a
 * refusal, while the paid and ad paths call the base close directly with the flag cleared.
 */
package com.BrataNex.Ball2Wall.MyLayers.Continue;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Buttons.ButtonActionType;
import com.BrataNex.Ball2Wall.Buttons.ButtonType;
import com.BrataNex.Ball2Wall.Buttons.MyButton;
import com.BrataNex.Ball2Wall.Common.AssetPath;
import com.BrataNex.Ball2Wall.Common.Screen;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.MyGift;
import com.BrataNex.Ball2Wall.MyItems.AdVideoButton;
import com.BrataNex.Ball2Wall.MyLayers.Base.BaseMenuLayer;
import com.BrataNex.Ball2Wall.MyLayers.ScrollLayer.ShopCoinsLayer.ShopCoinListener;
import com.BrataNex.Ball2Wall.MyScrollView.BuyItemsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.TotalCoinsSprite;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ContinueLayer extends BaseMenuLayer implements ShopCoinListener {

	public static String timebarpath = "ContinueLayer/timebar.png";
	

	int NUM_OF_BUTTONS = 2;
	String[] buttonsOnPath = { "ContinueLayer/yes.png", "ContinueLayer/no.png",


	"MenuLayer/soundOn.png" };

	String[] itemsPath = { "ContinueLayer/yes.png", "ContinueLayer/no.png",

	"MenuLayer/soundOff.png" };

	/**
	 * With a scale factor of 1 the 128-pixel buttons are drawn at 0.35, i.e. 44.8 pixels, and
	 * buttonSpace below becomes 13.44.
	 */
	CGSize BUTTONScale = CGSize.make(B2WMainActivity.widthScalefactor * 0.35f,
			B2WMainActivity.heightScalefactor * 0.35f);

	CGSize BUTTONSize = CGSize.make(128, 128);


	float layHeight;
	CCSprite timebarSp;

	CGSize BUTTONScaledSize = CGSize.make(BUTTONSize.width * BUTTONScale.width, BUTTONSize.height * BUTTONScale.height);

	float buttonSpace = BUTTONScaledSize.height * 0.3f;

	CGSize itemScale = CGSize.make(B2WMainActivity.widthScalefactor * 0.25f,
			B2WMainActivity.heightScalefactor * 0.25f);

	CGSize itemSize = CGSize.make(128, 128);

	CGSize itemScaledSize = CGSize.make(itemSize.width * itemScale.width, itemSize.height * itemScale.height);

	float buttonSelectedScaleFactor = 0.8f;

	float widthMargin = B2WMainActivity.widthScalefactor * 10;
	float heightMargin = 5 * B2WMainActivity.widthScalefactor;
	float COINS_TOP_MARGIN = 5 * Screen.heightScalefactor;

	public ContinueLayer(float wid, float hei) {
		super(wid, hei);

		setButtonSizes(BUTTONSize);
		setButtonScale(BUTTONScale);
		setButtonScaledSize(BUTTONScaledSize);

		// The order matters: the back image must exist before the time bar, texts and buttons read
		// its position, the time bar before the title text, and the coin icon before its count
		// label.
		CreateTotCoins();
		CreateBackImage(false);

		CreateTimeBar();

		CreateContTxt("Continue?");
		CreateCoinNeeded();
		CreateNumOfCOins(BASE_COINS_TOCONT);
		CreateButtons();
		
		checkToCreateVideoBut();

		BotItemsIndicator();

	}

	void checkToCreateVideoBut() {
		
		
		
		// The ad check is delayed by 0.5 s and then posted to the UI thread, where the ad object
		// is queried; the button is then made back on the game thread.
		CCCallFuncN callFunc = CCCallFuncN.action(this,"checkIfVideAdLoaded");
		runAction(CCSequence.actions(CCDelayTime.action(0.5f),callFunc));
	}
	
	/**
	 * Called by name through CCCallFuncN, so the name and the single Object parameter must stay as
	 * they are.
	 */
	public void checkIfVideAdLoaded(Object sender) {


		  CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			  
			  
			    @Override
			    public void run()
			    {
			    	
			    	if (B2WMainActivity.app.getVideoAd().isLoaded()) {
						
						
						B2WMainActivity._glSurfaceView.queueEvent(new Runnable() { public void run() {
						CreateAdVideoBut();
						}});
						
					}
			    }
			});
		
	}

	private void CreateAdVideoBut() {
		
		
		float w = BUTTONScaledSize.width *1.5f;
		

		CGSize  sz =CGSize.make(w, w);
		 
		
		float x = backIm_.getPosition().x;
		// The ad button is a square 1.5 button widths across, with its top edge touching the
		// bottom edge of the back image.
		float y = backIm_.getPosition().y - backIm_.getScaledSize().height/2 - sz.width/2;
		
		adv = AdVideoButton.CreateButton(sz, CGPoint.make(x, y));
		
		adv.CreateTxt(CGPoint.zero());
		
		float dur = 0.5f;
		
		adv.ButtonScaleDownAct(dur);
		
		adv.getButton().setButActionType(ButtonActionType.NOACTION);
		
		adv.getButton().setButtonType(ButtonType.ADVIDEO);
		
		
		AddButton(adv.getButton());
		
		addChild(adv.getButton(),-1);
		
		
		
		// Its caption is added only after the scale-down action of the same duration has finished,
		// through AfterVidButMove.
		CCCallFuncN func  = CCCallFuncN.action(this,"AfterVidButMove");	
		runAction(CCSequence.actions(CCDelayTime.action(dur),func));
		
	
	}


	public void AfterVidButMove(Object sender) {
		
		

		addChild(adv.CreateTxt(adv.getButton().getPosition()),-1);

		adv.getButton().RunButtonAction();

	}

	



	private void BotItemsIndicator() {

	}

	/**
	 * Sets the cost and its label together, e.g. mult 3 gives 1500 and shows "x1500".
	 */
	public void MultiplyRequiredCoinsWith(int mult) {

		coinsRequiredToContinue = BASE_COINS_TOCONT * mult;

		cointxtItem.setString("x" + coinsRequiredToContinue);

	}

	private void CreateTimeBar() {

		float scaleY = B2WMainActivity.widthScalefactor * 0.15f;
		

		timebarSp = CCSprite.sprite(timebarpath);
		timebarSp.setAnchorPoint(0.0f, 0.5f);
		
		// With the anchor on the left edge, this scale makes the bar span the layer width, and
		// scaling X toward 0 shrinks it toward that left edge.
		timebarInitialScaleX = width / (timebarSp.getContentSize().width);

		timebarSp.setScaleX(timebarInitialScaleX);
		timebarSp.setScaleY(scaleY);

		float x = backIm_.getPosition().x - timebarSp.getContentSize().width
				* 0.5f * timebarSp.getScaleX();

		// Places the bar horizontally centered on the back image, with its top edge at the top of
		// the layer's height.
		float y = backIm_.getPosition().y + height / 2
				- timebarSp.getContentSize().height * 0.5f
				* timebarSp.getScaleY();

		timebarSp.setPosition(x, y);

		addChild(timebarSp);

		StartTimeBar();
	}

	float timebarInitialScaleX;

	float duration = 6;

	public void StartTimeBar() {

		// Resetting the scale first means each call restarts the countdown from full width; after
		// the duration of 6 seconds TimeUpCallback closes the dialog as a refusal.
		timebarSp.setScaleX(timebarInitialScaleX);

		CCCallFuncN func = CCCallFuncN.action(this, "TimeUpCallback");

		timebarSp.runAction(CCSequence.actions(
				CCScaleTo.action(duration, 0, timebarSp.getScaleY()), func));

	}

	public void TimeUpCallback(Object sender) {

		AnimateLayerClose();

	}

	/**
	 * Static, so each new ContinueLayer replaces the sprite that updateCoins writes to.
	 */
	static TotalCoinsSprite totalCoinsSprite;

	private void CreateTotCoins() {
		totalCoinsSprite = new TotalCoinsSprite(this);
		updateCoins();

	}

	public void updateCoins() {

		// Coins are kept in the config under "coins", with 0 as the value when the key is absent.
		int totalPts = ConfigUtil.GetIntegerFromConfig("coins", 0);
		String s = totalPts + "";
		totalCoinsSprite.totalCoins.setString(s);
		
	}

	static int BASE_COINS_TOCONT = 500;
	MyGift coinIcon;
	int coinsRequiredToContinue;
	CCBitmapFontAtlas cointxtItem;

	private void CreateCoinNeeded() {

		coinIcon = MyGift.gift(AssetPath.COIN_PATH);
		coinIcon.setScale(B2WMainActivity.heightScalefactor * .25f);

		// The icon's right edge sits at the back image's center, and the count label is placed to
		// its right.
		float x = backIm_.getPosition().x - coinIcon.getContentSize().width
				* coinIcon.getScaleX() * .5f;
		
		coinIcon.setPosition(x, backIm_.getPosition().y);
		addChild(coinIcon, -1);
		
		coinIcon.FlipAction();
	
	}

	

	void CreateNumOfCOins(int num) {

		cointxtItem = CCBitmapFontAtlas.bitmapFontAtlas("x" + num, B2WMainActivity.fontFile1);
		
		cointxtItem.setScale(B2WMainActivity.widthScalefactor * 0.5f);

		float Margin = 5.0f * B2WMainActivity.widthScalefactor;

		// Puts the label's left edge Margin to the right of the coin icon's right edge.
		float x = coinIcon.getPosition().x + coinIcon.getContentSize().width
				* 0.5f* coinIcon.getScaleX() + cointxtItem.getContentSize().width
				* 0.5f * cointxtItem.getScaleX() + Margin;
		
		float y = backIm_.getPosition().y;

		cointxtItem.setPosition(x, y);
		cointxtItem.setColor(B2WGameLayer.COLOR_BLACK);
		
		addChild(cointxtItem, -1);
		

	}


	void CreateItemSprite(String path, CGSize sz, CGPoint pos) {

		MyButton but = MyButton.sprite(path, sz);

		but.setScaleX(sz.width);
		but.setScaleY(sz.height);
		but.setPosition(pos);

		addChild(but);
	}
	
	
	private void CreateButtons() {

	
		float x = backIm_.getPosition().x ;
		// Left button: e.g. back center 400, scaled width 300, factor 1 gives 400 - 150 + 22.4 +
		// 10 = 282.4; y puts the button MarginY above the back image's bottom edge.
		x -=backIm_.getContentSize().width *0.5f *backIm_.getScaleX();
		x+=BUTTONScaledSize.width*0.5f +MarginX;
		
		
		float y = backIm_.getPosition().y -backIm_.getContentSize().height *0.5f*backIm_.getScaleY() + BUTTONScaledSize.height*0.5f+MarginY;
		
		
		

		CGPoint pos = CGPoint.ccp(x,y);
		
		
		MyButton but = CreateButtonWithScale(buttonsOnPath[0], BUTTONScale, pos, 1);
		
		
		but.setButActionType(ButtonActionType.NOACTION);
		
		but.setButtonType(ButtonType.CONTINUE_YES);
		
		but.RunButtonAction();
		
		
		 // Mirrored on the right edge: 400 + 150 - 22.4 - 10 = 517.6 in the same example.
		 x = backIm_.getPosition().x  +backIm_.getContentSize().width *0.5f *backIm_.getScaleX();
		 
		 x-=BUTTONScaledSize.width*0.5f+MarginX;
		 
		
		pos = CGPoint.ccp(x,y);
		
		
		MyButton but1 = CreateButtonWithScale(buttonsOnPath[1], BUTTONScale, pos, 2);
		
		but1.setButActionType(ButtonActionType.NOACTION);
		
		but1.setButtonType(ButtonType.CONTINUE_NO);
		

		but1.RunButtonAction();
	
		
	}
	
	CCBitmapFontAtlas txtItem;


	
	void CreateContTxt(String txt) {

		// The label is built with a fixed 13-character string, and its height is read from that
		// before setString replaces the text.
		txtItem = CCBitmapFontAtlas.bitmapFontAtlas("1234567890123", B2WMainActivity.fontFile1);
		
		txtItem.setScale(B2WMainActivity.widthScalefactor * 0.75f);


		float x = backIm_.getPosition().x;

		float y = timebarSp.getPosition().y + timebarSp.getContentSize().height*0.5f*timebarSp.getScaleY() 
				- txtItem.getContentSize().height*txtItem.getScaleY()*0.5f - MarginY;

		txtItem.setPosition(x, y);

		txtItem.setColor(B2WGameLayer.COLOR_BLACK);

		txtItem.setString(txt);

		addChild(txtItem,-1);

	}

	float MarginY =  Screen.widthScalefactor*10;
	float MarginX =  Screen.widthScalefactor*10;



	AdVideoButton adv;
	
	@Override
	public boolean SelectAccordingtoScene(MyButton but) {

		// A button already handled by the base class returns false here without being dispatched
		// or notified.
		if (super.SelectAccordingtoScene(but))
			return false;

		switch (but.getButtonType()) {


			case ADVIDEO:{
				
				onVideoAdButtonClicked();
				
				break;
			}

			case CONTINUE_YES: {
				CheckCoinsToContinue();
				break;
			}

			case CONTINUE_NO: {
				AnimateLayerClose();

				break;
			}

			default:
				break;

		}

		notifyButton(but);

		return true;

	}

	@Override
	public void AnimateLayerClose() {

		// Any close through this override, such as a timeout or pressing no, counts as the player
		// declining; the accept paths call super.AnimateLayerClose directly to skip this.
		B2WGameLayer.b2wgamelayer.userRejectToContinue = true;

		super.AnimateLayerClose();

	}

	private void CheckCoinsToContinue() {
		
		// The countdown is halted first so the timeout cannot close the dialog while coins are
		// checked or the shop is open.
		timebarSp.stopAllActions();
		
		int coins = ConfigUtil.GetIntegerFromConfig("coins", 0);

		if (coins < coinsRequiredToContinue) {

			ShowShopLayer();

		} else {

			successToContinue();

		}

	}

	private void successToContinue() {

		int coins = ConfigUtil.GetIntegerFromConfig("coins", 0);
		// Coins are read again and the cost deducted, e.g. 1200 - 500 stores "700" as a string.
		int totalcoins = coins-coinsRequiredToContinue;
		

		B2WMainActivity.config.put("coins", totalcoins + "");

		updateTotalCoins();

		B2WGameLayer.b2wgamelayer.userRejectToContinue = false;

		super.AnimateLayerClose();
	}

	private void updateTotalCoins() {
		BuyItemsLayer.UpdateTotalCoins();
		

	}

	void ShowShopLayer() {

		// Touches on this layer are turned off while the shop is shown over it.
		setIsTouchEnabled(false);

		B2WGameLayer.b2wgamelayer.ShowShopLayer(this);
		
		 timebarSp.stopAllActions();
		
	}

	/**
	 * The result arrives later through onVideoAdWatched, which resumes play.
	 */
	void onVideoAdButtonClicked() {

		timebarSp.stopAllActions();
		B2WMainActivity.showVideoAd(this);

	}

	public void onVideoAdWatched() {

		
		
		B2WGameLayer.b2wgamelayer.userRejectToContinue = false;

		super.AnimateLayerClose();

	}

	/**
	 * The credit screen is shown from the Android UI thread, so the call is posted there.
	 */
	void ShowCredits(final CCLayer lay) {

		B2WMainActivity.app.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				B2WMainActivity.app.showCredit(lay);

			}
		});

	}

	@Override
	public void OnCoinsShopped() {


		// After a shop purchase only the total display is refreshed; the player still has to press
		// yes to pay and continue.
		updateTotalCoins();
		
	}


	
	
	
}
