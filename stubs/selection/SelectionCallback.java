// Stand-in for a list-selection listener base: told when an item position is selected or deselected.
package selection;

public abstract class SelectionCallback {
    public final int kind;
    public final Object owner;

    protected SelectionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public abstract void onItemSelected(int position);

    public abstract void onItemDeselected(int position);
}
