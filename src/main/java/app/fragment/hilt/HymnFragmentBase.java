/*
 * Hilt base for a fragment that must be a HymnDetailFragment, since injectIfNeeded casts to that
 * type. On the first attach it wraps the host context in a Hilt context, keeps the wrapper as the
 * fragment's context, and injects once through HymnFragmentEntryPoint. Layout inflation and the
 * default ViewModel factory also go through Hilt's wrapper and factory.
 */
package app.fragment.hilt;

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


public abstract class HymnFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HymnFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Null until the first attach, then kept for the life of the fragment instance.
     */
    public ContextWrapper componentContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On a reattach, the existing wrapper must belong to the same activity; attaching to a
        // different activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads call injectIfNeeded because Fragment.onAttach(Context) forwards to
        // onAttach(Activity) when there is a host activity. The componentContext check makes the
        // second call do nothing.
        injectIfNeeded();
    }

    public boolean injected = false;

    public final void injectIfNeeded() {
        // Runs only on the first attach; later attaches keep the first wrapper.
        if (componentContext == null) {
            // super.getContext returns the raw host context, because this class's getContext
            // returns the wrapper, which is still null at this point.
            Context platformContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(platformContext, this);

            // injected is set before the call, so the fragment is injected at most once.
            if (!injected) {
                injected = true;
                ((HymnFragmentEntryPoint) generatedComponent()).injectFragment((HymnDetailFragment) this);
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment, so views inflated through it receive
        // the Hilt-wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // volatile plus the re-check under componentLock ensure that only one manager is ever
        // created and that every thread sees it fully built.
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
        // Returns null before the first attach, and the Hilt wrapper, not the raw host context,
        // after it.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }
}
