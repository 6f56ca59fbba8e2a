// Stand-in for a library internal, under the name the merged code uses.
package app.encoder;

public class EncoderState {
  public static Object ERROR;
  public static Object PENDING_RELEASE;
  public static Object CONFIGURED;
  public static Object PENDING_START;
  public static Object PENDING_START_PAUSED;
}
