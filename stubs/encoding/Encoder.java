// Stand-in for Firebase's object encoder (com.google.firebase.encoders.Encoder).
package encoding;

import java.io.IOException;

public interface Encoder<T, C> {
    void encode(T value, C context) throws IOException;
}
