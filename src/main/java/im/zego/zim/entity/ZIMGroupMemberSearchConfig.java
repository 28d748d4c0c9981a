package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMGroupMemberSearchConfig {
    public int count;
    public boolean isAlsoMatchGroupMemberNickname;
    public ArrayList<String> keywords = new ArrayList<>();
    public int nextFlag;
}
