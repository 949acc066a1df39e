/*
 * Joins the three activity injection interfaces with Hilt's activity view model and fragment
 * builder entry points, so ActivityCImpl in AppComponent can inject every activity and create
 * fragment components from one object.
 */
package app.fenrovio.di;

import app.fenrovio.di.ui.MainActivityEntryPoint;
import app.sing.hilt.SingHymnsActivityEntryPoint;
import app.edit.hilt.EditHymnActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityBase implements MainActivityEntryPoint, SingHymnsActivityEntryPoint, EditHymnActivityEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityComponent,
        GeneratedComponent {
}
