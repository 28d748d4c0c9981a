/*
 * Pairs one group record with a list of member records, both held by reference with no copying or
 * validation.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

final class ZIMGenGroupSearchInfo {
    ZIMGenGroupInfo GroupInfo;
    /**
     * Null until it is set; an empty list prints as [] in toString and a null one prints as null.
     */
    ArrayList<ZIMGenGroupMemberInfo> UserList;


    public ZIMGenGroupSearchInfo() {
    }

    public ZIMGenGroupInfo getGroupInfo() {
        return this.GroupInfo;
    }

    public ArrayList<ZIMGenGroupMemberInfo> getUserList() {
        return this.UserList;
    }

    public void setGroupInfo(ZIMGenGroupInfo groupInfo) {
        this.GroupInfo = groupInfo;
    }

    public void setUserList(ArrayList<ZIMGenGroupMemberInfo> userList) {
        this.UserList = userList;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupSearchInfo{" + 
            "GroupInfo=" + this.GroupInfo + 
        "," + "UserList=" + this.UserList + 
        "}";
    }

    

    public ZIMGenGroupSearchInfo(ZIMGenGroupInfo groupInfo, ArrayList<ZIMGenGroupMemberInfo> userList) {
        this.GroupInfo = groupInfo;
        this.UserList = userList;
    }
}
