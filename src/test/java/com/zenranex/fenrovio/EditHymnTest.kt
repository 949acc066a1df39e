/*
 * Opens the sing screen on a hymn, triggers its edit action, and builds the edit activity from the
 * intent that was started for a result. One test saves new text and checks the result code, the
 * refreshed page and the stored HTML. The other checks the editor's input filters.
 */
package com.zenranex.fenrovio

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.KeyEvent
import app.fenrovio.di.AppComponent
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.wordpress.aztec.AztecImageSpan
import org.wordpress.aztec.AztecText

@RunWith(RobolectricTestRunner::class)
class EditHymnTest {
    private val sing = openSing(launchMain(), "2. Quiet Waters").get()
    private val request = sing.run {
        binding.toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        // Captures the intent and request code that the edit action started.
        shadowOf(this).nextStartedActivityForResult
    }
    private val edit = Robolectric.buildActivity(EditHymnActivity::class.java, request.intent).setup().get()
    private val editor = edit.findViewById<AztecText>(R.id.editor)

    @Test
    fun savedEditIsStoredAndShownOnTheSingScreen() {
        // The request code that the sing screen checks when the result comes back.
        assertEquals(23, request.requestCode)
        assertTrue(editor.text.toString().startsWith("By quiet waters let me stay,"))
        editor.setText("Still waters, new words")
        edit.findViewById<android.view.View>(R.id.save).performClick()
        idleUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Robolectric does not deliver the result by itself, so it is passed back to the sing
        // screen by hand.
        shadowOf(sing).receiveResult(request.intent, Activity.RESULT_OK, null)
        // The page's third text is the first lyric line; the wait lasts until the reload shows the
        // new words.
        idleUntil { sing.pageOrNull()?.texts()?.getOrNull(2)?.startsWith("Still waters, new words") == true }
        assertEquals("2. Quiet Waters", sing.page().texts()[0])
        val component = (sing.application as FenrovioApp).generatedComponent() as AppComponent
        val stored = runBlocking { component.provideDatabase().hymnsDao().getHymns("dawn") }
        // The editor stores HTML, so the plain text comes back wrapped in an ltr paragraph with a
        // trailing newline.
        assertEquals("<p dir=\"ltr\">Still waters, new words</p>\n", stored.first { it.number == 2 }.editedContent)
    }

    @Test
    fun editorFiltersSendDeleteAtStartAndRebuildEditsOnSpans() {
        val keys = mutableListOf<Int>()
        editor.setOnKeyListener { _, code, _ -> keys += code; false }
        editor.setSelection(0)
        // Replacing nothing at position 0 counts as a delete at the start and reaches the key
        // listener as KEYCODE_DEL.
        editor.text!!.replace(0, 0, "")
        assertEquals(listOf(KeyEvent.KEYCODE_DEL), keys)

        editor.setText("abcd")
        editor.text!!.setSpan(AztecImageSpan(ColorDrawable()), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The edit ends where the image span begins. The text still changes, and the history and
        // the change watcher each record exactly one change.
        editor.text!!.replace(1, 2, "X")
        assertTrue(editor.text.toString().startsWith("aX"))
        assertEquals(1, editor.history.states.size)
        assertEquals(1, editor.contentChangeWatcher.changes)
    }
}
