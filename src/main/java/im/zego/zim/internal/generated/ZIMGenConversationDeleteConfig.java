/*
 * Carries the two boolean options for deleting a conversation: IsAlsoDeleteServerConversation and
 * IsNullFromJava. Both default to false with the no-argument constructor and can be set through
 * setters or the two-argument constructor.
 */
package im.zego.zim.internal.generated;

/**
 * Public, unlike the data classes here, so code outside the package can build it.
 */
public final class ZIMGenConversationDeleteConfig {
    /**
     * False unless it is set, so a config left at its defaults carries false for this option.
     */
    boolean IsAlsoDeleteServerConversation; 
    boolean IsNullFromJava; 

    public ZIMGenConversationDeleteConfig() {
    }

    
    public boolean getIsAlsoDeleteServerConversation() {
        
        return this.IsAlsoDeleteServerConversation;
    }
    
    public boolean getIsNullFromJava() {
        
        return this.IsNullFromJava;
    }
    
    public void setIsAlsoDeleteServerConversation(boolean IsAlsoDeleteServerConversation) {
        
        this.IsAlsoDeleteServerConversation = IsAlsoDeleteServerConversation;
    }
    
    public void setIsNullFromJava(boolean IsNullFromJava) {
        
        this.IsNullFromJava = IsNullFromJava;
    }
    

    
    @Override
    public String toString() {
        return "ZIMGenConversationDeleteConfig{" + "IsAlsoDeleteServerConversation=" + this.IsAlsoDeleteServerConversation + "," + "IsNullFromJava=" + this.IsNullFromJava + "}";
    }

    /**
     * Both parameters are boolean, so swapping them still compiles and silently inverts which
     * option is set.
     */
    public ZIMGenConversationDeleteConfig(boolean IsAlsoDeleteServerConversation, boolean IsNullFromJava) {
        this.IsAlsoDeleteServerConversation = IsAlsoDeleteServerConversation;
        
        this.IsNullFromJava = IsNullFromJava;
        
    }
}
