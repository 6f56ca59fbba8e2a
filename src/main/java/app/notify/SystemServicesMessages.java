/*
 * Registers three message channels for SystemServicesManager on the given BinaryMessenger: the
 * default constructor, requestCameraPermissions and getTempFilePath. Each channel gets a
 * SystemServicesHandler over the api with index 0, 1 or 2, or a null handler when api is null. One
 * codec, picked once, is shared by all three.
 */
package app.notify;

import camerax.PigeonApi;
import camerax.SystemServicesHandler;
import app.print.CameraManagerHolder;
import codec.StandardMessageCodec;
import messaging.BinaryMessenger;
import messaging.MessageCodec;

public abstract class SystemServicesMessages {

    /**
     * Sets up an instance of `SystemServicesManager` to handle messages through the `binaryMessenger`.
     */
    @SuppressWarnings("CodeBlock2Expr")
    public static void setUp(final BinaryMessenger binaryMessenger, final PigeonApi api) {
        // Picked before any channel exists so that all three use the same codec, falling back to
        // StandardMessageCodec(1) when api is null.
        final MessageCodec codecSuffix = api != null ? api.registrar.getCodec() :
								   new StandardMessageCodec(1);

        {
            // Incoming messages are matched by this exact channel name, so it must equal the name
            // used by the sender.
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor",
                    codecSuffix,
					null, 15);


            if (api != null) {
                // Index 0 ties this handler to the constructor channel, while 1 and 2 below go to
                // requestCameraPermissions and getTempFilePath.
                channel.setMessageHandler(new SystemServicesHandler(api,0));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions",
                    codecSuffix,
					null, 15);


            if (api != null) {
                channel.setMessageHandler(new SystemServicesHandler(api,1));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath",
                    codecSuffix,
					null, 15);


            if (api != null) {
                channel.setMessageHandler(new SystemServicesHandler(api,2));
            }
            else channel.setMessageHandler(null);
        }

    }
}
