/*
 * Positions live in a TreeSet, so they stay sorted and unique: selecting 5, 2 and 5 leaves [2, 5].
 */
package ui;

import java.util.Set;
import java.util.TreeSet;

/** Keeps the selected item positions that a SelectionListener reports. */
public class SelectionHost {
    public final Set<Integer> selectedPositions = new TreeSet<>();

    public static void dispatchItemSelected(SelectionHost host, int position) {
        host.selectedPositions.add(position);
    }

    public static void dispatchItemDeselected(SelectionHost host, int position) {
        // On a Set the int is boxed, so this removes the value, not an index; an absent position
        // changes nothing.
        host.selectedPositions.remove(position);
    }
}
