// Stand-in for Firebase's @Protobuf annotation: the proto field number of a field.
package support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    /**
     * Only the field number is stored, whereas Firebase's Protobuf annotation also has an
     * intEncoding element.
     */
    int tag();
}
