/*
 * Builds the Hilt activity component lazily. Through a context-available listener registered in
 * the constructor, it injects the activity as MainActivity via MainActivityEntryPoint. That
 * listener fires during super.onCreate, so MainActivity's injected fields are set before its own
 * onCreate body reads them. A subclass other than MainActivity would make the cast throw.
 */
package app.fenrovio.di.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zenranex.fenrovio.ui.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the main activity; owns its lazily built component and injects the activity once a
 * context is available.
 */
public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Double-checked locking; volatile makes the manager visible to other threads once created.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MainActivityBase() {
        addOnContextAvailableListener(context -> {
            // Keeps injection to a single run if the listener fires again.
            if (!injected) {
                injected = true;
                ((MainActivityEntryPoint) generatedComponent()).injectMainActivity((MainActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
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
