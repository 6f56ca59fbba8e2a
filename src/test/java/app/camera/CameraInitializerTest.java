/*
 * Registers a fake back camera in Robolectric's camera shadow, runs CameraInitializer once with
 * collecting callbacks, then drains the main looper and checks what the callbacks received. The
 * success, error, torch and zoom lists are filled by method references passed to the initializer,
 * so the assertions see each callback's values in call order. Each test builds a fresh activity in
 * start and turns activity contexts on only for that test.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.normefen.normefen_app.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The scanner camera start over a camera2 device configured in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class CameraInitializerTest {
  private MainActivity activity;
  /**
   * Each list keeps every value its callback received. The tests assert sizes as well as contents,
   * so a duplicate report fails them.
   */
  private final List<Object> successes = new ArrayList<>();
  private final List<Object> errors = new ArrayList<>();
  private final List<Object> torchStates = new ArrayList<>();
  private final List<Object> zoomStates = new ArrayList<>();

  @Before
  public void start() {
    // The activity gets a context with a display, as on a device.
    System.setProperty("robolectric.createActivityContexts", "true");
    // The property is set before the build so it applies to this activity.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void stop() {
    // The property is system-wide, so clearing it keeps it out of other test classes.
    System.clearProperty("robolectric.createActivityContexts");
  }

  /**
   * sensorOrientation drives both the reported sensor rotation and the width and height swap that
   * the first test checks.
   */
  private void addBackCamera(int sensorOrientation) {
    CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
    shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, sensorOrientation);
    shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
    shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 4f));
    // Of the YUV sizes, only 2560x1440 is both 16:9 and at least 1920x1080: 640x480 is 4:3 and
    // 1280x720 is smaller. The PRIVATE size is the 1920x1080 one.
    shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
        .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480))
        .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
        .addOutputSize(ImageFormat.YUV_420_888, new Size(2560, 1440))
        .addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080))
        .build());
    CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    // Camera "0" is the only one registered, which is why numberOfCameras is 1.
    shadowOf(manager).addCamera("0", characteristics);
  }

  private Source run(Integer lensFacing, boolean torch, Double zoom) {
    // Runnable::run runs every task handed to it immediately, on the calling thread.
    Source session = new Source(activity, new OrientationTracker(activity), activity.getEngine().renderer, Runnable::run, null);
    m0.b_2 providerFuture = new m0.b_2();
    providerFuture.complete(new x0.h_2(activity));
    new CameraInitializer(session, providerFuture, errors::add, null, new b0.v_2(lensFacing), successes::add, torch, zoom,
        value -> torchStates.add(value), value -> zoomStates.add(value)).run();
    // Idling runs everything the initializer posted to the main looper, so every callback has
    // fired before run returns.
    shadowOf(Looper.getMainLooper()).idle();
    return session;
  }

  @Test
  public void startReportsTheCameraItsCharacteristicsDescribe() {
    addBackCamera(90);
    // Asks for the back camera with the torch on and zoom ratio 2.
    Source session = run(CameraCharacteristics.LENS_FACING_BACK, true, 2.0);

    assertEquals(errors.toString(), 1, successes.size());
    e8.CameraStartResult state = (e8.CameraStartResult) successes.get(0);
    // 2560x1440 is the smallest 16:9 analysis size not below 1920x1080; a sensor at 90 degrees swaps it.
    assertEquals(1440.0, state.width, 0);
    assertEquals(2560.0, state.height, 0);
    assertEquals(90, state.sensorRotation);
    // The reported torch state matches the last value the torch observer received.
    assertEquals(1, state.torchState);
    // The texture id must be the id of the Source's own surface producer.
    assertEquals(session.surfaceProducer.id(), state.textureId);
    assertEquals(1, state.numberOfCameras);
    assertEquals(Integer.valueOf(1), state.lensFacing);
    assertEquals("PORTRAIT_UP", state.orientation);
    // The observers get the first state, then the torch turned on and the zoom ratio 2 of 1..4 as linear zoom.
    assertEquals(List.of(0, 1), torchStates);
    assertEquals(2, zoomStates.size());
    assertEquals(0.0, ((Number) zoomStates.get(0)).doubleValue(), 1e-6);
    // 2/3 is (1/1 - 1/2) / (1/1 - 1/4) = 0.5 / 0.75, which takes linear zoom on the reciprocal of
    // the ratio within the 1..4 range set above.
    assertEquals(2.0 / 3.0, ((Number) zoomStates.get(1)).doubleValue(), 1e-6);
  }

  @Test
  public void aMissingCameraReachesTheErrorCallback() {
    // Only a back camera exists, so asking for the front one must fail.
    addBackCamera(0);
    run(CameraCharacteristics.LENS_FACING_FRONT, false, null);

    // No success may be reported alongside the error.
    assertTrue(successes.isEmpty());
    assertEquals(1, errors.size());
    assertTrue(errors.get(0) instanceof CameraStartException);
  }
}
