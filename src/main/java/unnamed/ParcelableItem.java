package unnamed;

import android.os.Parcelable;

/**
 * A Common interface for items that are passed as "Parcelable".
 */
public interface ParcelableItem extends Parcelable {

}
