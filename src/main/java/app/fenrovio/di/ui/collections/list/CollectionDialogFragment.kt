/*
 * Builds an AlertDialog around the dialog_collection layout; OK passes the title and description
 * texts to the activity-scoped CollectionsViewModel's create, and Cancel just closes.
 */
package app.fenrovio.di.ui.collections.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.collections.CollectionsViewModel

/** Creates a collection from a title and a description. */
class CollectionDialogFragment : DialogFragment() {
    private val viewModel: CollectionsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is given because setView hands the view to the AlertDialog's own container.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_collection, null)
        // The fields are read only when OK is pressed; empty fields are passed on as empty
        // strings.
        return AlertDialog.Builder(requireContext()).setTitle(R.string.new_list).setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.create(
                    view.findViewById<EditText>(R.id.collection_title).text.toString(),
                    view.findViewById<EditText>(R.id.collection_description).text.toString()
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
