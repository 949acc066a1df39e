package org.wordpress.aztec;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Stand-in for the Aztec editor's image span (Aztec is not served). */
public class AztecImageSpan extends ImageSpan {
    public AztecImageSpan(Drawable drawable) {
        super(drawable);
    }
}
