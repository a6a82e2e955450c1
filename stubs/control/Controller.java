// Stand-in for a media session controller: applies options.
package control;

import config.Options;

public class Controller {
    /** The options applied last. */
    public Options applied;

    public void apply(Options options) {
        applied = options;
    }
}
