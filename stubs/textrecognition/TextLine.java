// Stand-in for ML Kit's Text.Line.
package textrecognition;

import android.graphics.Rect;

public final class TextLine extends TextItem {
    public TextLine(String text, Rect bounds) {
        super(text, bounds);
    }
}
