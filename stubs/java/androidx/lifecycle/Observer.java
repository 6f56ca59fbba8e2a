// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, an AAR the build cannot use), under the name the merged code uses.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
