/*
 * Wraps an array of avatar groups in a base response with a fixed status 0 and an empty message.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of user avatar item.
 * */
public class GetUserAvatarResponse extends SKBaseResponse {

    private AvatarGroup[] avatarGroupItems;
    public GetUserAvatarResponse(AvatarGroup[] avatarGroupItems) {

        super(0, "");

        Logger.log("GetUserAvatarResponse CLASS: ", Logger.GEN, false);
        // Only a label is logged, before the array is stored.
        Logger.log("avatarGroupItem: ", Logger.GEN, false);
        this.avatarGroupItems = avatarGroupItems;
    }
}
