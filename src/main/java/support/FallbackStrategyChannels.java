/*
 * Sets up four FallbackStrategy channels on a BinaryMessenger, all sharing one codec taken from
 * api.registrar or, with no api, a new PigeonCodec(0). With an api, each channel gets a
 * FallbackStrategyHandler built from that api and an index from 0 to 3, in the order
 * higherQualityOrLowerThan, higherQualityThan, lowerQualityOrHigherThan, lowerQualityThan. With a
 * null api, every channel gets a null handler.
 */
package support;

import camerax.FallbackStrategyHandler;
import camerax.PigeonApi;
import camerax.PigeonCodec;
import channels.MessageChannel;
import messaging.BinaryMessenger;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageCodec;

public abstract class FallbackStrategyChannels {
    public static void setUpMessageHandlers(BinaryMessenger binaryMessenger, PigeonApi api) {
        MessageCodec codec;

        // A null api is allowed and switches all four channels to null handlers at once.
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        if (api != null) {
            codec = api.registrar.getCodec();
        } else {
            codec = new PigeonCodec(0);
        }
        // The same codec instance serves every channel set up in this call.
        MessageChannel higherOrLowerChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan",
                codec, null,
                14);
        if (api != null) {
            // The index is the only argument that differs between these handlers, so swapping two
            // indices swaps the handler objects their channels receive.
            higherOrLowerChannel.setMessageHandler(new FallbackStrategyHandler(api, 0));
        } else {
            higherOrLowerChannel.setMessageHandler(null);
        }
        MessageChannel higherChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan",
                codec, null,
                14);
        if (api != null) {
            higherChannel.setMessageHandler(new FallbackStrategyHandler(api, 1));
        } else {
            higherChannel.setMessageHandler(null);
        }
        MessageChannel lowerOrHigherChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan",
                codec, null,
                14);
        if (api != null) {
            lowerOrHigherChannel.setMessageHandler(new FallbackStrategyHandler(api, 2));
        } else {
            lowerOrHigherChannel.setMessageHandler(null);
        }
        MessageChannel lowerChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan",
                codec, null,
                14);
        if (api != null) {
            lowerChannel.setMessageHandler(new FallbackStrategyHandler(api, 3));
        } else {
            lowerChannel.setMessageHandler(null);
        }
    }
}
