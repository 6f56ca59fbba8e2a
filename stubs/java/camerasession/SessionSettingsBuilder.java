// Stand-in for a library internal, under the name the merged code uses.
package camerasession;

public class SessionSettingsBuilder {
  public camerasession.SessionSettings build() { return null; }
  public boolean isValid() { return false; }
  public void add(java.lang.Object p0) {}
}
