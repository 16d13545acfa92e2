/*
 * Holds one page of users with the total count available and this page's first index, with status
 * 0 and an empty message in the base response.
 */
package unnamed;

import com.zenvovex.api.items.SKUser;
import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of user  items.
 * */
public class GetUsersResponse extends SKBaseResponse {


    private int totalItemsAvailable;

    private int firstItemIndex;

    private SKUser[] users;

    public GetUsersResponse(int totalItemsAvailable, int firstItemIndex, SKUser[] users) {

        // Unlike the other page responses, nothing is logged here.
        super(0,"");

        this.totalItemsAvailable = totalItemsAvailable;

        this.firstItemIndex = firstItemIndex;

        this.users = users;
    }

}
