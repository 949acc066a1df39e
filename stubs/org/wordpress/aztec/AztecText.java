package org.wordpress.aztec;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aztec rich-text editor (not served): an EditText that loads and gives HTML
 * through android.text.Html, with the members AztecInputFilter calls.
 */
public class AztecText extends AppCompatEditText {
    public boolean isHandlingBackspaceEvent;
    public boolean bypassSpanFilter;
    public boolean isRebuildingText;
    public boolean consumeHistoryEvent;
    private final History history = new History();
    private final ContentChangeWatcher contentChangeWatcher = new ContentChangeWatcher();

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void sendKeyEvent(AztecText text, KeyEvent event) {
        text.dispatchKeyEvent(event);
    }

    public void setConsumeHistoryEvent(boolean consume) {
        consumeHistoryEvent = consume;
    }

    public History getHistory() {
        return history;
    }

    public ContentChangeWatcher getContentChangeWatcher() {
        return contentChangeWatcher;
    }

    public void fromHtml(String html, boolean isInit) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public String toHtml(Spannable text) {
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /** Earlier states of the text, as HTML. */
    public static class History {
        public final List<String> states = new ArrayList<>();

        public void saveState(AztecText text) {
            states.add(text.toHtml(text.getText()));
        }
    }

    /** Counts the content changes made through the editor. */
    public static class ContentChangeWatcher {
        public int changes;

        public void notifyContentChanged() {
            changes++;
        }
    }
}
