// Stand-in for ML Kit's TextRecognizer client: runs the task on the background executor.
package recognizer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import recognitionlog.RecognitionLogger;
import recognizeroptions.RecognizerOptions;
import tasks.PendingTask;
import textrecognition.OcrEngine;
import textrecognition.RecognizedText;
import vision.CameraFrame;

public final class RecognizerClient implements OcrEngine {
    private final RecognitionTask task;
    private final Executor executor;
    private final RecognitionLogger logger;
    private final AtomicBoolean closed = new AtomicBoolean();

    /** The options already chose the task; they are kept by the real client only for logging. */
    public RecognizerClient(RecognitionTask task, Executor executor, RecognitionLogger logger, RecognizerOptions options) {
        this.task = task;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public PendingTask<RecognizedText> process(CameraFrame frame) {
        PendingTask<RecognizedText> pending = new PendingTask<>();
        if (closed.get()) {
            pending.fail(new IllegalStateException("This detector is already closed!"));
            return pending;
        }
        executor.execute(() -> {
            long start = System.currentTimeMillis();
            try {
                RecognizedText text = task.run(frame);
                logger.logInference(System.currentTimeMillis() - start, null);
                pending.complete(text);
            } catch (Exception e) {
                logger.logInference(System.currentTimeMillis() - start, e);
                pending.fail(e);
            }
        });
        return pending;
    }

    /** Later frames fail; the shared task stays cached for other clients. */
    @Override
    public void close() {
        closed.set(true);
    }
}
