/*
 * Declares a single no-argument callback that implementers provide so they can react to a
 * coin-shop event.
 */
package com.BrataNex.Ball2Wall.MyLayers.ScrollLayer.ShopCoinsLayer;

public interface ShopCoinListener {
	public void OnCoinsShopped();
}
