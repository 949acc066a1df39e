package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

import m.d.b.f0.h_2;
import m.d.b.o_2;

import org.wordpress.aztec.AztecText;

/**
 * Edit filter for an AztecText owner: mode 0 redirects edits that touch h_2 spans, mode 1 turns
 * empty edits at offset 0 into backspace presses.
 */
public final class AztecInputFilter implements InputFilter {
    public final int mode;
    public final Object owner;

    public AztecInputFilter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode == 1) {
                // An empty change at the very start of the text is handled as a backspace key press
                if (((AztecText) this.owner).getSelectionStart() == 0 && ((AztecText) this.owner).getSelectionEnd() == 0 && end == 0 && start == 0 && dstart == 0 && dend == 0 && !((AztecText) this.owner).K) {
                    ((AztecText) this.owner).K = true;
                    ((AztecText) this.owner).setConsumeHistoryEvent(true);
                    // Key action 0 is ACTION_DOWN and code 67 is KEYCODE_DEL. K stays true
                    // meanwhile, so a nested filter call cannot resend it.
                    AztecText.d((AztecText) this.owner, new KeyEvent(0, 67));
                    ((AztecText) this.owner).K = false;
                }
                return source;
            }
            // Modes other than 0 and 1 raise NullPointerException.
            throw null;
        } else if (!((AztecText) this.owner).x && dend < dest.length() && !Intrinsics.areEqual(source, o_2.j) && dest.getSpans(dend, dend + 1, h_2.class).length != 0) {
            // The change touches a spanned position: rebuild the whole text through the editor instead
            AztecText aztecText = (AztecText) this.owner;
            // Raising x first makes the re-entrant filter call fail the !x test, so the rebuild
            // cannot recurse.
            aztecText.x = true;
            aztecText.w = true;
            // For dest "abcd", dstart 1, dend 3 and source "X", this yields "aXd".
            SpannableStringBuilder append = new SpannableStringBuilder(dest.subSequence(0, dstart)).append(source.subSequence(start, end)).append(dest.subSequence(dend, dest.length()));
            ((AztecText) this.owner).getHistory().a((AztecText) this.owner);
            ((AztecText) this.owner).i(((AztecText) this.owner).r(append), false);
            ((AztecText) this.owner).getContentChangeWatcher().a();
            ((AztecText) this.owner).w = false;
            ((AztecText) this.owner).x = false;
            return null;
        } else {
            // A null result tells InputFilter to apply the edit unchanged.
            return null;
        }
    }
}
