// Stand-in for com.google.firebase.encoders.ObjectEncoder (firebase-encoders), under the name the merged code uses.
package encoding;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
