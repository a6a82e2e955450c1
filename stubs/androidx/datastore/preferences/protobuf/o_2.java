// Stand-in for a shrunk library helper class: field-descriptor building for encoder schemas, stream-combination building.
package androidx.datastore.preferences.protobuf;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import streams.StreamCombination;
import streams.StreamConfig;
import streams.StreamFormat;
import streams.StreamSize;
import streams.StreamUseCase;
import support.TagValue;

public final class o_2 {
    /** Property maps of every descriptor closed by {@link #g} or {@link #x}, in closing order. */
    public static final List<Map<Class<? extends Annotation>, Annotation>> descriptors =
            Collections.synchronizedList(new ArrayList<>());

    /** Starts a descriptor's properties with one annotation. */
    public static Map<Class<? extends Annotation>, Annotation> n(Class<? extends Annotation> type, Annotation value) {
        Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();
        properties.put(type, value);
        return properties;
    }

    /** Closes one descriptor and returns the tag annotation of the next one. */
    public static Annotation g(Map<Class<? extends Annotation>, Annotation> properties, int nextTag) {
        x(properties);
        return new TagValue(nextTag);
    }

    /** Closes the last descriptor. */
    public static void x(Map<Class<? extends Annotation>, Annotation> properties) {
        descriptors.add(Collections.unmodifiableMap(properties));
    }

    /** Adds the config to the combination; format, size and use case are the config's own. */
    public static void s(StreamCombination combination, StreamConfig config, StreamFormat format, StreamSize size,
            StreamUseCase useCase) {
        combination.add(config);
    }

    /** Adds the combination to the list and starts a new one. */
    public static StreamCombination f(ArrayList<StreamCombination> list, StreamCombination combination) {
        list.add(combination);
        return new StreamCombination();
    }
}
