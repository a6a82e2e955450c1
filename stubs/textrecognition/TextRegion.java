// Stand-in for ML Kit's Text.TextBlock: a block's lines, its text being the lines joined by newlines.
package textrecognition;

import android.graphics.Rect;
import java.util.List;
import java.util.stream.Collectors;

public final class TextRegion extends TextItem {
    public final List<TextLine> lines;

    public TextRegion(Rect bounds, List<TextLine> lines) {
        super(lines.stream().map(line -> line.text).collect(Collectors.joining("\n")), bounds);
        this.lines = lines;
    }
}
