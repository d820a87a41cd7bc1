// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.protocols;

/** A node with an opacity (0..255): what the fade actions act on. */
public interface CCRGBAProtocol {
	/**
	 * Only opacity is declared here; the engine's protocol also declares colour accessors.
	 */
	void setOpacity(int opacity);

	int getOpacity();
}
