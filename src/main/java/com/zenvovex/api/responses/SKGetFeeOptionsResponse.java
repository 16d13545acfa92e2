/*
 * Holds the fee range and default offered for a game. The three values are stored exactly as
 * passed, with no ordering enforced between them.
 */
package com.zenvovex.api.responses;

public final class SKGetFeeOptionsResponse extends SKBaseResponse {
	private int maxFee;
	private int minFee;
	private int defaultFee;
	
	/**
	 * Note the order: maxFee comes before minFee, then defaultFee.
	 */
	public SKGetFeeOptionsResponse(int statusCode, String statusMessage, int maxFee, int minFee, int defaultFee) {
		super(statusCode, statusMessage);
		
		this.maxFee = maxFee;
		this.minFee = minFee;
		this.defaultFee = defaultFee;
	}
	
	public int getMaxFee() {
		return maxFee;
	}
	
	public int getMinFee() {
		return minFee;
	}
	
	public int getDefaultFee() {
		return defaultFee;
	}
}
