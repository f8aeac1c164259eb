package com.galrera.comuteparent.pojos.vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehiclelocationpojo {

	@SerializedName("currentLatLong")
	@Expose
	private String currentLatLong;
	@SerializedName("statusCode")
	@Expose
	private String statusCode;
	@SerializedName("message")
	@Expose
	private String message;


	/**
	 * Gson needs a no-argument constructor; fields stay null when the key is absent.
	 */
	public Vehiclelocationpojo() {
	}

	/**
	 *
	 * @return
	 * The statusCode
	 */
	public String getStatusCode() {
		return statusCode;
	}

	/**
	 *
	 * @param statusCode
	 * The statusCode
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 *
	 * @return
	 * The currentLatLong
	 */
	public String getCurrentLatLong() {
		return currentLatLong;
	}

	/**
	 *
	 * @param currentLatLong
	 * The currentLatLong
	 */
	public void setCurrentLatLong(String currentLatLong) {
		this.currentLatLong = currentLatLong;
	}

	/**
	 *
	 * @return
	 * The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 *
	 * @param message
	 * The message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
