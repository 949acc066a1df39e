package app.fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import i.o.c0;

import j.a.a.c.d.e_2;
import j.a.a.c.d.f;

/**
 * Base for the hymn detail fragment; wraps the host context so the fragment's own component is
 * reachable from it and its inflater.
 */
public abstract class HymnFragmentBase extends Fragment implements j.a.b.b {

    // Created lazily under componentLock.
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();

    public HymnFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper componentContext;

    @Override
    public void H(Activity activity) {
        // Sets the attached flag directly in place of the superclass call.
        K = true;

        // A fragment reattached to a different activity would keep a component tied to the old
        // one, so that case fails here.
        j.a.a.c.a.w(componentContext == null || e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void I(Context context) {
        super.I(context);
        injectIfNeeded();
    }

    public boolean injected = false;

    public final void injectIfNeeded() {
        // Only the first attach wraps the context; later attaches reuse the existing wrapper.
        if (componentContext == null) {
            Context platformContext = super.i();
            componentContext = new f(platformContext, this);

            // Injection happens once, even if both attach callbacks run.
            if (!injected) {
                injected = true;
                ((HymnFragmentEntryPoint) e()).injectFragment((HymnDetailFragment) this);
            }
        }
    }

    @Override
    public LayoutInflater S(Bundle savedInstanceState) {
        final LayoutInflater inflater = p();
        // Inflated views get a context wrapping this fragment, so they can reach its component.
        return LayoutInflater.from(new f(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked creation under componentLock; volatile makes the unlocked read see a
        // complete manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public Context i() {
        // Returns null until the first attach has built the wrapper.
        return componentContext;
    }

    @Override
    public c0.b j() {
        return j.a.a.c.a.y0(this);
    }
}
