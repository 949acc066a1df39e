/*
 * Hilt base for the sing-hymns activity. The constructor registers a SingHymnsInjector, which
 * injects the activity through the component that generatedComponent creates once per instance.
 * ViewModels are served by Hilt's activity factory.
 */
package app.sing.hilt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SingHymnsActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    // Created lazily under componentLock.
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    // Injects the activity once a context is available.
    public SingHymnsActivityBase() {
        addOnContextAvailableListener(new SingHymnsInjector(this));
    }

    /**
     * SingHymnsInjector sets this flag, so the activity is injected at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publishes the finished manager to all threads, and the
        // check under the lock prevents a second manager from being created.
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
