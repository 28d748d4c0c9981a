package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMGroupSearchConfig {
    public int count;
    public boolean isAlsoMatchGroupMemberNickname;
    public boolean isAlsoMatchGroupMemberUserName;
    public ArrayList<String> keywords = new ArrayList<>();
    public int nextFlag;
}
