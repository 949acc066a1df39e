/*
 * Declares the injection method taking a HymnalsFragment to inject.
 */
package app.fenrovio.di.ui.hymns.hymnals;

public interface HymnalsFragmentComponent {
    void injectHymnalsFragment(HymnalsFragment fragment);
}
