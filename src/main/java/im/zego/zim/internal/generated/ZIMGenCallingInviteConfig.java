/*
 * Carries the options for a calling invitation: a ZIMGenPushConfig, an offline-push switch and a
 * flag named IsNullFromJava. It is filled either field by field through setters or all at once
 * through the three-argument constructor.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenCallingInviteConfig {
    /**
     * Null after the no-argument constructor until setPushConfig is called.
     */
    ZIMGenPushConfig PushConfig; 
    boolean EnableOfflinePush; 
    /**
     * Defaults to false after the no-argument constructor; this class only stores and reports it.
     */
    boolean IsNullFromJava; 

    public ZIMGenCallingInviteConfig() {
    }

    
    /**
     * Boolean getters here use the get prefix rather than is.
     */
    public boolean getEnableOfflinePush() {
        
        return this.EnableOfflinePush;
    }
    
    public boolean getIsNullFromJava() {
        
        return this.IsNullFromJava;
    }
    
	public ZIMGenPushConfig getPushConfig() {
        return this.PushConfig;
	}
	
	public void setPushConfig(ZIMGenPushConfig PushConfig) {
        this.PushConfig = PushConfig;
	}
    
    public void setEnableOfflinePush(boolean EnableOfflinePush) {
        
        this.EnableOfflinePush = EnableOfflinePush;
    }
    
    public void setIsNullFromJava(boolean IsNullFromJava) {
        
        this.IsNullFromJava = IsNullFromJava;
    }
    

    
    @Override
    public String toString() {
        return "ZIMGenCallingInviteConfig{" + "PushConfig=" + this.PushConfig + "," + "EnableOfflinePush=" + this.EnableOfflinePush + "," + "IsNullFromJava=" + this.IsNullFromJava + "}";
    }

    /**
     * Both booleans sit next to each other, so swapping EnableOfflinePush and IsNullFromJava still
     * compiles and goes unnoticed.
     */
    public ZIMGenCallingInviteConfig(ZIMGenPushConfig PushConfig, boolean EnableOfflinePush, boolean IsNullFromJava) {
        this.PushConfig = PushConfig;
        
        this.EnableOfflinePush = EnableOfflinePush;
        
        this.IsNullFromJava = IsNullFromJava;
        
    }
}
