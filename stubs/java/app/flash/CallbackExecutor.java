// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class CallbackExecutor {
  public static app.flash.CallbackExecutor DEFAULT;
}
