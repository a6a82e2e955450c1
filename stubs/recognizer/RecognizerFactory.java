// Stand-in for ML Kit's text-recognizer component: task cache per options, and the executor selector.
package recognizer;

import mlcommon.ExecutorSelector;
import mlcommon.InstanceCache;
import recognizeroptions.RecognizerOptions;

public final class RecognizerFactory {
    public final InstanceCache instances = new InstanceCache(options -> new RecognitionTask((RecognizerOptions) options));
    public final ExecutorSelector executorSelector;

    public RecognizerFactory(ExecutorSelector executorSelector) {
        this.executorSelector = executorSelector;
    }
}
