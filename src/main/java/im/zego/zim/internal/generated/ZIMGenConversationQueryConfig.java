/*
 * Bundles the parameters for querying conversations: a NextConversation object, an int Count and
 * the IsNullFromJava flag. The public class can be built by callers outside the package, through
 * setters or the three-argument constructor. It stores exactly what it is given.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenConversationQueryConfig {
    /**
     * Null after the no-argument constructor, and stays null unless it is set.
     */
    ZIMGenConversation NextConversation; 
    /**
     * Defaults to 0 and has no range check, so zero or negative values are kept as given.
     */
    int Count; 
    boolean IsNullFromJava; 

    public ZIMGenConversationQueryConfig() {
    }

    
    public int getCount() {
        
        return this.Count;
    }
    
    public boolean getIsNullFromJava() {
        
        return this.IsNullFromJava;
    }
    
	public ZIMGenConversation getNextConversation() {
        return this.NextConversation;
	}
	
    public void setCount(int Count) {
        
        this.Count = Count;
    }
    
    public void setIsNullFromJava(boolean IsNullFromJava) {
        
        this.IsNullFromJava = IsNullFromJava;
    }
	
	/**
	 * Keeps a reference to the passed conversation, so later changes to that object show up here.
	 */
	public void setNextConversation(ZIMGenConversation NextConversation) {
        this.NextConversation = NextConversation;
	}
    

    
    @Override
    public String toString() {
        return "ZIMGenConversationQueryConfig{" + "NextConversation=" + this.NextConversation + "," + "Count=" + this.Count + "," + "IsNullFromJava=" + this.IsNullFromJava + "}";
    }

    /**
     * The order is NextConversation, Count, then IsNullFromJava; unlike the all-primitive configs,
     * these three types differ, so a swap fails to compile.
     */
    public ZIMGenConversationQueryConfig(ZIMGenConversation NextConversation, int Count, boolean IsNullFromJava) {
        this.NextConversation = NextConversation;
        
        this.Count = Count;
        
        this.IsNullFromJava = IsNullFromJava;
        
    }
}
