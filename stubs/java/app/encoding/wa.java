// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class wa {
  public static scheduling.Scheduler a() { return null; }
  public static java.util.concurrent.Executor d() { return null; }
}
