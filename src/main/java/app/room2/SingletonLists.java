/*
 * Wraps one element in a read-only list, and a null element throws.
 */
package app.room2;

import java.util.List;

public final class SingletonLists {
    public static List singletonList(Object element) {
        return ImmutableLists.toUnmodifiableList(new Object[]{element});
    }
}
