/*
 * Pairs an image id with bytes made by Base64Util.decode from the given text; null or empty text
 * leaves the bytes null.
 */
package com.zenvovex.api.items;

import unnamed.Base64Util;

public final class SKImage {
	private String imageId = null;
	private byte[] imageBytes = null;
	
	public SKImage(String id, String imgData)
	{
		this.imageId = id;
		if(imgData != null && imgData.equals("") == false)
		{
			imageBytes = Base64Util.decode(imgData);
		}
		else
			imageBytes = null;
	}
	
	
	public String getId()
	{
		return imageId;
	}
	
	/**
	 * Returns the stored array itself rather than a copy.
	 */
	public byte[] getByteArray()
	{
		return imageBytes;
	}
}
