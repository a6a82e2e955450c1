/*
 * Sets up five DeviceOrientationManager channels on a BinaryMessenger, each named by its full
 * channel string and all built with the same codec. With an api, every channel gets a
 * DeviceOrientationHandler holding that api and its own index, from 0 for the default constructor
 * up to 4 for getUiOrientation. Without one, every channel is given a null handler instead.
 */
package support;

import camerax.DeviceOrientationHandler;
import camerax.PigeonApi;
import camerax.PigeonCodec;
import channels.MessageChannel;
import messaging.BinaryMessenger;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageCodec;

public abstract class DeviceOrientationChannels {
    public static void setUpMessageHandlers(BinaryMessenger binaryMessenger, PigeonApi api) {
        MessageCodec codec;

        // Only the messenger is null-checked; api may be null, and it decides which branch every
        // channel below takes.
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        if (api != null) {
            codec = api.registrar.getCodec();
        } else {
            // This fallback codec is used only when api is null, which means only for channels
            // that get no handler.
            codec = new PigeonCodec(0);
        }
        MessageChannel constructorChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.pigeon_defaultConstructor",
                codec, null,
                14);
        if (api != null) {
            // The integer passed with api differs per channel, 0 here through 4 for
            // getUiOrientation, and it is the only argument that sets these handler objects apart.
            constructorChannel.setMessageHandler(new DeviceOrientationHandler(api, 0));
        } else {
            constructorChannel.setMessageHandler(null);
        }
        MessageChannel startListeningChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.startListeningForDeviceOrientationChange",
                codec, null,
                14);
        if (api != null) {
            startListeningChannel.setMessageHandler(new DeviceOrientationHandler(api, 1));
        } else {
            startListeningChannel.setMessageHandler(null);
        }
        MessageChannel stopListeningChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.stopListeningForDeviceOrientationChange",
                codec, null,
                14);
        if (api != null) {
            stopListeningChannel.setMessageHandler(new DeviceOrientationHandler(api, 2));
        } else {
            stopListeningChannel.setMessageHandler(null);
        }
        MessageChannel displayRotationChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getDefaultDisplayRotation",
                codec, null,
                14);
        if (api != null) {
            displayRotationChannel.setMessageHandler(new DeviceOrientationHandler(api, 3));
        } else {
            displayRotationChannel.setMessageHandler(null);
        }
        MessageChannel uiOrientationChannel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getUiOrientation",
                codec, null,
                14);
        if (api != null) {
            uiOrientationChannel.setMessageHandler(new DeviceOrientationHandler(api, 4));
        } else {
            uiOrientationChannel.setMessageHandler(null);
        }
    }
}
