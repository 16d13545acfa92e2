/*
 * Response object carrying one group of avatar items with its id and name, always built with
 * status 0 and an empty message. The array reference is kept as passed, not copied, and logging it
 * prints the array's identity rather than its items.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

public class AvatarGroup extends SKBaseResponse {

	private int groupId = -1;
	private String groupName = null;
	private AvatarItem avatarItems[] = null;
	
	/**
	* Constructor 
	* @param groupId
	* @param groupName
	* @param avatarItems [] - a group of items
	*/
	public AvatarGroup(int groupId,String groupName,AvatarItem avatarItems[]) {
		super(0, "");
		Logger.log("AvatarGroupItem CLASS: ", Logger.GEN, false);
		this.groupId = groupId;
		Logger.log("groupId: " + groupId, Logger.GEN, false);
		this.groupName = groupName;
		Logger.log("groupName: " + groupName, Logger.GEN, false);
		this.avatarItems = avatarItems;
		Logger.log("avaterItems: " + this.avatarItems, Logger.GEN, false);
	}		
}
