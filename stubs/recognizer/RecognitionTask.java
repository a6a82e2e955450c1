// Stand-in for ML Kit's on-device text-recognition task: Tesseract (tess4j) reads the frame's luminance.
package recognizer;

import android.graphics.Rect;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;
import recognizeroptions.RecognizerOptions;
import textrecognition.RecognizedText;
import textrecognition.TextLine;
import textrecognition.TextRegion;
import vision.CameraFrame;

public final class RecognitionTask {
    private final Tesseract tesseract = new Tesseract();

    public RecognitionTask(RecognizerOptions options) {
        tesseract.setDatapath(System.getProperty("tessdata.path", "/usr/share/tesseract-ocr/5/tessdata"));
        tesseract.setLanguage(options.language);
    }

    /** Boxes are in the upright frame; each line joins the block that holds its centre. */
    public synchronized RecognizedText run(CameraFrame frame) {
        BufferedImage image = upright(frame);
        List<Word> blockWords = tesseract.getWords(image, TessPageIteratorLevel.RIL_BLOCK);
        List<List<TextLine>> lines = new ArrayList<>();
        for (Word ignored : blockWords) lines.add(new ArrayList<>());
        for (Word line : tesseract.getWords(image, TessPageIteratorLevel.RIL_TEXTLINE)) {
            Rectangle box = line.getBoundingBox();
            String text = line.getText().trim();
            // A line whose text is blank, or whose centre lies in no block box, is dropped here,
            // while ML Kit nests every recognized line inside one of its blocks.
            for (int i = 0; i < blockWords.size() && !text.isEmpty(); i++) {
                if (blockWords.get(i).getBoundingBox().contains(box.getCenterX(), box.getCenterY())) {
                    lines.get(i).add(new TextLine(text, rect(box)));
                    break;
                }
            }
        }
        List<TextRegion> blocks = new ArrayList<>();
        for (int i = 0; i < blockWords.size(); i++) {
            if (!lines.get(i).isEmpty()) blocks.add(new TextRegion(rect(blockWords.get(i).getBoundingBox()), lines.get(i)));
        }
        return new RecognizedText(blocks);
    }

    private static Rect rect(Rectangle box) {
        return new Rect(box.x, box.y, box.x + box.width, box.y + box.height);
    }

    /** The Y plane as a grey image, turned clockwise by the frame's rotation. */
    private static BufferedImage upright(CameraFrame frame) {
        int w = frame.width, h = frame.height, r = frame.rotation;
        int outW = r % 180 == 0 ? w : h, outH = r % 180 == 0 ? h : w;
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = r == 0 ? x : r == 90 ? h - 1 - y : r == 180 ? w - 1 - x : y;
                int ny = r == 0 ? y : r == 90 ? x : r == 180 ? h - 1 - y : w - 1 - x;
                out[ny * outW + nx] = frame.bytes[y * w + x];
            }
        }
        BufferedImage image = new BufferedImage(outW, outH, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, outW, outH, out);
        return image;
    }
}
