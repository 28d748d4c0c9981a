package line.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Response of a group list request.
 */
public class LineGroupList {

    /**
     * Public and mutable. getGroups returns this same list, so a caller's changes to it show up in
     * this response.
     */
    @NonNull
    public List<com.linecorp.linesdk.LineGroup> groups;

    /**
     * Null unless the two-argument constructor supplies a token.
     */
    @Nullable
    public String nextPageRequestToken;

    public LineGroupList(@NonNull List<com.linecorp.linesdk.LineGroup> groups) {
        this.groups = groups;
    }

    /**
     * Group List.
     *
     * @return Group list
     */
    @NonNull
    public List<com.linecorp.linesdk.LineGroup> getGroups() {
        return groups;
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
        // Output starts with GetFriendsResponse, the same label LineFriend uses.
        return "GetFriendsResponse{" +
                "groups=" + groups +
                ", nextPageRequestToken='" + nextPageRequestToken + '\'' +
                '}';
    }

    public LineGroupList(@NonNull List<com.linecorp.linesdk.LineGroup> groups, @Nullable String nextPageRequestToken) {
        this.groups = groups;
        this.nextPageRequestToken = nextPageRequestToken;
    }
}
