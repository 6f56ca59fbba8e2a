// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class ExecutorRegistry {
  public java.util.Map state;
  public Object delegate;
}
