package m.d.b.f0;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Stand-in for the Aztec editor's image span (Aztec is not served). */
public class h_2 extends ImageSpan {
    public h_2(Drawable drawable) {
        super(drawable);
    }
}
