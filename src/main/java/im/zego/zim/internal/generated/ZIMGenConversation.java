/*
 * Holds one conversation's data: its ID, name and avatar URL, an int type, an unread count, the
 * last ZIMGenMessage, a long order key, an int notification status, a pinned flag and
 * IsNullFromJava. It serves as the payload of conversation callbacks and of
 * ZIMGenConversationChangeInfo, and as the NextConversation in ZIMGenConversationQueryConfig.
 * Getters and setters read and write the fields directly, with no checks or copies, so the object
 * is mutable and shared by reference wherever it is passed.
 */
package im.zego.zim.internal.generated;

/**
 * Package-private; code outside this package cannot name or construct it.
 */
final class ZIMGenConversation {
    String ConversationID; 
    String ConversationName; 
    String ConversationAvatarUrl; 
    /**
     * The type is a raw int code. Nothing here limits its range, and it travels with
     * ConversationID in callbacks as conversationType.
     */
    int Type; 
    /**
     * No bounds are enforced, so a negative value passed to the setter or the constructor is
     * stored as is.
     */
    int UnreadMessageCount; 
    /**
     * May be null, for example after the no-argument constructor. toString then prints "null" for
     * it.
     */
    ZIMGenMessage LastMessage; 
    /**
     * A long, kept apart from the int fields; the class only stores it and never compares or sorts
     * by it.
     */
    long OrderKey; 
    int NotificationStatus; 
    boolean IsPinned; 
    /**
     * All primitive fields default to 0 or false when the no-argument constructor is used.
     */
    boolean IsNullFromJava; 

    public ZIMGenConversation() {
    }

    
    public String getConversationAvatarUrl() {
        return this.ConversationAvatarUrl;
    }
    
    public String getConversationID() {
        return this.ConversationID;
    }
    
    public String getConversationName() {
        return this.ConversationName;
    }
    
    public boolean getIsNullFromJava() {
        
        return this.IsNullFromJava;
    }
    
    public boolean getIsPinned() {
        
        return this.IsPinned;
    }
    
	/**
	 * Returns the same ZIMGenMessage instance that was stored, not a copy.
	 */
	public ZIMGenMessage getLastMessage() {
        return this.LastMessage;
	}
    
    public int getNotificationStatus() {
        
        return this.NotificationStatus;
    }
    
    public long getOrderKey() {
        
        return this.OrderKey;
    }
    
    public int getType() {
        
        return this.Type;
    }
    
    public int getUnreadMessageCount() {
        
        return this.UnreadMessageCount;
    }
	
    public void setConversationAvatarUrl(String ConversationAvatarUrl) {
        
        this.ConversationAvatarUrl = ConversationAvatarUrl;
    }
    
    public void setConversationID(String ConversationID) {
        
        this.ConversationID = ConversationID;
    }
    
    public void setConversationName(String ConversationName) {
        
        this.ConversationName = ConversationName;
    }
    
    public void setIsNullFromJava(boolean IsNullFromJava) {
        
        this.IsNullFromJava = IsNullFromJava;
    }
    
    public void setIsPinned(boolean IsPinned) {
        
        this.IsPinned = IsPinned;
    }
	
	public void setLastMessage(ZIMGenMessage LastMessage) {
        this.LastMessage = LastMessage;
	}
    
    public void setNotificationStatus(int NotificationStatus) {
        
        this.NotificationStatus = NotificationStatus;
    }
    
    public void setOrderKey(long OrderKey) {
        
        this.OrderKey = OrderKey;
    }
    
    public void setType(int Type) {
        
        this.Type = Type;
    }
    
    /**
     * Stores any int unchanged; no clamping happens at zero.
     */
    public void setUnreadMessageCount(int UnreadMessageCount) {
        
        this.UnreadMessageCount = UnreadMessageCount;
    }
    

    
    @Override
    public String toString() {
        // Embeds LastMessage through its own toString, so the output nests the whole message.
        return "ZIMGenConversation{" + "ConversationID=" + this.ConversationID + "," + "ConversationName=" + this.ConversationName + "," + "ConversationAvatarUrl=" + this.ConversationAvatarUrl + "," + "Type=" + this.Type + "," + "UnreadMessageCount=" + this.UnreadMessageCount + "," + "LastMessage=" + this.LastMessage + "," + "OrderKey=" + this.OrderKey + "," + "NotificationStatus=" + this.NotificationStatus + "," + "IsPinned=" + this.IsPinned + "," + "IsNullFromJava=" + this.IsNullFromJava + "}";
    }

    /**
     * Takes ten positional arguments. Type, UnreadMessageCount and NotificationStatus are all int,
     * so passing them in the wrong order compiles without complaint and silently mixes up the
     * fields.
     */
    public ZIMGenConversation(String ConversationID, String ConversationName, String ConversationAvatarUrl, int Type, int UnreadMessageCount, ZIMGenMessage LastMessage, long OrderKey, int NotificationStatus, boolean IsPinned, boolean IsNullFromJava) {
        this.ConversationID = ConversationID;
        
        this.ConversationName = ConversationName;
        
        this.ConversationAvatarUrl = ConversationAvatarUrl;
        
        this.Type = Type;
        
        this.UnreadMessageCount = UnreadMessageCount;
        
        this.LastMessage = LastMessage;
        
        this.OrderKey = OrderKey;
        
        this.NotificationStatus = NotificationStatus;
        
        this.IsPinned = IsPinned;
        
        this.IsNullFromJava = IsNullFromJava;
        
    }
}
