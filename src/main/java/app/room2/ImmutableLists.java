/*
 * Copies an array into a new list wrapped read-only. A null element makes Objects.requireNonNull
 * throw a NullPointerException before the list is returned.
 */
package app.room2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
    public static List toUnmodifiableList(Object[] array) {
        ArrayList arrayList = new ArrayList(array.length);
        for (Object obj : array) {
            Objects.requireNonNull(obj);
            arrayList.add(obj);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
