/*
 * Gathers the injection interfaces of the app's fragments and dialogs together with Hilt's
 * FragmentComponent and fragment view model entry point into one abstract type. FragmentCImpl in
 * AppComponent extends it, so one fragment component can inject any of them and hand out the
 * activity's view model factory.
 */
package app.fenrovio.di;

import app.fenrovio.di.ui.collections.CollectionsFragmentComponent;
import app.fenrovio.di.ui.collections.add.FenrovioListComponent;
import app.fenrovio.di.ui.collections.list.AddToListDialogComponent;
import app.fenrovio.di.ui.collections.list.CollectionHymnsComponent;
import app.fenrovio.di.ui.hymns.HymnsFragmentComponent;
import app.fenrovio.di.ui.hymns.hymnals.HymnalsFragmentComponent;
import app.fenrovio.di.ui.hymns.hymnals.CollectionDialogFragmentComponent;
import app.fragment.hilt.HymnFragmentEntryPoint;
import app.support.hilt.SupportFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding an injector interface here needs a matching override in FragmentCImpl, because that final
 * class must implement every method.
 */
public abstract class FragmentComponentBase
    implements CollectionsFragmentComponent,
        AddToListDialogComponent,
            CollectionHymnsComponent,
            FenrovioListComponent,
            HymnsFragmentComponent,
            HymnalsFragmentComponent,
            CollectionDialogFragmentComponent,
            HymnFragmentEntryPoint,
            SupportFragmentEntryPoint,
            DefaultViewModelFactories.FragmentEntryPoint,
            FragmentComponent,
            GeneratedComponent {
}
