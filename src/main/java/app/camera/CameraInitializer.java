/*
 * As a Runnable, starts a camera session. It waits for the camera provider future, builds a
 * preview use case that draws into a Flutter surface producer, builds an image analysis use case,
 * and binds both to the activity. It then applies torchEnabled and zoomRatio, starts orientation
 * tracking, and reports preview size, rotation, torch state, texture id, camera count and lens
 * facing to successCallback as one CameraStartResult. The provider, surface producer, preview,
 * analysis and camera are stored on the shared Source session. Each handled failure goes to
 * errorCallback and ends run before successCallback is reached.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Size;
import android.view.OrientationEventListener;

import app.print.ImageAnalysis;
import app.print.Preview;
import app.print.ResolutionInfo;
import app.print.UseCaseBuilder;

import h0.d2_2;
import h0.l1_2;
import h0.m1_2;
import h0.p1_2;
import h0.x1_2;

import io.flutter.view.TextureRegistry;

import app.encoding.DeviceOrientations;

public final class CameraInitializer implements Runnable {
  public final Source session;
  public final m0.b_2 providerFuture;
  /**
   * Receives a CameraStartException, ProviderUnavailableException or ZoomException, and run
   * returns right after each such call.
   */
  public final StartCallback errorCallback;
  public final Size size;
  public final b0.v_2 cameraSelector;
  public final StartCallback successCallback;
  public final boolean torchEnabled;
  /**
   * Null leaves zoom untouched.
   */
  public final Double zoomRatio;
  public final p9.l_2 stateListener;
  public final p9.l_2 zoomListener;

  public CameraInitializer(Source session, m0.b_2 providerFuture, StartCallback errorCallback, Size size, b0.v_2 cameraSelector, StartCallback successCallback, boolean torchEnabled, Double zoomRatio, CameraEventListener stateListener, CameraEventListener zoomListener) {
    this.session = session;
    this.providerFuture = providerFuture;
    this.errorCallback = errorCallback;
    this.size = size;
    this.cameraSelector = cameraSelector;
    this.successCallback = successCallback;
    this.torchEnabled = torchEnabled;
    this.zoomRatio = zoomRatio;
    this.stateListener = stateListener;
    this.zoomListener = zoomListener;
  }

  @Override
  public final void run() {
    Source session = this.session;
    StartCallback errorCallback = this.errorCallback;
    b0.v_2 cameraSelector = this.cameraSelector;

    x0.h_2 provider;
    try {
      // Blocks until the future completes; a failed or interrupted wait is reported as
      // CameraStartException and nothing else is set up.
      provider = (x0.h_2) providerFuture.get();
      session.cameraProvider = provider;
    } catch (Exception e) {
      errorCallback.f(new CameraStartException());
      return;
    }

    Activity activity = session.activity;
    OrientationTracker orientationTracker = session.orientationTracker;
    Integer cameraCount;
    // The camera count comes from the size of the provider's b() list and is reported as 0 when
    // the provider is null.
    if (provider != null) {
      cameraCount = provider.b().size();
    } else {
      cameraCount = null;
    }

    x0.h_2 cameraProvider = session.cameraProvider;
    // Re-read from the session field just written; a null provider ends the start with
    // ProviderUnavailableException.
    if (cameraProvider == null) {
      errorCallback.f(new ProviderUnavailableException());
      return;
    }
    cameraProvider.a.g();

    TextureRegistry.SurfaceProducer surfaceProducer = session.surfaceProducer;
    // An existing surface producer is reused, so a restarted session keeps the texture id reported
    // at the end.
    if (surfaceProducer == null) {
      surfaceProducer = session.textureRegistry.c(io.flutter.view.v_2.manual);
    }
    session.surfaceProducer = surfaceProducer;
    m.z_2 surfaceProvider = new m.z_2(session, surfaceProducer);
    Preview preview = new UseCaseBuilder(2).build();
    preview.setSurfaceProvider(surfaceProvider);
    session.preview = preview;

    UseCaseBuilder builder = new UseCaseBuilder(0);
    // Options set on this mutable config become part of analysisConfig below, so they shape the
    // analysis use case that gets bound.
    x1_2 config = builder.mutableConfig;
    config.A(m1_2.O, 0);
    config.A(m1_2.R, 1);
    // Fall back to 1920x1080 when no target size was requested.
    Size targetSize = size == null ? new Size(1920, 1080) : size;
    u0.ResolutionStrategy resolutionStrategy = new u0.ResolutionStrategy(1, targetSize);
    u0.ResolutionSelector resolutionSelector = new u0.ResolutionSelector(u0.AspectRatioStrategy.c, resolutionStrategy, null, 0);
    config.A(p1_2.q, resolutionSelector);
    m1_2 discardedConfig = new m1_2(d2_2.w(config));
    p1_2.s(discardedConfig);
    new ImageAnalysis(discardedConfig);

    // Set before session.imageAnalysis is assigned; DispatchFunction kind 0 ignores rotations
    // while that field is null and otherwise updates the analysis target rotation.
    orientationTracker.rotationCallback = new DispatchFunction(session, 0);
    m1_2 analysisConfig = new m1_2(d2_2.w(config));
    p1_2.s(analysisConfig);
    ImageAnalysis analysis = new ImageAnalysis(analysisConfig);
    // Frames are delivered to session.analyzer on session.analysisExecutor.
    analysis.setAnalyzer(session.analysisExecutor, session.analyzer);
    session.imageAnalysis = analysis;

    x0.b_2 camera;
    try {
      x0.h_2 currentProvider = session.cameraProvider;
      if (currentProvider != null) {
        // The activity must also be of the lifecycle owner type; a failed cast or bind is caught
        // below and reported as CameraStartException.
        camera = currentProvider.a((androidx.lifecycle.r_2) activity, cameraSelector, session.preview, analysis);
      } else {
        camera = null;
      }
      session.camera = camera;
    } catch (Exception e) {
      errorCallback.f(new CameraStartException());
      return;
    }

    // With a null camera, torch, zoom and observer setup are skipped, and the values read later
    // fall back to their defaults (rotation 0, facing null, torch -1).
    if (camera != null) {
      androidx.lifecycle.a0_2 torchState = ((h0.c_2) camera.b()).b.m();
      androidx.lifecycle.r_2 owner = (androidx.lifecycle.r_2) activity;
      // stateListener receives each observed value unchanged through MappingFunction kind 0, while
      // zoomListener below gets a Double from MappingFunction kind 1.
      torchState.e(owner, new ObserverAdapter(new MappingFunction(0, stateListener)));
      androidx.lifecycle.a0_2 zoomState = ((h0.c_2) camera.b()).b.M();
      zoomState.e(owner, new ObserverAdapter(new MappingFunction(1, zoomListener)));
      // torchEnabled is applied only when q() on the camera info is true, the same check that
      // gates reading the torch state further down.
      if (((h0.c_2) camera.b()).b.q()) {
        ((h0.b_2) camera.a()).r(torchEnabled);
      }

      Double zoomRatio = this.zoomRatio;
      if (zoomRatio != null) {
        try {
          // For example, 0.5 takes the first branch and 2.0 the second, and exactly 1.0 also takes
          // the first.
          double zoom = zoomRatio;
          // A value in [0, 1] is handed over as linear zoom, any other as zoom ratio.
          if (0.0 <= zoom && zoom <= 1.0) {
            h0.f0_2 control = camera.a();
            ((h0.b_2) control).f((float) zoomRatio.doubleValue());
          } else {
            h0.f0_2 control = camera.a();
            ((h0.b_2) control).k((float) zoomRatio.doubleValue());
          }
        } catch (Exception e) {
          // A zoom failure stops the start after binding, so session.camera stays set but
          // successCallback is not called.
          errorCallback.f(new ZoomException());
          return;
        }
      }
    }

    // The size is read back from the bound analysis use case rather than taken from targetSize.
    ResolutionInfo resolutionInfo = analysis.getResolutionInfo();
    Size analysisSize = resolutionInfo.resolution;
    double width = analysisSize.getWidth();
    double height = analysisSize.getHeight();

    x0.b_2 boundCamera = session.camera;
    h0.g0_2 cameraInfo;
    int sensorRotation;
    if (boundCamera != null && (cameraInfo = boundCamera.b()) != null) {
      // Sensor rotation defaults to 0 when there is no camera info.
      sensorRotation = ((l1_2) cameraInfo).c();
    } else {
      sensorRotation = 0;
    }
    // Rotations of 0 or 180 keep width and height, and 90 or 270 swap them below; for example, a
    // 1920x1080 analysis with rotation 90 reports a 1080 by 1920 preview.
    boolean isUpright = sensorRotation % 180 == 0;

    x0.b_2 facingCamera = session.camera;
    h0.g0_2 facingInfo;
    Integer reportedFacing;
    if (facingCamera != null && (facingInfo = facingCamera.b()) != null) {
      reportedFacing = ((l1_2) facingInfo).a.e();
    } else {
      reportedFacing = null;
    }
    Integer lensFacing;
    // Only facing values 0, 1 and 2 are passed on; any other value, or none, is reported as null.
    if (reportedFacing != null && reportedFacing.intValue() == 1) {
      lensFacing = 1;
    } else if (reportedFacing != null && reportedFacing.intValue() == 0) {
      lensFacing = 0;
    } else if (reportedFacing != null && reportedFacing.intValue() == 2) {
      lensFacing = 2;
    } else {
      lensFacing = null;
    }

    x0.b_2 torchCamera = session.camera;
    h0.g0_2 torchInfo;
    int torchState;
    if (torchCamera != null && (torchInfo = torchCamera.b()) != null) {
      h0.g0_2 info = ((h0.c_2) torchInfo).b;
      Integer currentTorch;
      // Torch state is -1 when there is no camera info, when q() is false or when the observed
      // value is still null.
      if (info.q() && (currentTorch = (Integer) info.m().d()) != null) {
        torchState = currentTorch;
      } else {
        torchState = -1;
      }
    } else {
      torchState = -1;
    }

    // Orientation tracking starts only after binding. The orientation is refreshed, lastRotation
    // is reset to -1, the display listener is registered on the tracker's main-looper handler, the
    // sensor listener is enabled when the device can detect orientation, and the starting
    // orientation is posted. OrientationTracker.dispose undoes these registrations.
    orientationTracker.orientation = orientationTracker.computeOrientation();
    orientationTracker.lastRotation = -1;
    DisplayManager displayManager = (DisplayManager) orientationTracker.activity.getSystemService(Context.DISPLAY_SERVICE);
    DisplayChangeListener displayListener = orientationTracker.displayListener;
    Handler handler = orientationTracker.handler;
    displayManager.registerDisplayListener(displayListener, handler);
    OrientationEventListener orientationEventListener = orientationTracker.orientationEventListener;
    if (orientationEventListener.canDetectOrientation()) {
      orientationEventListener.enable();
    }
    r8.f startOrientation = orientationTracker.orientation;
    if (startOrientation != null) {
      handler.post(new OrientationDispatch(orientationTracker, startOrientation, 1));
    }

    double previewWidth = isUpright ? width : height;
    double previewHeight = isUpright ? height : width;
    r8.f currentOrientation = orientationTracker.orientation;
    // Falls back to computing the orientation directly if the tracker field is null.
    String orientationName = DeviceOrientations.serialize(currentOrientation == null ? orientationTracker.computeOrientation() : currentOrientation);
    boolean handlesCropAndRotation = session.surfaceProducer.handlesCropAndRotation();
    long textureId = session.surfaceProducer.id();
    int numberOfCameras = cameraCount != null ? cameraCount.intValue() : 0;
    e8.CameraStartResult cameraState = new e8.CameraStartResult(previewWidth, previewHeight, orientationName, sensorRotation, handlesCropAndRotation, torchState, textureId, numberOfCameras, lensFacing);
    successCallback.f(cameraState);
  }
}
