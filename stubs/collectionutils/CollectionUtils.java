// Stand-in for Kotlin's CollectionsKt.addAll: bulk add.
package collectionutils;

import java.util.Collection;

public final class CollectionUtils {
    /** Adds every element of {@code from} to {@code to}. */
    public static boolean addAll(Collection from, Collection to) {
        return to.addAll(from);
    }
}
