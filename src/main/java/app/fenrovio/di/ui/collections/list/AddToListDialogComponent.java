/*
 * Declares the injection method that takes an AddToListDialog instance.
 */
package app.fenrovio.di.ui.collections.list;

public interface AddToListDialogComponent {
    void injectAddToListDialog(AddToListDialog dialog);
}
