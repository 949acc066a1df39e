/*
 * Declares the injection method taking a HymnsFragment to inject.
 */
package app.fenrovio.di.ui.hymns;

import com.zenranex.fenrovio.ui.hymns.HymnsFragment;

public interface HymnsFragmentComponent {
    void injectHymnsFragment(HymnsFragment fragment);
}
