// Stand-in for ML Kit's TextRecognizer client: runs the Tesseract task on the background executor.
package recognizer;

import java.util.concurrent.Executor;
import mlcommon.VisionClient;
import recognitionlog.RecognitionLogger;
import recognizeroptions.RecognizerOptions;
import textrecognition.OcrEngine;
import textrecognition.RecognizedText;
import vision.CameraFrame;

public final class RecognizerClient extends VisionClient<RecognizedText> implements OcrEngine {
    private final RecognitionTask task;

    /** The options already chose the task; they are kept by the real client only for logging. */
    public RecognizerClient(RecognitionTask task, Executor executor, RecognitionLogger logger, RecognizerOptions options) {
        super(executor, logger);
        this.task = task;
    }

    @Override
    protected RecognizedText run(CameraFrame frame) {
        return task.run(frame);
    }
}
