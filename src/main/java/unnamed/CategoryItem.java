/*
 * Holds one category's id, title, description and thumbnail image id, copied from the constructor
 * arguments into private fields, with each value passed to Logger as it is stored.
 */
package unnamed;

/**
 * Responsable for holding query object of a category.
 * */
public class CategoryItem {

    /**
     *  Attributes used to hold the category values.
     *  */
    private int categoryId = -1;
    private String categoryTitle = null;
    private String categoryDescription = null;
    private String categoryThumbnailImageId = null;
 
   /**
    * The field defaults of -1 and null are always replaced here because this is the only
    * constructor; a null argument is stored as given and its log line prints "null".
    */
   public CategoryItem (int categoryId, String categoryTitle, String categoryDescription, String categoryThumbnailImageId){
        Logger.log("CategoryItem CLASS: ", Logger.GEN, false);
        this.categoryId = categoryId;
        Logger.log("CategoryId: " + categoryId, Logger.GEN, false);
        this.categoryTitle = categoryTitle;
        Logger.log("CategoryTitle: " + categoryTitle, Logger.GEN, false);
        this.categoryDescription =categoryDescription;
        Logger.log("CategoryDescription: " + categoryDescription, Logger.GEN, false);
        this.categoryThumbnailImageId = categoryThumbnailImageId;
        Logger.log("CategoryThumbnailImageId: "+ categoryThumbnailImageId, Logger.GEN, false);

    }
}
