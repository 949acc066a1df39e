/*
 * Hilt base for SupportFragment, since injectIfNeeded casts to that type. On the first attach it
 * wraps the host context in a Hilt context, returns that wrapper from getContext from then on, and
 * injects once through SupportFragmentEntryPoint. Layout inflation and the default ViewModel
 * factory also go through Hilt's wrapper and factory.
 */
package app.support.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.zenranex.fenrovio.ui.support.SupportFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class SupportFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Builds the fragment without a layout id; the other constructor passes one on to Fragment.
     */
    public SupportFragmentBase() {}

    public SupportFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Null until the first attach, then kept for the life of the fragment instance.
     */
    public ContextWrapper componentContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach must come from the same activity that owns the existing wrapper; a different
        // activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) forwards to onAttach(Activity) when there is a host activity,
        // so both overloads can run for one attach. The componentContext check turns the second
        // call into a no-op.
        injectIfNeeded();
    }

    public boolean injected = false;

    public final void injectIfNeeded() {
        // Only the first attach builds the wrapper and injects.
        if (componentContext == null) {
            // The raw host context must come from super, because this class's getContext returns
            // the wrapper, which is still null here.
            Context platformContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(platformContext, this);

            // injected is set before the call, so injection happens at most once per fragment
            // instance.
            if (!injected) {
                injected = true;
                ((SupportFragmentEntryPoint) generatedComponent()).injectFragment((SupportFragment) this);
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // volatile plus the re-check under componentLock ensure that a single manager is created
        // and seen fully built by every thread.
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
        // Returns null before the first attach, and after it the Hilt wrapper rather than the raw
        // host context.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }
}
