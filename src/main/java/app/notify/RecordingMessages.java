/*
 * Registers four message channels for Recording, namely close, pause, resume and stop, on the
 * given BinaryMessenger. Each channel gets a RecordingHandler built on the api with its own index
 * from 0 to 3, or a null handler when api is null. All four channels share one codec, which is
 * chosen once at the start.
 */
package app.notify;

import camerax.PigeonApi;
import camerax.RecordingHandler;
import app.print.CameraManagerHolder;
import codec.StandardMessageCodec;
import messaging.BinaryMessenger;
import messaging.MessageCodec;

public abstract class RecordingMessages {

    /**
     * Sets up an instance of `Recording` to handle messages through the `binaryMessenger`.
     */
    @SuppressWarnings("CodeBlock2Expr")
    public static void setUp(final BinaryMessenger binaryMessenger, final PigeonApi api) {
        // With a null api the codec comes from new StandardMessageCodec(1), but in that case no
        // handler is attached to any channel.
        final MessageCodec codecSuffix = api != null ? api.registrar.getCodec() :
								   new StandardMessageCodec(1);

        {
            // Messages are routed by channel name, so this string must exactly match the one the
            // sending side uses for this call.
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.Recording.close",
                    codecSuffix,
					null, 15);


            if (api != null) {
                // Index 0 pairs this handler with close, and 1, 2 and 3 go to pause, resume and
                // stop below, so any edit must keep each name with its index.
                channel.setMessageHandler(new RecordingHandler(api,0));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.Recording.pause",
                    codecSuffix,
					null, 15);


            if (api != null) {
                channel.setMessageHandler(new RecordingHandler(api,1));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.Recording.resume",
                    codecSuffix,
					null, 15);


            if (api != null) {
                channel.setMessageHandler(new RecordingHandler(api,2));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.Recording.stop",
                    codecSuffix,
					null, 15);


            if (api != null) {
                channel.setMessageHandler(new RecordingHandler(api,3));
            }
            else channel.setMessageHandler(null);
        }


    }
}
