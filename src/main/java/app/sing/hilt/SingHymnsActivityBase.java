package app.sing.hilt;

import i.b.c.j_2;
import i.o.c0;

/**
 * Base for the sing activity; owns its lazily built component and registers injection at
 * construction.
 */
public abstract class SingHymnsActivityBase extends j_2 implements j.a.b.b {

    // Created lazily under componentLock.
    public volatile j.a.a.c.d.a componentManager;
    public final Object componentLock = new Object();

    // Injects the activity once a context is available.
    public SingHymnsActivityBase() {
        // Registered in the constructor so injection is in place before any later callback can
        // deliver a context.
        x(new SingHymnsInjector(this));
    }

    public boolean injected = false;

    @Override
    public final Object e() {
        // Double-checked creation: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads building two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new j.a.a.c.d.a(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public c0.b z() {
        return j.a.a.c.a.j0(this);
    }

}
