// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.layers;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/** A layer filled with one colour (window-sized unless a size is given); its opacity starts at the colour's alpha. */
public class CCColorLayer extends CCLayer implements CCRGBAProtocol {
	private int opacity;

	protected CCColorLayer(ccColor4B color) {
		// Only the alpha is kept; cocos2d's layer also keeps the colour.
		opacity = color.a;
	}

	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer(color);
	}

	public static CCColorLayer node(ccColor4B color, CGSize size) {
		CCColorLayer l = new CCColorLayer(color);
		l.setContentSize(size);
		return l;
	}

	public static CCColorLayer node(ccColor4B color, float w, float h) {
		return node(color, CGSize.make(w, h));
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}
}
