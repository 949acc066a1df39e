/*
 * Hilt base for the edit-hymn activity. The constructor registers an EditHymnInjector, which
 * injects the activity through the component that generatedComponent creates once per instance.
 * ViewModels are served by Hilt's activity factory.
 */
package app.edit.hilt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EditHymnActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    // Created lazily under componentLock.
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    // Injects the activity once a context is available.
    public EditHymnActivityBase() {
        addOnContextAvailableListener(new EditHymnInjector(this));
    }

    /**
     * EditHymnInjector sets this flag, so injection happens at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes a manager built on one thread fully visible to
        // other threads, and the second check under the lock stops two threads from each creating
        // a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
