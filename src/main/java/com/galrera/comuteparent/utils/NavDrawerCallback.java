package com.galrera.comuteparent.utils;

/**
 * The interface Nav drawer callback.
 */
public interface NavDrawerCallback {
	/**
	 * Hide drawer.
	 */
	void hideDrawer();

	/**
	 * Drawer open.
	 */
	void drawerOpen();

	/**
	 * Replace fragment.
	 *
	 * @param position the position
	 */
	void replaceFragment(int position);
}
