/*
 * Follows the activity's display rotation and turns it into one of four orientation values.
 * updateOrientation first passes the raw rotation to rotationCallback, then recomputes the
 * orientation and posts an OrientationDispatch on the main-looper handler only when the value
 * changed. CameraInitializer.run sets rotationCallback and registers the display and sensor
 * listeners created here. dispose unregisters them, removes the pending update and drops
 * rotationCallback, while callback is set through n and cleared by onCancel.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.dispatch.KindRunnable;

import app.print.OrientationSensorListener;

import r8.f;

import s8.g_2;
import s8.h_2;

public final class OrientationTracker implements h_2 {
  public g_2 callback;
  public f orientation;
  public DispatchFunction rotationCallback;
  public final Activity activity;
  public final Handler handler;
  public final KindRunnable pendingUpdate;
  /**
   * Starts at -1 and is reset to -1 by CameraInitializer.run before the listeners are registered.
   */
  public int lastRotation;
  public final DisplayChangeListener displayListener;
  public final OrientationSensorListener orientationEventListener;

  public OrientationTracker(Activity activity) {
    this.activity = activity;
    // Work posted to this handler runs on the main thread.
    this.handler = new Handler(Looper.getMainLooper());
    this.pendingUpdate = new KindRunnable(this, 7);
    this.lastRotation = -1;
    this.displayListener = new DisplayChangeListener(this, 0);
    this.orientationEventListener = new OrientationSensorListener(this, activity, 1);
  }

  public final void updateOrientation() {
    DispatchFunction rotationCallback = this.rotationCallback;
    if (rotationCallback != null) {
      rotationCallback.f(getDisplay().getRotation());
    }

    f nextOrientation = computeOrientation();
    // Identity comparison means a rotation that maps to the same value as before posts nothing.
    if (nextOrientation != this.orientation) {
      this.orientation = nextOrientation;
      handler.post(new OrientationDispatch(this, nextOrientation, 0));
    }
  }

  public final Display getDisplay() {
    // On API 30 and later the activity's own display is preferred; otherwise, or when it is null,
    // the window manager's default display is used.
    if (Build.VERSION.SDK_INT >= 30) {
      Display display = activity.getDisplay();
      if (display != null) {
        return display;
      }
    }

    WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    return windowManager.getDefaultDisplay();
  }

  public final f computeOrientation() {
    // ROTATION_0 and any unexpected value map to PORTRAIT_UP.
    switch (getDisplay().getRotation()) {
      case Surface.ROTATION_90:
        return f.LANDSCAPE_LEFT;
      case Surface.ROTATION_180:
        return f.PORTRAIT_DOWN;
      case Surface.ROTATION_270:
        return f.LANDSCAPE_RIGHT;
      default:
        return f.PORTRAIT_UP;
    }
  }

  public final void dispose() {
    orientationEventListener.disable();
    DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
    displayManager.unregisterDisplayListener(displayListener);
    // Removes only pending posts of pendingUpdate; OrientationDispatch tasks that are already
    // posted stay queued.
    handler.removeCallbacks(pendingUpdate);
    // Clearing rotationCallback stops updateOrientation from pushing rotations into the camera
    // session.
    rotationCallback = null;
  }

  @Override
  public final void n(g_2 callback) {
    this.callback = callback;
  }

  @Override
  public final void onCancel() {
    this.callback = null;
  }
}
