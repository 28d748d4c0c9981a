package line.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineProfile;

import java.util.List;

/**
 * Response of a friend list request.
 */
public class LineFriend {

    /**
     * Public and mutable. getFriends returns this same list, so a caller's changes to it show up
     * in this response.
     */
    @NonNull
    public List<LineProfile> friends;

    /**
     * Stays null when the one-argument constructor is used.
     */
    @Nullable
    public String nextPageRequestToken;

    public LineFriend(@NonNull List<LineProfile> friends) {
        this.friends = friends;
    }

    /**
     * Friend List.
     *
     * @return Friend list
     */
    @NonNull
    public List<LineProfile> getFriends() {
        return friends;
    }

    /**
     * Token used to retrieve subsequent pages.
     *
     * @return Token used to retrieve subsequent pages
     */
    @Nullable
    public String getNextPageRequestToken() {
        return nextPageRequestToken;
    }

    @NonNull
    @Override
    public String toString() {
        // Output starts with the label GetFriendsResponse rather than the class name.
        return "GetFriendsResponse{" +
                "friends=" + friends +
                ", nextPageRequestToken='" + nextPageRequestToken + '\'' +
                '}';
    }

    public LineFriend(@NonNull List<LineProfile> friends, @Nullable String nextPageRequestToken) {
        this.friends = friends;
        this.nextPageRequestToken = nextPageRequestToken;
    }
}
