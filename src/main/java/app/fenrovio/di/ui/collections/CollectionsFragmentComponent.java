/*
 * Injection method CollectionsFragment calls on its fragment component via inject.
 */
package app.fenrovio.di.ui.collections;

import com.zenranex.fenrovio.ui.collections.CollectionsFragment;

public interface CollectionsFragmentComponent {
    void injectCollectionsFragment(CollectionsFragment fragment);
}
