/*
 * Declares the injection method that takes a CollectionHymnsFragment instance to inject.
 */
package app.fenrovio.di.ui.collections.list;

import com.zenranex.fenrovio.ui.collections.list.CollectionHymnsFragment;

public interface CollectionHymnsComponent {
    void injectCollectionHymnsFragment(CollectionHymnsFragment fragment);
}
