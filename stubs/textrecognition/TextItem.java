// Stand-in for ML Kit's Text element: text with its box and corners in the upright frame.
package textrecognition;

import android.graphics.Point;
import android.graphics.Rect;

public class TextItem {
    public final String text;
    public final Rect bounds;
    /** Clockwise from the top left. */
    public final Point[] corners;

    public TextItem(String text, Rect bounds) {
        this.text = text;
        this.bounds = bounds;
        // These are always the box's own corners, so they are never tilted, whereas ML Kit's
        // corner points can follow rotated text.
        this.corners = new Point[] {
            new Point(bounds.left, bounds.top), new Point(bounds.right, bounds.top),
            new Point(bounds.right, bounds.bottom), new Point(bounds.left, bounds.bottom)
        };
    }
}
