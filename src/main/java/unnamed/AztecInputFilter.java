package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

import org.wordpress.aztec.AztecImageSpan;
import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.Constants;

/**
 * Edit filter for an AztecText owner: mode 0 redirects edits that touch AztecImageSpan spans,
 * mode 1 turns empty edits at offset 0 into backspace presses.
 */
public final class AztecInputFilter implements InputFilter {
    public final int mode;
    public final AztecText owner;

    public AztecInputFilter(int mode, AztecText owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (mode != 0) {
            if (mode == 1) {
                // An empty change at the very start of the text is handled as a backspace key press
                if (owner.getSelectionStart() == 0 && owner.getSelectionEnd() == 0 && end == 0 && start == 0 && dstart == 0 && dend == 0 && !owner.isHandlingBackspaceEvent) {
                    owner.isHandlingBackspaceEvent = true;
                    owner.setConsumeHistoryEvent(true);
                    // isHandlingBackspaceEvent stays true meanwhile, so a nested filter call
                    // cannot resend the key.
                    AztecText.sendKeyEvent(owner, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    owner.isHandlingBackspaceEvent = false;
                }
                return source;
            }
            // Modes other than 0 and 1 raise NullPointerException.
            throw null;
        } else if (!owner.bypassSpanFilter && dend < dest.length() && !Intrinsics.areEqual(source, Constants.NEWLINE_STRING) && dest.getSpans(dend, dend + 1, AztecImageSpan.class).length != 0) {
            // The change touches a spanned position: rebuild the whole text through the editor instead
            // Raising bypassSpanFilter first makes the re-entrant filter call skip this branch, so
            // the rebuild cannot recurse.
            owner.bypassSpanFilter = true;
            owner.isRebuildingText = true;
            // For dest "abcd", dstart 1, dend 3 and source "X", this yields "aXd".
            SpannableStringBuilder edited = new SpannableStringBuilder(dest.subSequence(0, dstart)).append(source.subSequence(start, end)).append(dest.subSequence(dend, dest.length()));
            owner.getHistory().saveState(owner);
            owner.fromHtml(owner.toHtml(edited), false);
            owner.getContentChangeWatcher().notifyContentChanged();
            owner.isRebuildingText = false;
            owner.bypassSpanFilter = false;
            return null;
        } else {
            // A null result tells InputFilter to apply the edit unchanged.
            return null;
        }
    }
}
