// Stand-in for the scanner plug-in's camera start (the part that creates CameraInitializer) and for the phone's back camera, for the console's `camera` command.
package console;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;

import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import app.camera.CameraInitializer;
import app.camera.OrientationTracker;
import app.camera.Source;
import host.HostActivity;

/**
 * {@code camera [back|front] [TORCH true|false] [ZOOM]}: the device gets a back camera (sensor at 90 degrees, flash, zoom 1..4,
 * YUV 640x480/1280x720/1920x1080) if it has none, then CameraInitializer runs with the activity and the engine's texture registry;
 * prints {@code camera ok JSON} or {@code camera error EXCEPTION}, and {@code camera torch N} / {@code camera zoom X} as the observers hear them.
 */
final class CameraCommand {
    private CameraCommand() {
    }

    static void run(HostActivity activity, String arguments, Consumer<String> print) throws CameraAccessException {
        String[] words = arguments.isEmpty() ? new String[0] : arguments.split("\\s+");
        int facing = words.length > 0 && words[0].equals("front") ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        boolean torch = words.length > 1 && Boolean.parseBoolean(words[1]);
        Double zoom = words.length > 2 ? Double.valueOf(words[2]) : null;

        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        if (manager.getCameraIdList().length == 0) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 4f));
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480))
                    .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
                    .addOutputSize(ImageFormat.YUV_420_888, new Size(1920, 1080))
                    .addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080))
                    .build());
            shadowOf(manager).addCamera("0", characteristics);
        }

        Source session = new Source(activity, new OrientationTracker(activity), activity.getEngine().renderer, Runnable::run, null);
        m0.b_2 providerFuture = new m0.b_2();
        providerFuture.complete(new x0.h_2(activity));
        new CameraInitializer(session, providerFuture, error -> print.accept("camera error " + error), null, new b0.v_2(facing),
                state -> print.accept("camera ok " + ConsoleSession.toJson(toMap((e8.CameraStartResult) state))), torch, zoom,
                value -> {
                    print.accept("camera torch " + value);
                    return null;
                },
                value -> {
                    print.accept("camera zoom " + value);
                    return null;
                }).run();
    }

    private static Map<String, Object> toMap(e8.CameraStartResult state) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("width", state.width);
        map.put("height", state.height);
        map.put("orientation", state.orientation);
        map.put("sensorRotation", state.sensorRotation);
        map.put("handlesCropAndRotation", state.handlesCropAndRotation);
        map.put("torchState", state.torchState);
        map.put("textureId", state.textureId);
        map.put("numberOfCameras", state.numberOfCameras);
        map.put("lensFacing", state.lensFacing);
        return map;
    }
}
