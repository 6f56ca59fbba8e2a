/*
 * Builds the app's engine, registers three message groups against one recording API, then sends
 * messages as Dart would and pumps the main looper until each reply arrives. The anonymous API
 * records every call in order and answers with the call's own text, so a reply shows which method
 * ran and with which arguments. Setting failure makes every API method throw before recording,
 * which is how the error reply shape is checked.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normefen.normefen_app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import camerax.PigeonApi;
import host.Answer;
import host.Engine;

/** The camera plug-in's pigeon messages reach the API handed to setUp and come back in pigeon's list form. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessagesTest {
  /**
   * Each channel name is this prefix plus the class and method, for example the prefix followed by
   * Recording.stop.
   */
  private static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.";

  private Engine engine;
  private final x8.d0_2 registrar = new x8.d0_2();
  private final List<String> calls = new ArrayList<>();
  /**
   * When set, record throws it instead of recording, so calls stays empty on the error paths.
   */
  private RuntimeException failure;

  /** The plug-in's side: records each call and answers with what names it. */
  private final PigeonApi api = new PigeonApi(registrar) {
    @Override
    public Object pigeonDefaultConstructor() {
      return record("pigeonDefaultConstructor");
    }

    @Override
    public void requestCameraPermissions(Object instance, boolean enableAudio, Consumer<Object> callback) {
      record("requestCameraPermissions " + instance + " " + enableAudio);
      // The callback is answered with null at once, so the permission message replies without
      // waiting.
      callback.accept(null);
    }

    @Override
    public String getTempFilePath(Object instance, String prefix, String suffix) {
      return record("getTempFilePath " + instance + " " + prefix + " " + suffix);
    }

    @Override
    public Object highestAvailableStrategy() {
      return record("highestAvailableStrategy");
    }

    @Override
    public Object getBoundSize(Object instance) {
      return record("getBoundSize " + instance);
    }

    @Override
    public Object getFallbackRule(Object instance) {
      return record("getFallbackRule " + instance);
    }

    @Override
    public void recording(Object instance, String action) {
      record("recording " + instance + " " + action);
    }

    private String record(String call) {
      // The throw comes before calls.add, so a failing call leaves no entry in calls.
      if (failure != null) {
        throw failure;
      }
      calls.add(call);
      return call;
    }
  };

  @Before
  public void start() {
    engine = Robolectric.buildActivity(MainActivity.class).setup().get().getEngine();
    // Each setUp installs handlers on the engine for the channels of its own group, all backed by
    // the same API instance.
    SystemServicesMessages.setUp(engine, api);
    ResolutionStrategyMessages.setUp(engine, api);
    RecordingMessages.setUp(engine, api);
  }

  private List<?> send(String name, Object... arguments) throws InterruptedException {
    // The arguments travel as one list, the form pigeon messages use.
    Answer answer = engine.sendFromDart(PREFIX + name, Arrays.asList(arguments));
    // Idling runs handlers posted to the main thread, and the sleep gives other threads time to
    // answer. The loop gives up after 10000 ms and lets the assertion below fail.
    long deadline = System.currentTimeMillis() + 10000;
    while (!answer.isDone() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    assertTrue(name + " answers", answer.isDone());
    // A pigeon reply is a list: [result] on success, or [code, message, details] on error.
    return (List<?>) answer.reply();
  }

  @Test
  public void eachMessageReachesItsApiMethodAndItsReplyComesBack() throws InterruptedException {
    // The constructor's first argument is the identifier that Dart assigns, and the registry
    // checks below look the new instance up by it. Void and constructor calls reply [null].
    assertEquals(Collections.singletonList(null), send("SystemServicesManager.pigeon_defaultConstructor", 7L));
    assertEquals(Collections.singletonList(null), send("SystemServicesManager.requestCameraPermissions", "manager", true));
    // getTempFilePath returns the recorded text, so the reply echoes its three arguments.
    assertEquals(List.of("getTempFilePath manager scan .jpg"), send("SystemServicesManager.getTempFilePath", "manager", "scan", ".jpg"));
    assertEquals(Collections.singletonList(null), send("ResolutionStrategy.pigeon_defaultConstructor", 8L));
    assertEquals(Collections.singletonList(null), send("ResolutionStrategy.highestAvailableStrategy", 9L));
    assertEquals(List.of("getBoundSize strategy"), send("ResolutionStrategy.getBoundSize", "strategy"));
    assertEquals(List.of("getFallbackRule strategy"), send("ResolutionStrategy.getFallbackRule", "strategy"));
    // All four Recording actions reach the single recording method, with the action name as the
    // second argument.
    for (String action : List.of("close", "pause", "resume", "stop")) {
      assertEquals(Collections.singletonList(null), send("Recording." + action, "recording"));
    }

    // Eleven calls, in the order they were sent, each recorded once.
    assertEquals(List.of("pigeonDefaultConstructor", "requestCameraPermissions manager true", "getTempFilePath manager scan .jpg",
        "pigeonDefaultConstructor", "highestAvailableStrategy", "getBoundSize strategy", "getFallbackRule strategy",
        "recording recording close", "recording recording pause", "recording recording resume", "recording recording stop"), calls);
    // The constructors add what the API made under the identifier Dart gave.
    assertEquals("pigeonDefaultConstructor", registrar.c.instances.get(7L));
    assertEquals("pigeonDefaultConstructor", registrar.c.instances.get(8L));
    // highestAvailableStrategy also stores its result under the identifier passed as its first
    // argument.
    assertEquals("highestAvailableStrategy", registrar.c.instances.get(9L));
    // The codec hands a Dart int that fits in 32 bits over as an Integer.
    assertEquals(Collections.singletonList(null), send("SystemServicesManager.pigeon_defaultConstructor", 70002));
    // The Integer 70002 is widened, so the instance sits under the Long key 70002L.
    assertEquals("pigeonDefaultConstructor", registrar.c.instances.get(70002L));
  }

  @Test
  public void anApiErrorComesBackAsCodeMessageAndDetails() throws InterruptedException {
    failure = new x8.s_2("CameraPermissionsError", "denied", "details");
    // The reply's three fields equal the three values this failure was built with.
    assertEquals(List.of("CameraPermissionsError", "denied", "details"), send("SystemServicesManager.getTempFilePath", "manager", "a", "b"));

    failure = new IllegalStateException("no recording");
    // A plain exception gives its simple class name as the code and its toString as the message.
    // The third field is not checked.
    List<?> reply = send("Recording.stop", "recording");
    assertEquals(3, reply.size());
    assertEquals("IllegalStateException", reply.get(0));
    assertEquals("java.lang.IllegalStateException: no recording", reply.get(1));
    // Neither failing call was recorded, since record throws before adding.
    assertTrue(calls.isEmpty());
  }

  @Test
  public void setUpWithoutAnApiRemovesTheHandlers() throws InterruptedException {
    RecordingMessages.setUp(engine, null);
    Answer answer = engine.sendFromDart(PREFIX + "Recording.close", List.of("recording"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(answer.isDone());
    // With its handler removed, the message is answered with a null reply rather than an error
    // list, and the API is never reached.
    assertNull(answer.reply());
    assertTrue(calls.isEmpty());
  }
}
