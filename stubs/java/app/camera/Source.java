// Stand-in for the scanner plug-in's camera state, under the name the merged code uses: activity, orientation tracker, provider, texture, use cases, camera.
package app.camera;

import android.app.Activity;

import java.util.concurrent.Executor;

public class Source {
  public final Activity activity;
  public final OrientationTracker orientationTracker;
  public final io.flutter.view.TextureRegistry textureRegistry;
  public x0.h_2 cameraProvider;
  public io.flutter.view.TextureRegistry.SurfaceProducer surfaceProducer;
  public app.print.Preview preview;
  public app.print.ImageAnalysis imageAnalysis;
  public Executor analysisExecutor;
  public app.print.ImageAnalysis.Analyzer analyzer;
  public x0.b_2 camera;

  public Source(Activity activity, OrientationTracker orientationTracker, io.flutter.view.TextureRegistry textureRegistry, Executor analysisExecutor, app.print.ImageAnalysis.Analyzer analyzer) {
    this.activity = activity;
    this.orientationTracker = orientationTracker;
    this.textureRegistry = textureRegistry;
    this.analysisExecutor = analysisExecutor;
    this.analyzer = analyzer;
  }
}
