/*
 * Checks that a FieldDescriptor's equality, hash, annotation lookup and text all follow its name
 * and its annotation map. A copy of the map in a new HashMap still counts as equal, but
 * FieldDescriptor.of("x") and a different name do not.
 */
package app.encoding;

import static org.junit.Assert.*;

import java.util.HashMap;
import org.junit.Test;
import support.*;

public class FieldDescriptorTest {
  @Test
  public void equalityHashAnnotationText() {
    var m = androidx.datastore.preferences.protobuf.o_2.n(FieldTag.class, new TagValue(1));
    var fd = new FieldDescriptor("x", m);
    // With name "x", the expected hash is 31 * "x".hashCode() + m.hashCode(). Asking for an
    // annotation type that the map lacks gives null.
    assertTrue(fd.equals(new FieldDescriptor("x", new HashMap<>(m))) && !fd.equals(FieldDescriptor.of("x"))
        && !fd.equals(new FieldDescriptor("y", m)) && fd.hashCode() == 31 * "x".hashCode() + m.hashCode()
        && fd.getAnnotation(FieldTag.class).equals(new TagValue(1)) && fd.getAnnotation(TagValue.class) == null);
    assertEquals("FieldDescriptor{name=x, properties=[@support.FieldTag(tag=1)]}", fd.toString());
  }
}
