// Stand-in for the annotation type com.google.firebase.encoders.proto.Protobuf (a second copy merged into the app), under the name the merged code uses.
package z5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
}
