/*
 * Contract for writing typed values against a field descriptor. Each method returns an encoder so
 * calls can be chained, and any of them may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoder {

    public abstract ValueEncoder encodeObject(
            FieldDescriptor fieldDescriptor,
            Object object) throws IOException;

    public abstract ValueEncoder encodeLong(
            FieldDescriptor fieldDescriptor,
            long longValue) throws IOException;

    public abstract ValueEncoder encodeInt(
            FieldDescriptor fieldDescriptor,
            int intValue) throws IOException;
}
