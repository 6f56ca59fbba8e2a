// Stand-in for CameraX's Camera, under the name the merged code uses: its control and its info; it runs the bound use cases on a camera2 device.
package x0;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class b_2 {
  private static final Size DEFAULT_SIZE = new Size(1920, 1080);
  private final h0.b_2 control;
  private final h0.c_2 info;
  private final h0.l1_2 internal;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Surface> outputs = new ArrayList<>();
  private ImageReader reader;
  private app.print.SurfaceRequest surfaceRequest;
  private CameraDevice device;
  private CameraCaptureSession session;
  private boolean closed;

  public b_2(h0.l1_2 info) {
    this.internal = info;
    this.info = new h0.c_2(info);
    this.control = new h0.b_2(info, this::submit);
  }

  public h0.f0_2 a() {
    return control;
  }

  public h0.g0_2 b() {
    return info;
  }

  /** Picks each use case's resolution from the camera's stream configurations, asks the preview for its surface and opens the camera. */
  void open(Object[] useCases) {
    StreamConfigurationMap map = internal.a.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    for (Object useCase : useCases) {
      if (useCase instanceof app.print.Preview) {
        app.print.Preview preview = (app.print.Preview) useCase;
        Size size = select(map == null ? null : map.getOutputSizes(SurfaceTexture.class), u0.AspectRatioStrategy.c, new u0.ResolutionStrategy(1, DEFAULT_SIZE));
        Integer facing = internal.a.e();
        app.print.SurfaceRequest request = new app.print.SurfaceRequest(size, facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT);
        if (preview.surfaceProvider != null) {
          preview.surfaceProvider.b(request);
          if (request.surface != null) {
            surfaceRequest = request;
            outputs.add(request.surface);
          }
        }
      } else if (useCase instanceof app.print.ImageAnalysis) {
        app.print.ImageAnalysis analysis = (app.print.ImageAnalysis) useCase;
        Object selector = analysis.config.config.options.get(h0.p1_2.q);
        u0.ResolutionSelector resolutionSelector = selector instanceof u0.ResolutionSelector ? (u0.ResolutionSelector) selector : null;
        // With no resolution selector set, the largest offered YUV size is chosen here, unlike
        // CameraX, whose ImageAnalysis defaults to 640x480.
        Size size = select(map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888),
            resolutionSelector != null ? resolutionSelector.aspectRatioStrategy : null,
            resolutionSelector != null ? resolutionSelector.resolutionStrategy : null);
        analysis.resolution = size;
        // No image listener is ever set on this reader, so frames never reach an analyzer, unlike
        // CameraX, which hands each frame to the analyzer set on ImageAnalysis.
        reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
        outputs.add(reader.getSurface());
      }
    }
    try {
      internal.manager.openCamera(internal.cameraId, new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
          if (closed) {
            camera.close();
            return;
          }
          device = camera;
          configure();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
          camera.close();
          device = null;
          session = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
          camera.close();
          device = null;
          session = null;
        }
      }, handler);
    } catch (CameraAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private void configure() {
    List<OutputConfiguration> configurations = new ArrayList<>();
    for (Surface surface : outputs) {
      configurations.add(new OutputConfiguration(surface));
    }
    SessionConfiguration configuration = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, configurations, handler::post, new CameraCaptureSession.StateCallback() {
      @Override
      public void onConfigured(CameraCaptureSession configured) {
        if (closed) {
          configured.close();
          return;
        }
        session = configured;
        submit();
      }

      @Override
      public void onConfigureFailed(CameraCaptureSession failed) {
        session = null;
      }
    });
    try {
      device.createCaptureSession(configuration);
    } catch (CameraAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sends the repeating request with the current torch and zoom; nothing is sent before the session is configured. */
  private void submit() {
    if (session == null || device == null) {
      return;
    }
    try {
      CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
      for (Surface surface : outputs) {
        builder.addTarget(surface);
      }
      Object torch = internal.m().d();
      builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(1).equals(torch) ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
      Object zoom = internal.M().d();
      if (zoom instanceof app.camera2.ZoomState) {
        builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, ((app.camera2.ZoomState) zoom).zoomRatio);
      }
      session.setRepeatingRequest(builder.build(), null, handler);
    } catch (CameraAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Closes the session, the device and the analysis reader, and tells the preview its surface is no longer used. */
  void close() {
    closed = true;
    if (session != null) {
      session.close();
      session = null;
    }
    if (device != null) {
      device.close();
      device = null;
    }
    if (reader != null) {
      reader.close();
      reader = null;
    }
    if (surfaceRequest != null && surfaceRequest.resultListener != null) {
      app.print.SurfaceRequest request = surfaceRequest;
      request.resultExecutor.execute(() -> request.resultListener.accept(request));
      surfaceRequest = null;
    }
    outputs.clear();
  }

  /**
   * The size for a strategy among the offered sizes: sizes of the strategy's aspect ratio first (16:9 for ratio 1, 4:3 for 0), then the bound size itself,
   * else the closest larger one, else the closest smaller one (fallback rule 1); without a bound size the largest.
   */
  static Size select(Size[] offered, u0.AspectRatioStrategy aspectRatio, u0.ResolutionStrategy strategy) {
    Size bound = strategy != null ? strategy.boundSize : null;
    if (offered == null || offered.length == 0) {
      return bound != null ? bound : DEFAULT_SIZE;
    }
    List<Size> sizes = new ArrayList<>(Arrays.asList(offered));
    if (aspectRatio != null) {
      float wanted = aspectRatio.ratio == 1 ? 16f / 9f : 4f / 3f;
      List<Size> matching = new ArrayList<>();
      for (Size size : sizes) {
        if (Math.abs((float) size.getWidth() / size.getHeight() - wanted) < 0.01f) {
          matching.add(size);
        }
      }
      if (!matching.isEmpty()) {
        sizes = matching;
      }
    }
    Collections.sort(sizes, (x, y) -> Long.compare((long) x.getWidth() * x.getHeight(), (long) y.getWidth() * y.getHeight()));
    if (bound == null) {
      return sizes.get(sizes.size() - 1);
    }
    long boundArea = (long) bound.getWidth() * bound.getHeight();
    for (Size size : sizes) {
      if (size.equals(bound)) {
        return size;
      }
    }
    for (Size size : sizes) {
      if ((long) size.getWidth() * size.getHeight() >= boundArea) {
        return size;
      }
    }
    return sizes.get(sizes.size() - 1);
  }
}
