// Stand-in for a list-selection listener base: told when an item position is selected or deselected.
package selection;

public abstract class SelectionCallback {
    /** The subclass keeps the owner it needs; the kind selects nothing here. */
    protected SelectionCallback(int kind, Object owner) {
    }

    public abstract void onItemSelected(int position);

    public abstract void onItemDeselected(int position);
}
