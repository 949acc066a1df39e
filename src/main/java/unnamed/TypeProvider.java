/*
 * Zero-argument Kotlin function that, when invoked, returns its stored value cast to h0.
 */
package unnamed;

import e.a.a.a.t0.b.h0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TypeProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    public TypeProvider(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 give the same result; the cast throws ClassCastException if value is not
        // an h0.
        if (kind != 0) {
            if (kind == 1) {
                return (h0) this.value;
            }
            throw null;
        }
        return (h0) this.value;
    }
}
