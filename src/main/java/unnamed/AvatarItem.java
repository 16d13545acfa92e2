package unnamed;

/**
 * Holds one avatar item from a group's "items" list. The constructor assigns every stored field,
 * so the field initializers never survive construction.
 */
public class AvatarItem {

    private int itemId;

    private String itemName = null;

    private float price = -1.0f;

    private String priceCurrency = null;

    private boolean ownedByUser = false;

    private String imageId = null;

    private boolean active;

    public AvatarItem(final int itemId,
            final String itemName,
            final float price,
            final String priceCurrency,
            final boolean ownedByUser,
            final String imageId,
            final int x_pos,
            final int y_pos,
            final int z_pos,
            final boolean active) {

    	// Every value is logged at level 2 as it is assigned. The z position is logged but not
    	// kept.
    	Logger.log("AvatarItem CLASS: ", 2, false);
    	
        this.itemId = itemId;
        Logger.log("ItemId: " + itemId, 2, false);
        this.itemName = itemName;
        Logger.log("itemName: "+itemName, 2, false);
        this.price = price;
        Logger.log("itemPrice: "+price, 2, false);
        this.priceCurrency = priceCurrency;
        Logger.log("PriceCurrency: "+priceCurrency, 2, false);
        this.ownedByUser = ownedByUser;
        Logger.log("ownedByUser: "+ownedByUser, 2, false);
        this.imageId = imageId;
        Logger.log("itemImageId: "+imageId, 2, false);
        Logger.log("ItemZposition: "+z_pos, 2, false);
        this.active = active;
        Logger.log("isActive: "+active, 2, false);
    }

}
