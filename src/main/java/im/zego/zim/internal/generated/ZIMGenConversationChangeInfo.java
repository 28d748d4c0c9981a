/*
 * Pairs a ZIMGenConversation with an int Event code; onConversationChanged receives a list of
 * these, so each entry reports one conversation and the event that applies to it.
 */
package im.zego.zim.internal.generated;

final class ZIMGenConversationChangeInfo {
    /**
     * Holds a reference to the conversation object, not a copy; it is null after the no-argument
     * constructor.
     */
    ZIMGenConversation Conversation; 
    /**
     * A raw int code with no range check; it defaults to 0 when the no-argument constructor is
     * used.
     */
    int Event; 

    public ZIMGenConversationChangeInfo() {
    }

    
	public ZIMGenConversation getConversation() {
        return this.Conversation;
	}
    
    public int getEvent() {
        
        return this.Event;
    }
	
	public void setConversation(ZIMGenConversation Conversation) {
        this.Conversation = Conversation;
	}
    
    public void setEvent(int Event) {
        
        this.Event = Event;
    }
    

    
    @Override
    public String toString() {
        // Nests the conversation's full toString output.
        return "ZIMGenConversationChangeInfo{" + "Conversation=" + this.Conversation + "," + "Event=" + this.Event + "}";
    }

    public ZIMGenConversationChangeInfo(ZIMGenConversation Conversation, int Event) {
        this.Conversation = Conversation;
        
        this.Event = Event;
        
    }
}
