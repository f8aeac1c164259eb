package com.galrera.comuteparent.utils;

/**
 * The interface List callback.
 */
public interface ListCallback {

	/**
	 * List data.
	 *
	 * @param position the position
	 * @param response the response
	 */
	void listData(int position, String response);
}
