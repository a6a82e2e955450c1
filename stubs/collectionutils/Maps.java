// Stand-in for Kotlin's mapOf(vararg pairs): an insertion-ordered map.
package collectionutils;

import java.util.LinkedHashMap;
import java.util.Map;

import base.ValuePair;

public final class Maps {
    public static Map<String, Object> ofPairs(ValuePair[] pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
