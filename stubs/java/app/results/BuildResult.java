// Stand-in for com.google.firebase.encoders.FieldDescriptor (firebase-encoders): a field and its properties, under the name the merged code uses.
package app.results;

import java.util.Collections;
import java.util.List;

public final class BuildResult {
    /**
     * A plain list, where FieldDescriptor keys properties by annotation type and also has a name.
     */
    public final List<Object> properties;

    public BuildResult(List<Object> properties) {
        this.properties = Collections.unmodifiableList(properties);
    }
}
