// Stand-in for a library internal, under the name the merged code uses.
package app.dispatch;

public class AudioSource {
  public Object state;
  public java.util.concurrent.Executor executor;
  public Object callback;
}
