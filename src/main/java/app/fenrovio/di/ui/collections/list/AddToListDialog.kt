/*
 * Shows the collections held by the activity-scoped CollectionsViewModel; a row tap asks it to add
 * the argument hymn, and every add result shows a toast. A button opens CollectionDialogFragment
 * to create a collection.
 */
package app.fenrovio.di.ui.collections.list

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.collections.CollectionHymns
import com.zenranex.fenrovio.ui.RowAdapter
import com.zenranex.fenrovio.ui.collections.CollectionsFragment
import com.zenranex.fenrovio.ui.collections.CollectionsViewModel

/** Lists the collections; a tap adds the hymn "arg:hymn_id" to one. */
class AddToListDialog : DialogFragment(R.layout.fragment_list) {
    private val viewModel: CollectionsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setTitle(R.string.add_to_list)
        // getInt yields 0 if the argument is missing.
        val hymnId = requireArguments().getInt("arg:hymn_id")
        // The trailing lambda is onClick, so the whole row adds; no action is given, so the row
        // button stays hidden.
        val adapter = RowAdapter<CollectionHymns>(CollectionsFragment::describe) { viewModel.addHymn(hymnId, it) }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        CollectionsFragment.newListButton(view) { CollectionDialogFragment().show(childFragmentManager, null) }
        viewModel.collections.observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.addResult.observe(viewLifecycleOwner) { (added, title) ->
            Toast.makeText(requireContext(), getString(if (added) R.string.added_to_list else R.string.already_in_list, title), Toast.LENGTH_SHORT).show()
            // When the hymn was already there, the dialog stays open for another choice.
            if (added) dismiss()
        }
    }
}
