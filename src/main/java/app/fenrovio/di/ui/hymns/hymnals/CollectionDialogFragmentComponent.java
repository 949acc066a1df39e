/*
 * Declares the injection method taking a CollectionDialogFragment to inject.
 */
package app.fenrovio.di.ui.hymns.hymnals;

import app.fenrovio.di.ui.collections.list.CollectionDialogFragment;

public interface CollectionDialogFragmentComponent {
    void injectCollectionDialogFragment(CollectionDialogFragment fragment);
}
