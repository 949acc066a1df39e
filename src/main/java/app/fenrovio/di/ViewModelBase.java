/*
 * Joins ViewModelComponent with Hilt's view model map entry point; ViewModelCImpl extends it to
 * supply getHiltViewModelMap.
 */
package app.fenrovio.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelBase
    implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        ViewModelComponent, GeneratedComponent {
}
