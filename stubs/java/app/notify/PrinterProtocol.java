// Stand-in for the annotation type com.google.firebase.encoders.proto.Protobuf (firebase-encoders-proto), under the name the merged code uses.
package app.notify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrinterProtocol {
}
