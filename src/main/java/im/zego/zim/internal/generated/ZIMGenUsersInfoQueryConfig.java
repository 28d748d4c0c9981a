/*
 * Stores two booleans, IsQueryFromServer and IsNullFromJava, in a public mutable record filled by
 * the two-argument constructor or the setters.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenUsersInfoQueryConfig {
    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public boolean getIsQueryFromServer() {
        return IsQueryFromServer;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setIsQueryFromServer(boolean IsQueryFromServer) {
        this.IsQueryFromServer = IsQueryFromServer;
    }

    @Override
    public String toString() {
        return "ZIMGenUsersInfoQueryConfig{IsQueryFromServer=" + this.IsQueryFromServer + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenUsersInfoQueryConfig(boolean IsQueryFromServer, boolean IsNullFromJava) {
        this.IsQueryFromServer = IsQueryFromServer;
        this.IsNullFromJava = IsNullFromJava;
    }

    /**
     * Fields are package-private, so other classes in this package can bypass the accessors.
     */
    boolean IsQueryFromServer;
    boolean IsNullFromJava;

    /**
     * Both flags start false, so IsQueryFromServer stays false unless a caller sets it.
     */
    public ZIMGenUsersInfoQueryConfig() {
    }
}
