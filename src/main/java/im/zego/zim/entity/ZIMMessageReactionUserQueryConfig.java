package im.zego.zim.entity;

public class ZIMMessageReactionUserQueryConfig {
    public int count;
    public long nextFlag;
    public String reactionType;
}
