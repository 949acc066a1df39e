/*
 * Fragment base that builds a Hilt fragment component lazily and injects the subclass once, on its
 * first attach. Attaching creates a component-aware ContextWrapper around the host context.
 * getContext then returns that wrapper, and the layout inflater is wrapped the same way. The
 * subclass's inject receives the component and casts it to its own component interface.
 */
package app.fenrovio.di.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the injected fragments of the main screens, in the pattern of SupportFragmentBase: each
 * fragment passes itself to its own inject method through {@link #inject}.
 */
public abstract class InjectedFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created on first use with double-checked locking; volatile makes the published manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public InjectedFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Null until the first attach, so getContext returns null before then.
     */
    public ContextWrapper componentContext;

    public boolean injected = false;

    /** Calls the fragment's inject method on the fragment component. */
    protected abstract void inject(Object component);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when the wrapper is still null or the activity is unchanged.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads may run; the null check inside makes the later call a no-op.
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            // super.getContext() is needed because this class's getContext returns the wrapper,
            // which is still null at this point.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                inject(generatedComponent());
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context tied to the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }
}
