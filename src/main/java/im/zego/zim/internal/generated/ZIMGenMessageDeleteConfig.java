/*
 * Holds two boolean options for deleting messages, both false after the no-argument constructor,
 * with a getter and a setter for each and a two-argument constructor.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenMessageDeleteConfig {
    boolean IsAlsoDeleteServerMessage;
    /**
     * Set through setIsNullFromJava or the constructor's second argument, and read back through
     * getIsNullFromJava.
     */
    boolean IsNullFromJava;


    public ZIMGenMessageDeleteConfig() {
    }

    public boolean getIsAlsoDeleteServerMessage() {
        return this.IsAlsoDeleteServerMessage;
    }

    public boolean getIsNullFromJava() {
        return this.IsNullFromJava;
    }

    public void setIsAlsoDeleteServerMessage(boolean isAlsoDeleteServerMessage) {
        this.IsAlsoDeleteServerMessage = isAlsoDeleteServerMessage;
    }

    public void setIsNullFromJava(boolean isNull) {
        this.IsNullFromJava = isNull;
    }

    @Override
    public String toString() {
        return "ZIMGenMessageDeleteConfig{" + 
            "IsAlsoDeleteServerMessage=" + this.IsAlsoDeleteServerMessage + 
        "," + "IsNullFromJava=" + this.IsNullFromJava + 
        "}";
    }

    

    /**
     * The second parameter, named isNull, fills IsNullFromJava. For example, (true, false) renders
     * in toString as
     * ZIMGenMessageDeleteConfig{IsAlsoDeleteServerMessage=true,IsNullFromJava=false}.
     */
    public ZIMGenMessageDeleteConfig(boolean isAlsoDeleteServerMessage, boolean isNull) {
        this.IsAlsoDeleteServerMessage = isAlsoDeleteServerMessage;
        this.IsNullFromJava = isNull;
    }
}
