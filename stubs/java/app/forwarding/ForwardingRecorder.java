// Stand-in for a library internal, under the name the merged code uses.
package app.forwarding;

public class ForwardingRecorder {
  public java.util.Map delegate;
  public boolean active;
}
