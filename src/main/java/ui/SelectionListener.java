/*
 * Relays each selection and deselection callback, with its position, to static dispatch methods on
 * the owning host, which is also passed to the base callback.
 */
package ui;

public final class SelectionListener extends selection.SelectionCallback {
    public final SelectionHost owner;

    public SelectionListener(SelectionHost owner) {
        super(5, owner);
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        SelectionHost.dispatchItemSelected(this.owner, position);
    }

    @Override
    public void onItemDeselected(int position) {
        SelectionHost.dispatchItemDeselected(this.owner, position);
    }
}
