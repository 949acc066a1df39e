package app.support.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.zenranex.fenrovio.ui.support.SupportFragment;

import i.o.c0;

import j.a.a.c.d.f;

/**
 * Base for the support fragment; wraps the host context so the fragment's component is reachable
 * from it and its inflater.
 */
public abstract class SupportFragmentBase extends Fragment implements j.a.b.b {

    // Created lazily under componentLock.
    public volatile j.a.a.c.d.e_2 componentManager;
    public final Object componentLock = new Object();

    public SupportFragmentBase() {}

    public SupportFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper componentContext;

    @Override
    public void H(Activity activity) {
        // Sets the attached flag directly in place of the superclass call.
        K = true;
        // A reattach to a different activity would leave a component bound to the old one, so that
        // case fails here.
        j.a.a.c.a.w(componentContext == null || j.a.a.c.d.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! "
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
        // The wrapper is built on first attach only; later attaches keep it.
        if (componentContext == null) {
            Context platformContext = super.i();
            componentContext = new f(platformContext, this);

            // Injection runs once even if both attach callbacks fire.
            if (!injected) {
                injected = true;
                ((SupportFragmentEntryPoint) e()).injectFragment((SupportFragment) this);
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
        // Double-checked creation under componentLock; the volatile field makes the unlocked read
        // see a complete manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new j.a.a.c.d.e_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public Context i() {
        // Null until the first attach has built the wrapper.
        return componentContext;
    }

    @Override
    public c0.b j() {
        return j.a.a.c.a.y0(this);
    }
}
