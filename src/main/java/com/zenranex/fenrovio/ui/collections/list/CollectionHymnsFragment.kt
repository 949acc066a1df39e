/*
 * Shows the hymns of one collection, chosen by an integer argument. Each row has a remove action,
 * and a tap on a row opens the sing screen for that hymn. The view model's collection LiveData
 * supplies both the title and the rows, and load is started once the observer is attached.
 */
package com.zenranex.fenrovio.ui.collections.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.fenrovio.di.ui.InjectedFragmentBase
import app.fenrovio.di.ui.collections.list.CollectionHymnsComponent
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.ui.RowAdapter
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity

class CollectionHymnsFragment : InjectedFragmentBase(R.layout.fragment_list) {
    private val viewModel: CollectionHymnsViewModel by viewModels()

    override fun inject(component: Any) = (component as CollectionHymnsComponent).injectCollectionHymnsFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments. getInt gives 0
        // when ARG_ID is missing.
        val collectionId = requireArguments().getInt(ARG_ID)
        // The remove action passes the same collectionId, so the view model can refetch this
        // collection after the removal.
        val adapter = RowAdapter<Hymn>({ it.label }, R.string.remove, { viewModel.remove(collectionId, it) }) {
            startActivity(SingHymnsActivity.intent(requireContext(), it))
        }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        viewModel.collection.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.list_title).text = it?.collection?.title
            // A null collection clears the title and empties the list instead of leaving old rows
            // on screen.
            adapter.items = it?.hymns.orEmpty()
        }
        // Runs on every view creation, so coming back to this fragment fetches the collection
        // again.
        viewModel.load(collectionId)
    }

    companion object {
        const val ARG_ID = "arg:collection_id"
    }
}
