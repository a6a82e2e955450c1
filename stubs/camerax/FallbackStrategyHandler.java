// Stand-in for the camera plugin's FallbackStrategy channel handlers; kind follows the channel order
// (0 higherQualityOrLowerThan, 1 higherQualityThan, 2 lowerQualityOrHigherThan, 3 lowerQualityThan).
package camerax;

import channels.MessageHandler;
import java.util.Collections;
import java.util.List;

public final class FallbackStrategyHandler implements MessageHandler {
    private final PigeonApi api;
    private final int kind;

    public FallbackStrategyHandler(PigeonApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /** message is [identifier, quality]; the made strategy is kept under identifier. Replies [null]. */
    @Override
    public void onMessage(Object message, Reply reply) {
        List<?> args = (List<?>) message;
        Object quality = args.get(1);
        try {
            Object strategy = kind == 0 ? api.higherQualityOrLowerThan(quality)
                    : kind == 1 ? api.higherQualityThan(quality)
                    : kind == 2 ? api.lowerQualityOrHigherThan(quality)
                    : api.lowerQualityThan(quality);
            api.registrar.instances.put(args.get(0), strategy);
        } catch (Throwable e) {
            reply.reply(PigeonApi.wrapError(e));
            return;
        }
        reply.reply(Collections.singletonList(null));
    }
}
