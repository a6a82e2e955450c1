// Stand-in for ML Kit's TextRecognizer interface.
package textrecognition;

import java.io.Closeable;
import tasks.PendingTask;
import vision.CameraFrame;

public interface OcrEngine extends Closeable {
    PendingTask<RecognizedText> process(CameraFrame frame);

    @Override
    void close();
}
