/*
 * Names a field for encoding and carries its annotations, keyed by annotation class. Equality and
 * hashing use both the name and the annotation map, so two descriptors with the same name but
 * different annotations are distinct. The of factory builds a descriptor with no annotations.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;

    public final Map<Class<? extends Annotation>, Annotation> properties;

    public FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Returns null when no annotation of that class was supplied, which is always the case for
     * descriptors made by of.
     */
    public final Annotation getAnnotation(Class type) {
        Map<Class<? extends Annotation>, Annotation> props = this.properties;
        return props.get(type);
    }

    @Override
    final public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) object;
        return this.name.equals(other.name)
                && this.properties.equals(other.properties);
    }

    @Override
    final public int hashCode() {
        final int PRIME = 31;
        int result = 0;

        String messageName = this.name;
        // Starts from 0 and folds in the name, then the properties, with multiplier 31, giving
        // name.hashCode() * 31 + properties.hashCode(). These are the same two fields that equals
        // compares.
        result = (result * PRIME) + messageName.hashCode();
        result = (result * PRIME) + this.properties.hashCode();

        return result;
    }

    @Override
    final public String toString() {
        // Prints only the annotation values, not their class keys.
        return "FieldDescriptor{name="
                + this.name
                + ", properties="
                + this.properties.values()
                + "}";
    }
}
