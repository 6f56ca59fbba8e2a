// Stand-in for the camera plug-in's pigeon ProxyApi base, under the name the merged code uses: its registrar and the host methods the three setUps route to.
package camerax;

import java.util.function.Consumer;

public abstract class PigeonApi {
  public final x8.d0_2 registrar;

  protected PigeonApi(x8.d0_2 registrar) {
    this.registrar = registrar;
  }

  /** A new native instance for pigeon_defaultConstructor. */
  public abstract Object pigeonDefaultConstructor();

  /** SystemServicesManager.requestCameraPermissions: the callback gets an error (x8.s_2) or null. */
  public abstract void requestCameraPermissions(Object instance, boolean enableAudio, Consumer<Object> callback);

  /** SystemServicesManager.getTempFilePath. */
  public abstract String getTempFilePath(Object instance, String prefix, String suffix);

  /** ResolutionStrategy.highestAvailableStrategy. */
  public abstract Object highestAvailableStrategy();

  /** ResolutionStrategy.getBoundSize. */
  public abstract Object getBoundSize(Object instance);

  /** ResolutionStrategy.getFallbackRule. */
  public abstract Object getFallbackRule(Object instance);

  /** Recording.close, pause, resume, stop. */
  public abstract void recording(Object instance, String action);

  /** The pigeon error reply for a throwable: [code, message, details]. */
  public static java.util.List wrapError(Throwable error) {
    if (error instanceof x8.s_2) {
      x8.s_2 pigeonError = (x8.s_2) error;
      return java.util.Arrays.asList(pigeonError.a, pigeonError.b, pigeonError.c);
    }
    return java.util.Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(error));
  }
}
