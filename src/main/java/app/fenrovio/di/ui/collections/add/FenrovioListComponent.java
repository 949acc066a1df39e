/*
 * Declares an injection method that takes a FenrovioListFragment instance.
 */
package app.fenrovio.di.ui.collections.add;

import com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListFragment;

public interface FenrovioListComponent {
    void injectFenrovioListFragment(FenrovioListFragment fragment);
}
