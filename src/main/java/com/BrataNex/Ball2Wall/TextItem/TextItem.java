/*
 * Wraps a bitmap-font label in a layer, scaled so it fills half the given width and height, with
 * optional blinking driven by a 0.5 s scheduled timer.
 */
package com.BrataNex.Ball2Wall.TextItem;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class TextItem extends CCLayer {
protected CCBitmapFontAtlas txtItem;
int blinkTime;

public TextItem(String txt, float width, float height, String fontFilePath) {
	txtItem = CCBitmapFontAtlas.bitmapFontAtlas(txt, fontFilePath);

    txtItem.setScaleX( (width * 0.5f) / txtItem.getContentSize().width);
    txtItem.setScaleY( (height * 0.5f) / txtItem.getContentSize().height);
	addChild(txtItem);
	}
public CCBitmapFontAtlas getTextItem()
{
	return txtItem;
}
public void StartBlink()
{
	schedule("UpdateBlink", 0.5f);
}
public void StopBlink()
{
	unschedule("UpdateBlink");
	txtItem.setVisible(true);
}
public void UpdateBlink(float dt)
{
	blinkTime++;
	// Counter parity toggles visibility on each tick, so the label hides and shows once per
	// second; StopBlink leaves it visible.
	if(blinkTime%2 == 0)
		txtItem.setVisible(false);
	else
		txtItem.setVisible(true);
}
}
