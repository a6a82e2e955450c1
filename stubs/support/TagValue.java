// Stand-in for Firebase's AtProtobuf: a runtime instance of @FieldTag(tag = n).
package support;

import java.lang.annotation.Annotation;

public final class TagValue implements FieldTag {
    private final int tag;

    public TagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }

    /** Equal to any FieldTag with the same tag, as Annotation.equals requires. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FieldTag && ((FieldTag) o).tag() == tag;
    }

    /** Annotation.hashCode: (127 * "tag".hashCode()) ^ tag. */
    @Override
    public int hashCode() {
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@support.FieldTag(tag=" + tag + ")";
    }
}
