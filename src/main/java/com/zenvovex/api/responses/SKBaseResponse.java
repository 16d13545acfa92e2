/*
 * Holds an immutable status code and message pair, which every response type here extends. Local
 * failures use codes such as 5014.
 */
package com.zenvovex.api.responses;

public class SKBaseResponse {
	private int statusCode;
	private String statusMessage;
	
	public SKBaseResponse(int statusCode, String statusMessage) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
