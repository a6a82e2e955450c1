// Stand-in for Kotlin's EmptyList: the shared empty list.
package collectionutils;

import java.util.Collections;
import java.util.List;

public final class EmptyItemList {
    public static final List<Object> INSTANCE = Collections.emptyList();
}
