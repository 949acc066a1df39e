/*
 * Collections screen: lists collections from the activity-scoped CollectionsViewModel with a
 * delete button per row. It forwards each search edit to the view model and opens the
 * new-collection dialog from a button. A row tap shows CollectionHymnsFragment for that collection
 * on the back stack. The companion helpers are shared with AddToListDialog.
 */
package com.zenranex.fenrovio.ui.collections

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.fenrovio.di.ui.InjectedFragmentBase
import app.fenrovio.di.ui.collections.CollectionsFragmentComponent
import app.fenrovio.di.ui.collections.list.CollectionDialogFragment
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.collections.CollectionHymns
import com.zenranex.fenrovio.ui.MainActivity
import com.zenranex.fenrovio.ui.RowAdapter
import com.zenranex.fenrovio.ui.collections.list.CollectionHymnsFragment

class CollectionsFragment : InjectedFragmentBase(R.layout.fragment_list) {
    private val viewModel: CollectionsViewModel by activityViewModels()

    /**
     * Called by InjectedFragmentBase on first attach; the component must implement
     * CollectionsFragmentComponent or the cast throws.
     */
    override fun inject(component: Any) = (component as CollectionsFragmentComponent).injectCollectionsFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are text, delete label and delete action; the trailing lambda is the row tap.
        val adapter = RowAdapter<CollectionHymns>(::describe, R.string.delete, { viewModel.delete(it) }) {
            (requireActivity() as MainActivity).show(CollectionHymnsFragment().apply {
                // !! throws for a row whose collection is null, which CollectionHymns permits.
                arguments = bundleOf(CollectionHymnsFragment.ARG_ID to it.collection!!.collectionId)
            }, back = true)
        }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        view.findViewById<EditText>(R.id.search).apply {
            visibility = View.VISIBLE
            doAfterTextChanged { viewModel.search(it.toString()) }
        }
        newListButton(view) { CollectionDialogFragment().show(childFragmentManager, null) }
        viewModel.collections.observe(viewLifecycleOwner) { adapter.items = it }
    }

    companion object {
        /**
         * A null title or description prints as the text null.
         */
        fun describe(item: CollectionHymns) = "${item.collection?.title}\n${item.collection?.description}"

        fun newListButton(view: View, onClick: () -> Unit) = view.findViewById<View>(R.id.list_button).apply {
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }
}
