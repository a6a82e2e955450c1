// Stand-in for ML Kit's Text result: blocks, and all text as the blocks joined by newlines.
package textrecognition;

import java.util.List;
import java.util.stream.Collectors;

public final class RecognizedText {
    public final String text;
    public final List<TextRegion> blocks;

    public RecognizedText(List<TextRegion> blocks) {
        this.text = blocks.stream().map(block -> block.text).collect(Collectors.joining("\n"));
        this.blocks = blocks;
    }
}
