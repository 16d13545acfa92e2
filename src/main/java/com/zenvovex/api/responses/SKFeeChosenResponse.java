/*
 * Carries the chosen fee alongside the base status code and message.
 */
package com.zenvovex.api.responses;

public final class SKFeeChosenResponse extends SKBaseResponse {
	private int fee;

	public SKFeeChosenResponse(int statusCode, String statusMessage, int fee) {
		super(statusCode, statusMessage);
		this.fee = fee;
	}

	public int getFee() {
		return fee;
	}
}
