/*
 * Registers four message channels for ResolutionStrategy on the given BinaryMessenger: the default
 * constructor, highestAvailableStrategy, getBoundSize and getFallbackRule. Each channel gets a
 * ResolutionStrategyHandler over the api with its own index from 0 to 3. With a null api, every
 * channel is built but passed a null handler. A single codec is chosen once and shared by all
 * four.
 */
package app.notify;

import camerax.PigeonApi;
import camerax.ResolutionStrategyHandler;
import app.print.CameraManagerHolder;
import codec.StandardMessageCodec;
import messaging.BinaryMessenger;
import messaging.MessageCodec;

public abstract class ResolutionStrategyMessages {

    /**
     * Sets up an instance of `ResolutionStrategy` to handle messages through the `binaryMessenger`.
     */
    @SuppressWarnings("CodeBlock2Expr")
    public static void setUp(final BinaryMessenger binaryMessenger, final PigeonApi api) {
        // The api registrar's codec is used whenever api exists; the StandardMessageCodec(1)
        // fallback only serves channels that get no handler.
        final MessageCodec codecSuffix = api != null ? api.registrar.getCodec() :
                new StandardMessageCodec(1);
        {
            // The channel name is the routing key for incoming messages, so it must stay identical
            // to the name the sender uses for this call.
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor",
                    codecSuffix,
                    null, 15);


            if (api != null) {
                // The index tells the shared handler class which of the four calls it serves: 0
                // here, then 1 for highestAvailableStrategy, 2 for getBoundSize and 3 for
                // getFallbackRule.
                channel.setMessageHandler(new ResolutionStrategyHandler(api,0));
            }
            else channel.setMessageHandler(null);
        }

        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy",
                    codecSuffix,
                    null, 15);


            if (api != null) {
                channel.setMessageHandler(new ResolutionStrategyHandler(api,1));
            }
            else channel.setMessageHandler(null);
        }
        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize",
                    codecSuffix,
                    null, 15);


            if (api != null) {
                // Keep the index in step with the name above; swapping two indices would send
                // getBoundSize messages to another call's handler.
                channel.setMessageHandler(new ResolutionStrategyHandler(api,2));
            }
            else channel.setMessageHandler(null);
        }
        {
            final CameraManagerHolder channel = new CameraManagerHolder(binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule",
                    codecSuffix,
                    null, 15);


            if (api != null) {
                channel.setMessageHandler(new ResolutionStrategyHandler(api,3));
            }
            else channel.setMessageHandler(null);
        }
    }
}
