/*
 * Holds one avatar item as read from an item group: its id, name, price with currency, whether the
 * user owns it, its image id and an active flag. The constructor sets every field once.
 */
package unnamed;

public class AvatarItem {

    private int itemId;

    private String itemName = null;

    /**
     * The -1.0f default is always overwritten, like the other initial values, because the
     * constructor assigns every field.
     */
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

    	// Every value is logged under GEN as it is assigned. The z position is logged but not
    	// kept.
    	Logger.log("AvatarItem CLASS: ", Logger.GEN, false);
    	
        this.itemId = itemId;
        Logger.log("ItemId: " + itemId, Logger.GEN, false);
        this.itemName = itemName;
        Logger.log("itemName: "+itemName, Logger.GEN, false);
        this.price = price;
        Logger.log("itemPrice: "+price, Logger.GEN, false);
        this.priceCurrency = priceCurrency;
        Logger.log("PriceCurrency: "+priceCurrency, Logger.GEN, false);
        this.ownedByUser = ownedByUser;
        Logger.log("ownedByUser: "+ownedByUser, Logger.GEN, false);
        this.imageId = imageId;
        Logger.log("itemImageId: "+imageId, Logger.GEN, false);
        Logger.log("ItemZposition: "+z_pos, Logger.GEN, false);
        this.active = active;
        Logger.log("isActive: "+active, Logger.GEN, false);
    }

}
