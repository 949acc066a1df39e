package app.fenrovio.di.ui.hymns.hymnals;

public interface HymnsComponent {
    void injectHymnalsFragment(HymnalsFragment fragment);
}
