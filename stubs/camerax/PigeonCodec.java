// Stand-in for the camera plugin's Pigeon codecs: kind 0 the plain codec, 1 the registrar's instance codec.
package camerax;

import messaging.MessageCodec;

public final class PigeonCodec implements MessageCodec {
    public PigeonCodec(int kind) {
    }
}
