/*
 * Edits the text of one hymn as HTML in a rich-text editor. When the view model reports the save,
 * the activity finishes with RESULT_OK, which makes the sing screen reload its hymnal.
 */
package com.zenranex.fenrovio.ui.hymns.sing.edit

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.edit.hilt.EditHymnActivityBase
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Hymn
import org.wordpress.aztec.AztecText
import unnamed.AztecInputFilter

class EditHymnActivity : EditHymnActivityBase() {
    private val viewModel: EditHymnViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_hymn)
        // The extra is read under the same key that SingHymnsActivity uses for its hymn.
        val hymn = intent.getSerializableExtra("arg:hymn") as Hymn
        title = hymn.label
        val editor = findViewById<AztecText>(R.id.editor)
        // Two filters of kinds 1 and 0 work on the same editor. EditHymnTest shows that they send
        // a delete key at the start of the text and rebuild edits made next to image spans.
        editor.filters = arrayOf(AztecInputFilter(1, editor), AztecInputFilter(0, editor))
        // Loads only on first creation, so recreation keeps unsaved edits. Earlier edited content
        // wins over the original text, and an empty string is used when both are null.
        if (savedInstanceState == null) editor.fromHtml(hymn.editedContent ?: hymn.content.orEmpty(), false)
        findViewById<View>(R.id.save).setOnClickListener { viewModel.save(hymn, editor.toHtml(editor.text!!)) }
        // Finishes only after the save has been stored; the event value is ignored.
        viewModel.saved.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
