/*
 * Holds one offer as an int id, title, description, thumbnail image id, product MIME type string
 * and product id, each copied into a private field and logged as it is stored.
 */
package unnamed;

/**
 * Responsable for holding query object of a offer.
 * */
public class OfferItem {

    /**
     *  Attributes used to hold the offer values.
     *  */
    private int offerId = -1;
    private String offerTitle = null;
    private String offerDescription = null;
    private String offerThumbnailImageId = null;
    /**
     * Kept as a plain string, so no MIME type format is checked.
     */
    private String offerProductMimeType = null;
    private String productId = null;

   /**
    * The product id is a String while the offer id is an int, so a caller has to pass them in
    * those forms; the -1 and null defaults are always overwritten here.
    */
   public OfferItem (int offerId, String offerTitle, String offerDescription, String offerThumbnailImageId, String offerProductMimeType, String productId){
        Logger.log("OfferItem CLASS: ", Logger.GEN, false);
        this.offerId = offerId;
        Logger.log("OfferId: " + offerId, Logger.GEN, false);
        this.offerTitle = offerTitle;
        Logger.log("OfferTitle: " + offerTitle, Logger.GEN, false);
        this.offerDescription =offerDescription;
        Logger.log("OfferDescription: " + offerDescription, Logger.GEN, false);
        this.offerThumbnailImageId =offerThumbnailImageId;
        Logger.log("OfferThumbnailImageId: "+ offerThumbnailImageId, Logger.GEN, false);
        this.offerProductMimeType = offerProductMimeType;
        Logger.log("OfferProductMimeType: " + offerProductMimeType, Logger.GEN, false);
        this.productId = productId;
        Logger.log("productId: " + productId, Logger.GEN, false);

    }
}
