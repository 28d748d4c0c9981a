/*
 * Holds one friend flag as a value object. Equality and hash code depend only on that flag, so any
 * two instances with the same flag are interchangeable, for example as map keys.
 */
package line.api;

import androidx.annotation.NonNull;

/**
 * Friendship status.
 */
public class LineBot {

    public boolean friendFlag;

    public LineBot(boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    /*
     * If true, a friend relationship exists.
     */
    public boolean getFriendFlag() {
        return friendFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        LineBot that = (LineBot) o;
        return friendFlag == that.friendFlag;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which keeps it consistent with equals.
        return friendFlag ? 1 : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "LineFriendshipStatus{" +
                "friendFlag=" + friendFlag +
                '}';
    }
}
