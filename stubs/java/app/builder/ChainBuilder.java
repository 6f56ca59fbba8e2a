// Stand-in for FieldDescriptor.Builder (firebase-encoders): collects a field's properties, under the name the merged code uses.
package app.builder;

import java.util.ArrayList;
import java.util.List;

import app.results.BuildResult;

public final class ChainBuilder {
    private final List<Object> properties = new ArrayList<>();

    public ChainBuilder add(Object property) {
        properties.add(property);
        return this;
    }

    public BuildResult build() {
        return new BuildResult(new ArrayList<>(properties));
    }
}
