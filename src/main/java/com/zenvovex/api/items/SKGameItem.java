package com.zenvovex.api.items;

/**
 * Holds one game item exactly as passed in. Nothing here checks the id, the texts or the amount.
 */
public final class SKGameItem {
	private String gameItemId;
	private String title;
	private String description;
	private int amount;
	
	public SKGameItem(String id, String title, String description, int amount)
	{
		gameItemId = id;
		this.title = title;
		this.description = description;		
		this.amount = amount;
	}
	
	/**
	 * 
	 * @return The id of the game item.
	 */
	public String getId()
	{
		return gameItemId;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	
	/**
	 * Returns the amount of the item.
	 */
	public int getAmount()
	{
		return amount;
	}
}
