package app.fenrovio.di.ui.hymns.hymnals;

import app.fenrovio.di.ui.collections.list.CollectionDialogFragment;

public interface SingHymnsComponent {
    void injectCollectionDialogFragment(CollectionDialogFragment fragment);
}
